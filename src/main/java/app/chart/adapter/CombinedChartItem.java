/*
 * Base for chart items drawn on a CombinedChart, which can layer bar and line data: this class
 * fixes the view type to COMBINED_CHART and provides CombinedChartHolder, while subclasses such as
 * CashFlowChartItem compute and bind the data.
 */
package app.chart.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.CombinedChart;

import app.res.ViewIds;
import app.bills.Bill;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class CombinedChartItem extends BaseChartAdapter {
    public CombinedChartItem(@NonNull List<Bill> values) {
        super(values);
        if (values == null) {
            Intrinsics.checkNotNullParameter(null, "values");
            throw null;
        }
    }

    @Override
    public ChartViewType getViewType() {
        return ChartViewType.COMBINED_CHART;
    }

    public static class CombinedChartHolder extends ChartHeaderViewHolder {

        public final CombinedChart chart;

        /**
         * The inflated layout must hold a CombinedChart under ViewIds.chart: a missing view trips
         * the not-null check, and a different chart type fails the cast.
         */
        public CombinedChartHolder(@NonNull View view) {
            super(view, (ConstraintLayout) view.findViewById(ViewIds.chart_cover));
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "view");
                throw null;
            }
            CombinedChart chart = (CombinedChart) this.mView.findViewById(ViewIds.chart);
            Intrinsics.checkExpressionValueIsNotNull(chart, "mView.chart");
            this.chart = chart;
        }
    }
}
