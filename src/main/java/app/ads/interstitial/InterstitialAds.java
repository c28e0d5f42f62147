/*
 * Keeps one shared interstitial ad per process, loads it about a second after creation and after
 * each close, and shows it at most about once a minute. initAd builds the ad with a
 * TrackingAdListener that records load timing and analytics events and forwards its callbacks
 * through ListenerBroadcaster to the listeners registered via addListener. showIfReady creates the
 * ad lazily on its first call, and on later calls checks the loaded state and the last show time
 * persisted in TrayPreferences. A failed load clears the shared reference, so the next showIfReady
 * call starts over with a new ad.
 */
package app.ads.interstitial;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import net.grandcentrix.tray.TrayPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class InterstitialAds {
    /**
     * INSTANCE and instance name the same object, and all state lives in static fields, so both
     * reach one shared ad and one listener set.
     */
    public static final InterstitialAds INSTANCE = new InterstitialAds();
    public static final InterstitialAds instance = INSTANCE;
    /**
     * Insertion-ordered and duplicate-free: adding a listener twice keeps a single entry at its
     * first position. The set has no locking.
     */
    public static final Set<AdListener> listeners = new LinkedHashSet();
    /**
     * Null until the first initAd, and again after the current ad fails to load; showIfReady
     * treats null as the cue to rebuild.
     */
    public static InterstitialAd interstitialAd;

    private InterstitialAds() {
    }

    public final void initAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(
                new TrackingAdListener(context, interstitialAd,
                        new ListenerBroadcaster()));
        // The first load request goes out about 1000 ms later, not within this call.
        scheduleAdLoad(context, interstitialAd);
    }

    public final boolean showIfReady(Context context) {
        // The first call only creates the ad and reports false, since nothing can be loaded yet; a
        // later call is needed to show it.
        if (interstitialAd == null) {
            initAd(context);
            return false;
        }
        // A missing stored time reads as 0, so the interval is the whole epoch time and the minute
        // check passes. If the ad last showed 30 s ago, the interval is 30000, not above 60000, so
        // the else branch runs. Math.abs also lets a stored time more than a minute in the future
        // pass.
        long showAdInterval = System.currentTimeMillis()
                - new TrayPreferences(context, "config", 1).getLong("ads_interestitial_ad_1_last_show_time", 0L);
        // Show at most once per minute
        if (interstitialAd.isLoaded() && Math.abs(showAdInterval) > DateUtils.MINUTE_IN_MILLIS) {
            interstitialAd.show();

            // The ad is not reloaded here; the reload starts from TrackingAdListener.onAdClosed.
            long now = System.currentTimeMillis();
            new TrayPreferences(context, "config", 1).put("ads_interestitial_ad_1_last_show_time", now);
            return true;
        } else {
            // Reached both when the ad is not loaded and when the last show was within a minute;
            // the event does not tell them apart.
            Map<String, String> map = Collections.singletonMap("is_ad_show", "not_show");
            MobclickAgent.onEvent(context, "event_ad_show", map);
            return false;
        }
    }

    public final void addListener(AdListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(AdListener listener) {
        listeners.remove(listener);
    }

    public final AdRequest.Builder newRequestBuilder(Context context) {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();

        // Only fine location is checked; when it is granted, no location is set on the request at
        // all.
        int locationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        // Without location permission, a fixed default location is sent with the request
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            Location defaultLocation = new Location("");
            defaultLocation.setLatitude(39.9042);
            defaultLocation.setLongitude(116.4074);
            requestBuilder.setLocation(defaultLocation);
        }
        return requestBuilder;
    }

    public final void scheduleAdLoad(Context context, final InterstitialAd ad) {
        final DelayedAdLoader adLoader = new DelayedAdLoader(ad, context);
        // Posting to the main looper makes loadAd run on the main thread, whichever thread calls
        // this.
        new Handler(Looper.getMainLooper()).postDelayed(adLoader, 1000);
    }

    /**
     * Forwards only the impression and left-application callbacks; subclasses forward the rest
     * themselves. A null delegate is allowed and skipped.
     */
    public static abstract class ForwardingAdListener extends AdListener {
        public final AdListener delegate;

        public ForwardingAdListener(AdListener delegate) {
            this.delegate = delegate;
        }

        public void onAdImpression() {
            if (delegate != null) delegate.onAdImpression();
        }

        public void onAdLeftApplication() {
            if (delegate != null) delegate.onAdLeftApplication();
        }
    }

    public static final class TrackingAdListener extends ForwardingAdListener {
        public final Context context;
        public final InterstitialAd interstitialAd;
        /**
         * Measured from requestTimeMs, which is set before scheduleAdLoad adds its 1000 ms delay,
         * so a 1500 ms network load reads as about 2500.
         */
        public long loadTimeMs;
        public long requestTimeMs;

        public TrackingAdListener(Context context, InterstitialAd interstitialAd, AdListener listener) {
            super(listener);
            this.context = context;
            this.interstitialAd = interstitialAd;
            // Set here for the first load and again at each reload, so a load time measures from
            // its own request.
            this.requestTimeMs = System.currentTimeMillis();
        }

        public void onAdClosed() {
            if (this.delegate != null) this.delegate.onAdClosed();
            // The timer restarts first, then the same InterstitialAd object is loaded again after
            // the delay.
            this.requestTimeMs = System.currentTimeMillis();
            InterstitialAds.INSTANCE.scheduleAdLoad(this.context, interstitialAd);
        }

        /**
         * Forwards, logs, then clears the shared field only if it still holds this listener's ad,
         * so a late failure from an older ad leaves a newer one in place.
         */
        public void onAdFailedToLoad(int errorCode) {
            if (this.delegate != null) this.delegate.onAdFailedToLoad(errorCode);
            Log.i("AdMobHelper", "onAd1FailedToLoad:" + errorCode);
            // The failed ad is dropped, so the next showIfReady starts a new one.
            if (InterstitialAds.interstitialAd == interstitialAd) InterstitialAds.interstitialAd = null;
        }

        public void onAdLoaded() {
            if (this.delegate != null) this.delegate.onAdLoaded();
            Log.i("AdMobHelper", "onAd1Loaded");
            this.loadTimeMs = System.currentTimeMillis() - this.requestTimeMs;
        }

        public void onAdOpened() {
            if (this.delegate != null) this.delegate.onAdOpened();
            // ad_load_time is sent in tenths of a second, truncated: a loadTimeMs of 2350 becomes
            // 23.
            MobclickAgent.onEvent(this.context, "event_ad_show", MapsKt.mapOf(new Pair<>("is_ad_show", "show"),
                    new Pair<>("ad_load_time", String.valueOf(this.loadTimeMs / 100))));
        }

        public void onAdClicked() {
            if (this.delegate != null) this.delegate.onAdClicked();
            MobclickAgent.onEvent(this.context, "event_ad_click");
        }
    }
}
