/*
 * Base for chart items drawn as a line chart: subclasses supply the data and the binding, while
 * this class fixes the view type to LINE_CHART and provides LineChartHolder, which resolves the
 * chart views from an inflated item layout.
 */
package app.chart.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;

import app.res.ViewIds;
import app.bills.Bill;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseLineChartItem extends BaseChartAdapter {
    public BaseLineChartItem(@NonNull List<Bill> values) {
        super(values);
        if (values == null) {
            Intrinsics.checkNotNullParameter(null, "values");
            throw null;
        }
    }

    @Override
    public ChartViewType getViewType() {
        return ChartViewType.LINE_CHART;
    }

    public static class LineChartHolder extends ChartHeaderViewHolder {

        public final LineChart chart;

        /**
         * The layout must hold a LineChart under ViewIds.chart: a missing view makes the not-null
         * check throw, and a view of another type makes the cast fail.
         */
        public LineChartHolder(@NonNull View view) {
            super(view, (ConstraintLayout) view.findViewById(ViewIds.chart_cover));
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "view");
                throw null;
            }
            LineChart chart = (LineChart) this.mView.findViewById(ViewIds.chart);
            Intrinsics.checkExpressionValueIsNotNull(chart, "mView.chart");
            this.chart = chart;
        }
    }
}
