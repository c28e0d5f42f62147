package app.ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdListener;
import com.umeng.analytics.MobclickAgent;

import net.grandcentrix.tray.TrayPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();

    @Before
    public void reset() {
        // InterstitialAds keeps its ad, its listeners and the sent events in statics. Without this
        // reset, a loaded ad or leftover listeners from one test would change the next.
        InterstitialAds.interstitialAd = null;
        InterstitialAds.listeners.clear();
        MobclickAgent.sentEvents.clear();
    }

    // Like the app's snackbar listeners: hears the callbacks and leaves once the ad closes
    private AdListener listener(final String name) {
        return new AdListener() {
            @Override
            public void onAdLoaded() {
                heard.add(name + " loaded");
            }

            @Override
            public void onAdClosed() {
                heard.add(name + " closed");
                // Removing itself during the close callback is what the test relies on. The
                // listener set must tolerate removal while it dispatches, and it is empty
                // afterwards.
                InterstitialAds.instance.removeListener(this);
            }
        };
    }

    @Test
    public void loadedAdIsShownThenReloadedButNotShownAgainWithinAMinute() {
        InterstitialAds.INSTANCE.initAd(context);
        InterstitialAds.instance.addListener(listener("a"));
        InterstitialAds.instance.addListener(listener("b"));
        // One second of main-looper time is enough for the ad to load and notify both listeners.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[a loaded, b loaded]", heard.toString());

        long before = System.currentTimeMillis();
        assertTrue(InterstitialAds.instance.showIfReady(context));
        ShadowLooper.idleMainLooper();
        assertEquals("[a loaded, b loaded, a closed, b closed]", heard.toString());
        assertTrue(InterstitialAds.listeners.isEmpty());
        // The show time goes to the "config" Tray preferences, version 1, under this key. It must
        // be at least the time taken before the show.
        assertTrue(new TrayPreferences(context, "config", 1).getLong("ads_interestitial_ad_1_last_show_time", 0L) >= before);
        assertEquals("show", MobclickAgent.sentEvents.get(0).params.get("is_ad_show"));

        // After closing, a new ad loads. A show within a minute of the last one is refused, keeps
        // the ad loaded and logs "not_show".
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(InterstitialAds.interstitialAd.isLoaded());
        assertFalse(InterstitialAds.instance.showIfReady(context));
        assertTrue(InterstitialAds.interstitialAd.isLoaded());
        assertEquals("not_show", MobclickAgent.sentEvents.get(1).params.get("is_ad_show"));
    }

    @Test
    public void afterALoadFailsOfflineTheNextShowStartsANewAd() {
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the first load fails. Restoring the network alone does not
        // reload; the refused show starts the new load.
        shadowOf(network).setActiveNetworkInfo(null);
        InterstitialAds.INSTANCE.initAd(context);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(network).setActiveNetworkInfo(online);
        assertFalse(InterstitialAds.instance.showIfReady(context));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(InterstitialAds.instance.showIfReady(context));
    }

    @Test
    public void adNotLoadedYetIsNotShownAndLogged() {
        assertFalse(InterstitialAds.instance.showIfReady(context));
        // Two refusals in a row record a single event, so the refusal is not logged on every call.
        assertFalse(InterstitialAds.instance.showIfReady(context));
        assertEquals(1, MobclickAgent.sentEvents.size());
        assertEquals("event_ad_show", MobclickAgent.sentEvents.get(0).id);
        assertEquals("not_show", MobclickAgent.sentEvents.get(0).params.get("is_ad_show"));
    }
}
