package app.autostart;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Auto-start settings of the phone brands that keep background apps from starting on their own. On
 * these brands the payment listener also needs the user to allow auto-start, in the brand's own
 * settings page.
 */
public final class AppStateCheck {
    // brand (Build.MANUFACTURER, lower case) -> its auto-start settings page
    private static final Map<String, ComponentName> AUTO_START_PAGES = new HashMap<>();

    static {
        // Keys must be lower case, because lookups lower Build.MANUFACTURER before matching.
        AUTO_START_PAGES.put("xiaomi", new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        AUTO_START_PAGES.put("huawei", new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        // honor uses the same package as huawei but opens a different activity.
        AUTO_START_PAGES.put("honor", new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.process.ProtectActivity"));
        AUTO_START_PAGES.put("oppo", new ComponentName("com.coloros.safecenter",
                "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        AUTO_START_PAGES.put("vivo", new ComponentName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
        AUTO_START_PAGES.put("letv", new ComponentName("com.letv.android.letvsafe",
                "com.letv.android.letvsafe.AutobootManageActivity"));
    }

    // set once the user has been sent to the auto-start page in this run of the app
    private static boolean autoStartPageOpened;

    private AppStateCheck() {
    }

    /** Whether this phone's brand has an auto-start settings page. */
    public static boolean isKnownBrand() {
        // Locale.ROOT keeps the lowering the same whatever the device language is.
        return AUTO_START_PAGES.containsKey(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }

    /** Whether the guide still has to take the user to the auto-start page. */
    public static boolean needsGuide() {
        // The flag lives only in this static field, so a new process shows the guide again.
        return isKnownBrand() && !autoStartPageOpened;
    }

    /** Opens the brand's auto-start settings page. */
    public static void check(Context context) {
        ComponentName page = AUTO_START_PAGES.get(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
        // An unknown brand does nothing and leaves the flag unset.
        if (page != null) {
            // If this page is missing on the phone, startActivity throws and the flag stays false.
            context.startActivity(new Intent().setComponent(page));
            autoStartPageOpened = true;
        }
    }
}
