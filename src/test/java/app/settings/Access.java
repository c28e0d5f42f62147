package app.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.ixveren.mywallet.service.NotiListenerService;
import com.ixveren.mywallet.service.PageListenerService;

/** Grants notification access and accessibility the way the system records them. */
final class Access {
    /**
     * Each flag writes only this app's service into its list, replacing whatever that setting
     * held.
     */
    static void grant(Context context, boolean notifications, boolean accessibility) {
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                notifications ? new ComponentName(context, NotiListenerService.class).flattenToString() : "");
        Settings.Secure.putString(context.getContentResolver(), "enabled_accessibility_services",
                accessibility ? new ComponentName(context, PageListenerService.class).flattenToString() : "");
    }

    /**
     * This returns true only for an explicit ENABLED state. The default state counts as not
     * enabled.
     */
    static boolean serviceEnabled(Context context, Class<?> service) {
        return context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, service))
                == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }
}
