/*
 * Runnable that loads the given interstitial ad with a request built at run time by
 * InterstitialAds.newRequestBuilder, so location permission is checked when the load happens.
 */
package app.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public final class DelayedAdLoader implements Runnable {
    private final InterstitialAd ad;
    private final Context context;

    public DelayedAdLoader(InterstitialAd ad, Context context) {
        this.ad = ad;
        this.context = context;
    }

    @Override
    public final void run() {
        ad.loadAd(InterstitialAds.INSTANCE.newRequestBuilder(context).build());
    }
}
