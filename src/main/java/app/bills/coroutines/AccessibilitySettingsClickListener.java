/*
 * Click handler in the accessibility guide fragment that opens the system accessibility settings
 * screen, starting it from the fragment's context.
 */
package app.bills.coroutines;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixveren.mywallet.ui.PaymentListenerGuideActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AccessibilitySettingsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Context context = guide.getContext();
        // getContext returns null once the fragment is detached; the click then throws
        // NullPointerException instead of opening the screen.
        if (context == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
        context.startActivity(intent);
    }

    public AccessibilitySettingsClickListener(PaymentListenerGuideActivity.AccessibilityGuideFragment fragment) {
        this.guide = fragment;
    }

    public final PaymentListenerGuideActivity.AccessibilityGuideFragment guide;
}
