package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import app.analytics.AppConfig;

import com.ixveren.mywallet.R;
import com.ixveren.mywallet.service.NotiListenerService;
import com.ixveren.mywallet.service.PageListenerService;
import com.ixveren.mywallet.ui.PaymentListenerGuideActivity;
import com.ixveren.mywallet.ui.SettingsActivity;
import com.ixveren.mywallet.ui.UserSupportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private SettingsActivity activity;
    private SettingsActivity.SettingsFragment fragment;

    /**
     * The activity is built on first use, so a test can grant access before it. All open() calls
     * in one test share that activity.
     */
    private Preference open(String key) {
        if (activity == null) {
            activity = Robolectric.setupActivity(SettingsActivity.class);
            fragment = (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        }
        return fragment.findPreference(key);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void paymentSwitchWithoutAccessOpensTheGuide() {
        Access.grant(context, true, false);
        // This key is the switch on screen. The stored switch is checked separately.
        SwitchPreferenceCompat payment = (SwitchPreferenceCompat) open("payment_listener_switch_ui");
        payment.performClick();
        assertEquals(PaymentListenerGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Without access the click opens the guide, and the stored switch stays off.
        assertFalse(AppConfig.isPaymentListenerSwitchOn(context));
    }

    @Test
    public void paymentSwitchWithAccessTurnsTheServicesOnAndOff() {
        Access.grant(context, true, true);
        SwitchPreferenceCompat payment = (SwitchPreferenceCompat) open("payment_listener_switch_ui");
        payment.performClick();
        assertTrue(AppConfig.isPaymentListenerSwitchOn(context));
        assertTrue(Access.serviceEnabled(context, NotiListenerService.class));
        assertTrue(Access.serviceEnabled(context, PageListenerService.class));
        // Taken before the click, so the stored close time has to be at or after it.
        long before = System.currentTimeMillis();
        payment.performClick();
        assertFalse(AppConfig.isPaymentListenerSwitchOn(context));
        assertFalse(Access.serviceEnabled(context, NotiListenerService.class));
        assertFalse(Access.serviceEnabled(context, PageListenerService.class));
        assertTrue(AppConfig.getPreferences(context).getLong("last_time_close_payment_listener", 0) >= before);
        // Nothing was taken from the started queue before, so null means neither click started an
        // activity.
        assertEquals(null, nextStarted());
    }

    @Test
    public void notificationSwitchAboutAndSupport() {
        // The switch starts on, so one click turns it off.
        open("notification_switch").performClick();
        assertFalse(AppConfig.isNotificationSwitchOn(context));
        open("about_us").performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(context.getString(R.string.about_us_summary), message.getText().toString());
        open("support").performClick();
        assertEquals(UserSupportActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
