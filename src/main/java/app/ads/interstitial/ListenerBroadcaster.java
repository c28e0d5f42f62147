/*
 * Acts as the innermost delegate of TrackingAdListener, turning the one listener an InterstitialAd
 * accepts into a fan-out over the shared static listener set.
 */
package app.ads.interstitial;

import com.google.android.gms.ads.AdListener;

/**
 * Sends each callback to every listener in InterstitialAds.listeners, in set order. onAdClosed
 * iterates a copy, as listeners remove themselves there; the others iterate the live set.
 */
public final class ListenerBroadcaster extends AdListener {
    @Override
    public void onAdImpression() {
        // Listeners must not add or remove entries inside this or the other live-set loops; the
        // LinkedHashSet iterator throws ConcurrentModificationException on such changes.
        for (AdListener listener : InterstitialAds.listeners) {
            listener.onAdImpression();
        }
    }

    @Override
    public void onAdLeftApplication() {
        for (AdListener listener : InterstitialAds.listeners) {
            listener.onAdLeftApplication();
        }
    }

    @Override
    public void onAdClosed() {
        // The snapshot is taken before any callback runs, so a listener added during a close is
        // first called on the next close, and one removed is still called this time.
        for (AdListener listener : InterstitialAds.listeners.toArray(new AdListener[0])) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        for (AdListener listener : InterstitialAds.listeners) {
            listener.onAdFailedToLoad(errorCode);
        }
    }

    @Override
    public void onAdLoaded() {
        for (AdListener listener : InterstitialAds.listeners) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdOpened() {
        for (AdListener listener : InterstitialAds.listeners) {
            listener.onAdOpened();
        }
    }

    @Override
    public void onAdClicked() {
        for (AdListener listener : InterstitialAds.listeners) {
            listener.onAdClicked();
        }
    }

}
