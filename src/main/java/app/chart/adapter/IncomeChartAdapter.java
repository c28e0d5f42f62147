/*
 * Drives a combined income chart: bars come from incomeValues, held by the superclass, and a line
 * comes from periodValues. applyFilter builds periodValues by having the previous filter aggregate
 * the bills with SumPositiveAmounts. It also totals the positive filtered amounts into
 * totalIncome, which bindViewHolder shows as the card amount. bindViewHolder additionally fixes
 * the left axis at zero and replaces the legend with two entries coloured like the bar and line
 * sets. createBarData and createLineData read only the lists last computed, so before the first
 * applyFilter the line set is empty.
 */
package app.chart.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixveren.mywallet.R;

import app.bills.Bill;
import app.timefilter.TimeFilter;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import app.util.UtilsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.Pair;
import androidx.core.content.ContextCompat;

public final class IncomeChartAdapter extends CashFlowChartItem {

    public double totalIncome;

    /**
     * Starts empty, so createLineData yields a line set with no entries until applyFilter has run.
     */
    public List<Pair<Long, Double>> periodValues = EmptyList.INSTANCE;

    public IncomeChartAdapter(List<Bill> values) {
        super(values);
    }

    @Override
    public BarData createBarData(CombinedChartItem.CombinedChartHolder holder) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        Context context = holder.mView.getContext();

        ArrayList incomes = new ArrayList();
        int i = 0;

        // Bar i takes the second element of incomeValues entry i, so the x position is just the
        // list index and the first element plays no part.
        for (int count = this.incomeValues.size(); i < count; i++) {
            incomes.add(new BarEntry((float) i, (float) ((Number) ((Pair) this.incomeValues.get(i)).getSecond()).doubleValue()));
        }

        BarDataSet incomeSet = new BarDataSet(incomes, context.getString(R.string.chart_cash_flow_income));
        incomeSet.setBarShadowColor(ContextCompat.getColor(context, R.color.chart_bar_shadow_color));
        incomeSet.setColor(ContextCompat.getColor(context, R.color.chart_bar_green));

        BarData data = new BarData(new IBarDataSet[] {incomeSet});
        data.setDrawValues(false);
        return data;
    }

    @Override
    public LineData createLineData(CombinedChartItem.CombinedChartHolder holder) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else {
            Context context = holder.mView.getContext();
            ArrayList series = new ArrayList();

            int i = 0;

            // Uses the same index-based x as the bars, so line point i lines up with bar i when
            // both lists cover the same periods.
            for (int count = this.periodValues.size(); i < count; i++) {
                series.add(new Entry((float) i, (float) ((Number) ((Pair) this.periodValues.get(i)).getSecond()).doubleValue()));
            }

            LineDataSet seriesSet = new LineDataSet(series, context.getString(R.string.chart_period));
            // The horizontal bezier mode with intensity 0.2 smooths the line between points.
            seriesSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            seriesSet.setCubicIntensity(0.2F);
            seriesSet.setColor(ContextCompat.getColor(context, R.color.chart_period));
            seriesSet.setDrawFilled(false);
            seriesSet.setDrawCircles(false);
            seriesSet.setLineWidth(1.8F);
            seriesSet.setCircleRadius(4.0F);

            LineData data = new LineData(new ILineDataSet[] {seriesSet});
            data.setDrawValues(false);
            return data;
        }
    }

    @Override
    public void applyFilter() {
        super.applyFilter();

        TimeFilter timeFilter = this.timeFilter.previousFilter();

        // SumPositiveAmounts adds only amounts of zero or more, so negative amounts add nothing to
        // any period value in this series.
        periodValues = timeFilter.aggregate(values, false, SumPositiveAmounts.INSTANCE);
        totalIncome = 0.0;

        for (Bill bill : this.getFilteredValues()) {
            // Only amounts above zero are added, e.g. 100, -40 and 25 give 125.
            totalIncome = bill.amount <= 0.0 ? totalIncome : (this.totalIncome + bill.amount);
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else {
            super.bindViewHolder(holder, position);

            // Other holder types get only the superclass bind.
            if (!(holder instanceof CombinedChartItem.CombinedChartHolder)) {
                return;
            }

            CombinedChartItem.CombinedChartHolder chartHolder = (CombinedChartItem.CombinedChartHolder) holder;
            Context context = chartHolder.mView.getContext();
            AxisBase axisLeft = chartHolder.chart.getAxisLeft();
            Intrinsics.checkExpressionValueIsNotNull(axisLeft, "holder.mChart.axisLeft");
            // Fixes the bottom of the left axis at 0 instead of letting it follow the lowest data
            // value.
            axisLeft.setAxisMinimum(0.0F);

            // The custom legend replaces the generated one. NaN form size and line width make the
            // library fall back to the legend's defaults, and the colors repeat those given to the
            // bar and line sets.
            chartHolder.chart.getLegend().setCustom(CollectionsKt.listOf(new LegendEntry[]{
                    new LegendEntry(context.getString(R.string.chart_cash_flow_income), Legend.LegendForm.DEFAULT,
                            Float.NaN, Float.NaN, null, ContextCompat.getColor(context, R.color.chart_bar_green)),
                    new LegendEntry(context.getString(R.string.chart_period), Legend.LegendForm.DEFAULT,
                            Float.NaN, Float.NaN, null, ContextCompat.getColor(context, R.color.chart_period))}));

            // Redraws after the axis and legend changes so that they take effect.
            chartHolder.chart.notifyDataSetChanged();
            chartHolder.chart.invalidate();
            chartHolder.titleText.setText(R.string.chart_comparision_income_title);
            chartHolder.summaryText.setText(R.string.chart_comparision_income_summary);
            TextView amountView = chartHolder.amountText;
            Context viewContext = chartHolder.mView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(viewContext, "holder.mView.context");
            amountView.setText(UtilsKt.formatAmount(viewContext, totalIncome, amountFormat));
        }
    }

}
