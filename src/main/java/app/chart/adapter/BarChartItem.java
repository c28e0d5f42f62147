/*
 * Abstract base for bar-chart cards: it reports the BAR_CHART view type, passes the bill list to
 * BaseChartAdapter, and defines the holder that carries the BarChart. Subclasses fill
 * negativeValues and draw into that chart.
 */
package app.chart.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bills.Bill;
import app.res.ViewIds;

import com.github.mikephil.charting.charts.BarChart;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class BarChartItem extends BaseChartAdapter {
    // the spending (negative amounts) among the filtered bills, set by subclasses that chart it
    public List<Bill> negativeValues;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int index) {
        if(holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }

        // Base binding runs first, so the shared header views are filled before any subclass draws
        // the chart.
        super.bindViewHolder(holder, index);
        if(!(holder instanceof BarChartViewHolder)) {
            ;
        }
    }

    @Override
    public ChartViewType getViewType() {
        return ChartViewType.BAR_CHART;
    }

    public BarChartItem(List<Bill> values) {
        super(values);
        if(values == null) {
            Intrinsics.checkNotNullParameter(null, "values");
            throw null;
        }
    }

    public static class BarChartViewHolder extends BaseChartAdapter.ChartHeaderViewHolder {
        public final BarChart chart;

        public BarChartViewHolder(View view) {
            // The chart_cover layout is handed to the header holder together with the view, and
            // the chart is then found inside that same view.
            super(view, (ConstraintLayout)view.findViewById(ViewIds.chart_cover));
            if(view == null) {
                Intrinsics.checkNotNullParameter(null, "view");
                throw null;
            }

            BarChart chart = (BarChart)this.mView.findViewById(ViewIds.chart);
            Intrinsics.checkExpressionValueIsNotNull(chart, "mView.chart");
            this.chart = chart;
        }
    }
}
