/*
 * Supplies the chart library with the y value where a line set's filled area ends, read from the
 * home fragment's live chart.
 */
package app.screenshot;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

// Fills the area below the line down to the minimum of the left axis

public final class ChartFillFormatter implements IFillFormatter {
    public final HomeFragment homeFragment;

    public ChartFillFormatter(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final float getFillLinePosition(@NotNull ILineDataSet set, @NotNull LineDataProvider provider) {
        // The axis is read on every call, so the fill follows a changed axis minimum; the set and
        // provider arguments are not used.
        AxisBase axisLeft = HomeFragment.getChart(this.homeFragment).getAxisLeft();
        Intrinsics.checkExpressionValueIsNotNull(axisLeft, "mChart.axisLeft");
        return axisLeft.getAxisMinimum();
    }
}
