/*
 * Formats chart values as absolute amounts in the compact amount format, so the earlier-period
 * stacks drawn on the negative side still read as positive sums.
 */
package app.chart.adapter;

import android.content.Context;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import app.util.UtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AbsValueFormatter extends ValueFormatter {

    public final Context context;

    public final DecimalFormat decimalFormat = UtilsKt.getCompactAmountFormat();

    public AbsValueFormatter(Context context) {
        this.context = context;
    }

    @Override
    public String getFormattedValue(float value) {
        Context context = this.context;
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // Drops the sign first, so -40 and 40 both format as the amount 40.
        return UtilsKt.formatAmount(context, (double) Math.abs(value), this.decimalFormat);
    }
}
