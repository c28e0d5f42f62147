package app.bills.coroutines;

import app.ads.interstitial.InterstitialAds;

import com.ixveren.mywallet.ui.LoadingActivity;

/**
 * Starts interstitial ad setup bound to the loading screen.
 */
public final class LoadingCacheRunnable implements Runnable {
    @Override
    public final void run() {
        InterstitialAds.INSTANCE.initAd(this.activity);
    }

    public LoadingCacheRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    public final LoadingActivity activity;
}
