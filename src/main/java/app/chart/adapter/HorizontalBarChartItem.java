/*
 * Base for chart items drawn as horizontal bars: it fixes the view type to HORIZONTAL_BAR_CHART
 * and provides the holder that finds the chart and its cover in the item layout.
 */
package app.chart.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;

import app.res.ViewIds;
import app.bills.Bill;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class HorizontalBarChartItem extends BaseChartAdapter {
    public HorizontalBarChartItem(@NonNull List<Bill> values) {
        super(values);
        if (values == null) {
            Intrinsics.checkNotNullParameter(null, "values");
            throw null;
        }
    }

    @Override
    public ChartViewType getViewType() {
        return ChartViewType.HORIZONTAL_BAR_CHART;
    }

    public static class HorizontalBarChartHolder extends ChartHeaderViewHolder {

        /**
         * Declared as BarChart, the parent type of HorizontalBarChart, while the constructor
         * requires the layout's view to be a HorizontalBarChart.
         */
        public final BarChart chart;

        public HorizontalBarChartHolder(@NonNull View view) {
            super(view, (ConstraintLayout) view.findViewById(ViewIds.chart_cover));
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "view");
                throw null;
            }
            // A plain BarChart in the layout fails this cast, and a missing view fails the
            // not-null check.
            HorizontalBarChart chart = (HorizontalBarChart) this.mView.findViewById(ViewIds.chart);
            Intrinsics.checkExpressionValueIsNotNull(chart, "mView.chart");
            this.chart = chart;
        }
    }
}
