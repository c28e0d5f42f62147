package app.analytics;

import android.content.Context;

import h.d.b.j_2;

import i.a.a.a.g_2;

/**
 * Typed accessors over the "config" preference store. Every accessor rejects a null context by
 * throwing.
 */
public final class AppConfig {
    public static final boolean isFirstStartup(Context context) {
        if (context != null) {
            // Defaults to true, so a fresh install counts as a first startup until the flag is
            // written.
            return getPreferences(context).b("is_first_startup", true);
        }
        j_2.a("context");
        throw null;
    }

    public static final boolean isNotificationSwitchOn(Context context) {
        if (context != null) {
            return getPreferences(context).b("notification_switch", true);
        }
        j_2.a("context");
        throw null;
    }

    public static final boolean isPaymentListenerSwitchUiOn(Context context) {
        if (context != null) {
            // The UI switch and the payment-listener switch below are stored under separate keys
            // and can disagree. Both default to false.
            return getPreferences(context).b("payment_listener_switch_ui", false);
        }
        j_2.a("context");
        throw null;
    }

    public static final boolean isPaymentListenerSwitchOn(Context context) {
        if (context != null) {
            return getPreferences(context).b("payment_listener_switch", false);
        }
        j_2.a("context");
        throw null;
    }

    public static final int getPaymentListenerClosedAbnormallyCount(Context context) {
        if (context != null) {
            return getPreferences(context).a("payment_listener_closed_abnormally_count", 0);
        }
        j_2.a("context");
        throw null;
    }

    public static final float getBudgetByMonth(Context context) {
        if (context != null) {
            return getPreferences(context).a("budget_by_month", (float) 0);
        }
        j_2.a("context");
        throw null;
    }

    public static final void setPaymentListenerSwitchUi(Context context, boolean value) {
        if (context != null) {
            getPreferences(context).a("payment_listener_switch_ui", value);
        } else {
            j_2.a("context");
            throw null;
        }
    }

    public static final void setLastTimeClosePaymentListener(Context context, long value) {
        if (context != null) {
            getPreferences(context).a("last_time_close_payment_listener", value);
        } else {
            j_2.a("context");
            throw null;
        }
    }

    /**
     * The value is written only when the store's a() check passes. Otherwise the call does nothing
     * and reports no failure.
     */
    public static final void setPaymentListenerClosedAbnormallyCount(Context context, int value) {
        if (context != null) {
            i.a.a.a.d_2 it = getPreferences(context);
            if (it.a()) {
                g_2.b("put 'payment_listener_closed_abnormally_count=" + value + "' into " + it);
                it.a("payment_listener_closed_abnormally_count", Integer.valueOf(value));
                return;
            }
            return;
        }
        j_2.a("context");
        throw null;
    }

    /**
     * Same conditional write as the abnormal-close count. The default budget read back is 0.
     */
    public static final void setBudgetByMonth(Context context, float value) {
        if (context != null) {
            i.a.a.a.d_2 it = getPreferences(context);
            if (it.a()) {
                g_2.b("put 'budget_by_month=" + value + "' into " + it);
                it.a("budget_by_month", Float.valueOf(value));
                return;
            }
            return;
        }
        j_2.a("context");
        throw null;
    }

    /**
     * A new store wrapper is built on every call. All keys live in the store named "config",
     * opened with mode 1.
     */
    public static final i.a.a.b_2 getPreferences(Context ctx) {
        return new i.a.a.b_2(ctx, "config", 1);
    }
}
