package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AppConfig;
import app.res.ViewIds;

import com.ixveren.mywallet.service.NotiListenerService;
import com.ixveren.mywallet.ui.PaymentListenerGuideActivity;
import com.ixveren.mywallet.ui.PaymentListenerGuideActivity.AccessibilityGuideFragment;
import com.ixveren.mywallet.ui.PaymentListenerGuideActivity.AutoStartupGuideFragment;
import com.ixveren.mywallet.ui.PaymentListenerGuideActivity.NotificationGuideFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Read when the test object is built and put back after each test. One test overwrites this
     * static field.
     */
    private final String manufacturer = Build.MANUFACTURER;
    private PaymentListenerGuideActivity guide;

    @After
    public void restoreBrand() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
    }

    /**
     * Returns the pager page the guide opens on.
     */
    private int openGuide() {
        guide = Robolectric.setupActivity(PaymentListenerGuideActivity.class);
        return ((ViewPager) guide.findViewById(ViewIds.pager)).getCurrentItem();
    }

    /**
     * The first fragment of that type. The test fails instead of returning null.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment fragment : guide.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static boolean shown(View page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensOnAccessibilityAndGoesToItsSettings() {
        Access.grant(context, false, false);
        assertEquals(0, openGuide());
        // Opening the guide itself turns the notification listener service on.
        assertTrue(Access.serviceEnabled(context, NotiListenerService.class));
        View accessibility = page(AccessibilityGuideFragment.class);
        assertTrue(shown(accessibility, ViewIds.go_to_settings));
        accessibility.findViewById(ViewIds.go_to_settings).performClick();
        // The button opens the system's accessibility settings.
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(guide).getNextStartedActivity().getAction());
    }

    @Test
    public void opensOnNotificationAccessOnceAccessibilityIsFinished() {
        Access.grant(context, false, true);
        assertEquals(1, openGuide());
        // The earlier page is marked finished, and the current one is not.
        assertTrue(shown(page(AccessibilityGuideFragment.class), ViewIds.finished));
        View notifications = page(NotificationGuideFragment.class);
        assertFalse(shown(notifications, ViewIds.finished));
        notifications.findViewById(ViewIds.go_to_settings).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(guide).getNextStartedActivity().getAction());
        // The switch shown stays off while a grant is still lacking.
        assertFalse(AppConfig.isPaymentListenerSwitchUiOn(context));
    }

    @Test
    public void closesWhenBothAreGranted() {
        Access.grant(context, true, true);
        openGuide();
        // With both granted there is nothing to guide: the guide closes at once and turns the
        // shown switch on.
        assertTrue(guide.isFinishing());
        assertTrue(AppConfig.isPaymentListenerSwitchUiOn(context));
    }

    @Test
    public void knownBrandEndsOnItsAutoStartPage() {
        // A brand with its own auto-start screen adds a third page (index 2). The guide stays open
        // for it and closes only after going to that screen.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        Access.grant(context, true, true);
        assertEquals(2, openGuide());
        assertFalse(guide.isFinishing());
        page(AutoStartupGuideFragment.class).findViewById(ViewIds.go_to_settings).performClick();
        assertEquals("com.miui.securitycenter", shadowOf(guide).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(guide.isFinishing());
    }
}
