/*
 * Click handler in the notification guide fragment that opens the notification listener settings
 * screen, starting it from the fragment's context.
 */
package app.bills.coroutines;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixveren.mywallet.ui.PaymentListenerGuideActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSettingsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Context context = this.host.getContext();
        // A detached fragment has no context, so the click throws NullPointerException.
        if (context == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        context.startActivity(intent);
    }

    public NotificationSettingsClickListener(PaymentListenerGuideActivity.NotificationGuideFragment fragment) {
        this.host = fragment;
    }

    public final PaymentListenerGuideActivity.NotificationGuideFragment host;
}
