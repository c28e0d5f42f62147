/*
 * Cash flow chart that compares current periods with previous ones. Stacked bars show each slot's
 * net cash flow, split by sign into a green or a red slot. A line shows summed amounts per period
 * of the previous filter. applyFilter refreshes periodValues and total on top of the inherited
 * series, and the bar and line builders read them. bindViewHolder then sets texts, a three-entry
 * legend and an unfixed left axis on the combined chart. Until applyFilter runs, periodValues is
 * empty and total is 0.
 */
package app.chart.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.bills.Bill;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixveren.mywallet.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import app.util.UtilsKt;
import kotlin.collections.CollectionsKt;

public final class CompareCashFlowItem extends CashFlowChartItem {
    /**
     * Sum of the signed amounts of the filtered bills, so income and expenses offset each other;
     * it is shown in amountText.
     */
    public double total;

    /**
     * One pair per period of the previous filter, whose second value is that period's summed
     * amount. It starts empty, so a line built before applyFilter has no points.
     */
    public List<Pair<Long, Double>> periodValues = EmptyList.INSTANCE;

    public CompareCashFlowItem(List<Bill> values) {
        super(values);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The settings below run after the inherited binding, so they take precedence wherever
        // both set the same thing.
        super.bindViewHolder(holder, position);
        if (!(holder instanceof CombinedChartItem.CombinedChartHolder)) {
            return;
        }
        CombinedChartItem.CombinedChartHolder combinedChartHolder = (CombinedChartItem.CombinedChartHolder) holder;
        Context context = combinedChartHolder.mView.getContext();
        combinedChartHolder.titleText.setText(R.string.chart_comparision_cash_flow_title);
        combinedChartHolder.summaryText.setText(R.string.chart_comparision_cash_flow_summary);
        TextView textView = combinedChartHolder.amountText;
        textView.setText(UtilsKt.formatAmount(combinedChartHolder.mView.getContext(), this.total, this.amountFormat));
        // The green entry has an empty label, matching the unlabeled first stack slot. Red stands
        // for cash flow, and the third colour marks the period line.
        combinedChartHolder.chart.getLegend().setCustom(CollectionsKt.listOf(new LegendEntry[]{new LegendEntry("", Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, ContextCompat.getColor(context, R.color.chart_bar_green)), new LegendEntry(context.getString(R.string.chart_cash_flow), Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, ContextCompat.getColor(context, R.color.chart_bar_red)), new LegendEntry(context.getString(R.string.chart_period), Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, ContextCompat.getColor(context, R.color.chart_period))}));
        // Clears any fixed minimum so that negative cash flow bars, drawn in the second stack
        // slot, can extend below zero.
        combinedChartHolder.chart.getAxisLeft().resetAxisMinimum();
        // The legend and axis change after the inherited binding, so the chart is told to
        // recompute and redraw.
        combinedChartHolder.chart.notifyDataSetChanged();
        combinedChartHolder.chart.invalidate();
    }

    @Override
    public BarData createBarData(CombinedChartItem.CombinedChartHolder holder) {
        Context context = holder.mView.getContext();
        ArrayList<BarEntry> arrayList = new ArrayList<>();
        // The loop length comes from incomeValues, but the body also reads expenseValues by index,
        // so expenseValues needs at least as many entries.
        int size = this.incomeValues.size();
        for (int i = 0; i < size; i++) {
            double income = ((Number) this.incomeValues.get(i).getSecond()).doubleValue();
            // For example, income 500 and expense value -800 give -300, stored as {0, -300} and
            // drawn red. Income 200 and expense value -50 give 150, stored as {150, 0} and drawn
            // green.
            double cashFlow = ((Number) this.expenseValues.get(i).getSecond()).doubleValue() + income;
            // a positive cash flow fills the first stack slot, a negative one the second
            float[] stack = cashFlow >= 0 ? new float[]{(float) cashFlow, 0.0f} : new float[]{0.0f, (float) cashFlow};
            arrayList.add(new BarEntry((float) i, stack));
        }
        BarDataSet barDataSet = new BarDataSet(arrayList, "");
        barDataSet.setStackLabels(new String[]{"", context.getString(R.string.chart_cash_flow)});
        barDataSet.setBarShadowColor(ContextCompat.getColor(context, R.color.chart_bar_shadow_color));
        barDataSet.setColors(CollectionsKt.listOf(new Integer[]{Integer.valueOf(ContextCompat.getColor(context, R.color.chart_bar_green)), Integer.valueOf(ContextCompat.getColor(context, R.color.chart_bar_red))}));
        BarData barData = new BarData(CollectionsKt.listOf(barDataSet));
        barData.setDrawValues(false);
        return barData;
    }

    @Override
    public LineData createLineData(CombinedChartItem.CombinedChartHolder holder) {
        Context context = holder.mView.getContext();
        ArrayList<Entry> arrayList = new ArrayList<>();
        int size = this.periodValues.size();
        for (int i = 0; i < size; i++) {
            // The x value is the slot index, the same x used for the bars, so the line and the
            // bars share one axis.
            arrayList.add(new Entry((float) i, (float) ((Number) this.periodValues.get(i).getSecond()).doubleValue()));
        }
        LineDataSet lineDataSet = new LineDataSet(arrayList, context.getString(R.string.chart_period));
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setCubicIntensity(0.2f);
        lineDataSet.setColor(ContextCompat.getColor(context, R.color.chart_period));
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(1.8f);
        lineDataSet.setCircleRadius(4.0f);
        LineData lineData = new LineData(lineDataSet);
        lineData.setDrawValues(false);
        return lineData;
    }

    @Override
    public void applyFilter() {
        super.applyFilter();
        // Previous-period series: the previous filter aggregates all bills in values, summing
        // their signed amounts through BillAmountSum.
        this.periodValues = this.timeFilter.previousFilter().aggregate(this.values, false, BillAmountSum.INSTANCE);
        double total = 0.0d;
        // For example, filtered amounts of 300, -120 and -50 give a total of 130.
        for (Bill bill : getFilteredValues()) {
            total += bill.amount;
        }
        this.total = total;
    }
}
