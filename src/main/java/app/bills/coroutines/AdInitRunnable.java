/*
 * Runnable that starts interstitial ad setup when run, passing the held LoadingActivity to
 * InterstitialAds.initAd.
 */
package app.bills.coroutines;

import app.ads.interstitial.InterstitialAds;

import com.ixveren.mywallet.ui.LoadingActivity;

public final class AdInitRunnable implements Runnable {
    @Override
    public final void run() {
        InterstitialAds.INSTANCE.initAd(this.activity);
    }

    public AdInitRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    public final LoadingActivity activity;
}
