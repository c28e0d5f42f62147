package app.bills.coroutines;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.autostart.AppStateCheck;

import app.util.SystemUtilsKt;

import com.ixveren.mywallet.ui.PaymentListenerGuideActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the final step of the payment listener guide. It first runs
 * AppStateCheck.check with the fragment's context. It then closes the guide activity only if the
 * notification listener and the accessibility service are both reported enabled. Each step fetches
 * the context again, and a detached fragment makes any of these steps throw NullPointerException.
 */
public final class PermissionFinishClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Context context = this.host.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        // The state check runs on every click, before the permission checks and whatever their
        // results.
        AppStateCheck.check(context);

        Context listenerContext = this.host.getContext();
        if (listenerContext == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(listenerContext, "context!!");
        // Both permission checks must pass; otherwise the guide stays open.
        if (SystemUtilsKt.isNotificationListenerEnabled(listenerContext)) {
            Context serviceContext = this.host.getContext();
            if (serviceContext == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(serviceContext, "context!!");
            if (SystemUtilsKt.isAccessibilityServiceEnabled(serviceContext)) {
                Activity activity = this.host.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }

                // Finishing the hosting activity closes the whole guide, not only this fragment.
                activity.finish();
            }
        }
    }

    public PermissionFinishClickListener(PaymentListenerGuideActivity.AutoStartupGuideFragment fragment) {
        this.host = fragment;
    }

    public final PaymentListenerGuideActivity.AutoStartupGuideFragment host;
}
