/*
 * Click listener that opens AddChartActivity with the clicked view's context; it holds no state,
 * so the single INSTANCE can be attached to any number of views.
 */
package app.chart.adapter;

import android.content.Intent;
import android.view.View;

import com.ixveren.mywallet.ui.AddChartActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AddChartOpener implements View.OnClickListener {
    public static final AddChartOpener INSTANCE = new AddChartOpener();

    @Override
    public final void onClick(View v) {
        Intrinsics.checkExpressionValueIsNotNull(v, "v");
        v.getContext().startActivity(new Intent(v.getContext(), AddChartActivity.class));
    }
}
