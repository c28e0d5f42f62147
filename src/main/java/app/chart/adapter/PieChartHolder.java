/*
 * Holder for pie-chart rows: it passes the chart_cover layout to the header holder and checks that
 * the layout has a PieChart under ViewIds.chart, throwing if that view is missing or of another
 * type.
 */
package app.chart.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.PieChart;

import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public class PieChartHolder extends BaseChartAdapter.ChartHeaderViewHolder {
    public PieChartHolder(@NonNull View view) {
        super(view, (ConstraintLayout) view.findViewById(ViewIds.chart_cover));
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        PieChart chart = (PieChart) this.mView.findViewById(ViewIds.chart);
        Intrinsics.checkExpressionValueIsNotNull(chart, "mView.chart");
    }
}
