/*
 * Reads and writes app settings as key-value entries in a Tray preference store, with one static
 * method per setting. Every method first requires a non-null context, opens the store through
 * getPreferences, and then either reads with a fixed default or writes the given value. While a
 * key is unset, each getter returns its default. A fresh install therefore reports first startup
 * and notifications as on, both payment-listener switches as off, and zero for the abnormal-close
 * count and the monthly budget.
 */
package app.analytics;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import net.grandcentrix.tray.TrayPreferences;
import net.grandcentrix.tray.core.Preferences;
import net.grandcentrix.tray.core.TrayLog;

public final class AppConfig {
    public static final boolean isFirstStartup(Context context) {
        if (context != null) {
            return getPreferences(context).getBoolean("is_first_startup", true);
        }
        // A null context reaches Kotlin's parameter check, which throws a NullPointerException
        // naming the parameter, so the throw after it is never reached; every method here handles
        // null this same way.
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    public static final boolean isNotificationSwitchOn(Context context) {
        if (context != null) {
            return getPreferences(context).getBoolean("notification_switch", true);
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    public static final boolean isPaymentListenerSwitchUiOn(Context context) {
        if (context != null) {
            // The UI switch and the switch read below use separate keys, so each can be set on its
            // own through its own setter.
            return getPreferences(context).getBoolean("payment_listener_switch_ui", false);
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    public static final boolean isPaymentListenerSwitchOn(Context context) {
        if (context != null) {
            return getPreferences(context).getBoolean("payment_listener_switch", false);
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    public static final int getPaymentListenerClosedAbnormallyCount(Context context) {
        if (context != null) {
            // Pairs with setPaymentListenerClosedAbnormallyCount, which stores an Integer under
            // the same key.
            return getPreferences(context).getInt("payment_listener_closed_abnormally_count", 0);
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    public static final float getBudgetByMonth(Context context) {
        if (context != null) {
            return getPreferences(context).getFloat("budget_by_month", 0f);
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    public static final void setPaymentListenerSwitchUi(Context context, boolean value) {
        if (context != null) {
            getPreferences(context).put("payment_listener_switch_ui", value);
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    public static final void setPaymentListenerSwitch(Context context, boolean value) {
        if (context != null) {
            getPreferences(context).put("payment_listener_switch", value);
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    public static final void setLastTimeClosePaymentListener(Context context, long value) {
        if (context != null) {
            // The long is stored as given; no unit is applied or checked here.
            getPreferences(context).put("last_time_close_payment_listener", value);
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * The value is written only when the store's version check has run. Otherwise the call does nothing
     * and reports no failure.
     */
    public static final void setPaymentListenerClosedAbnormallyCount(Context context, int value) {
        if (context != null) {
            Preferences preferences = getPreferences(context);
            if (preferences.isVersionChangeChecked()) {
                // The verbose log runs only on the branch that writes, so a skipped write leaves
                // no trace here.
                TrayLog.v("put 'payment_listener_closed_abnormally_count=" + value + "' into " + preferences);
                preferences.putData("payment_listener_closed_abnormally_count", Integer.valueOf(value));
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    public static final void setBudgetByMonth(Context context, float value) {
        if (context != null) {
            // Follows the same check-then-write steps as the count setter, boxing the float with
            // Float.valueOf to match the getFloat read in getBudgetByMonth.
            Preferences preferences = getPreferences(context);
            if (preferences.isVersionChangeChecked()) {
                TrayLog.v("put 'budget_by_month=" + value + "' into " + preferences);
                preferences.putData("budget_by_month", Float.valueOf(value));
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    /**
     * A new store wrapper is built on every call. All keys live in the store named "config",
     * opened with version 1.
     */
    public static final TrayPreferences getPreferences(Context ctx) {
        return new TrayPreferences(ctx, "config", 1);
    }
}
