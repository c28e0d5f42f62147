/*
 * Expense comparison chart. Bars show the negated expense value of each slot, and a line shows
 * expense magnitudes summed per period of the previous filter. The header shows the total spent in
 * the filtered bills. applyFilter refreshes periodValues and total on top of the inherited series,
 * and the bar and line builders read them. bindViewHolder fixes the left axis at zero and replaces
 * the legend with an expenses entry and a period entry.
 */
package app.chart.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.bills.Bill;

import com.github.mikephil.charting.components.AxisBase;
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

public final class CompareExpensesItem extends CashFlowChartItem {
    /**
     * Sum of the magnitudes of negative amounts only; positive bills add nothing.
     */
    public double total;

    /**
     * Starts empty, so a line built before applyFilter has no points.
     */
    public List<Pair<Long, Double>> periodValues = EmptyList.INSTANCE;

    public CompareExpensesItem(List<Bill> values) {
        super(values);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.bindViewHolder(holder, position);
        if (!(holder instanceof CombinedChartItem.CombinedChartHolder)) {
            return;
        }
        CombinedChartItem.CombinedChartHolder combinedChartHolder = (CombinedChartItem.CombinedChartHolder)holder;
        Context context = combinedChartHolder.mView.getContext();
        AxisBase axisLeft = combinedChartHolder.chart.getAxisLeft();
        // Fixed at zero, where the cash flow comparison resets it instead. Bars here are negated
        // expense values, so an expense value of -120 is drawn as 120.
        axisLeft.setAxisMinimum(0.0f);
        combinedChartHolder.chart.getLegend().setCustom(CollectionsKt.listOf(new LegendEntry[]{new LegendEntry(context.getString(R.string.chart_cash_flow_expenses), Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, ContextCompat.getColor(context, R.color.chart_bar_red)), new LegendEntry(context.getString(R.string.chart_period), Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, ContextCompat.getColor(context, R.color.chart_period))}));
        // The chart is redrawn after its axis and legend change; the text views set below do not
        // depend on this.
        combinedChartHolder.chart.notifyDataSetChanged();
        combinedChartHolder.chart.invalidate();
        combinedChartHolder.titleText.setText(R.string.chart_comparision_expenses_title);
        combinedChartHolder.summaryText.setText(R.string.chart_comparision_expenses_summary);
        TextView textView = combinedChartHolder.amountText;
        textView.setText(UtilsKt.formatAmount(combinedChartHolder.mView.getContext(), this.total, this.amountFormat));
    }

    @Override
    public BarData createBarData(CombinedChartItem.CombinedChartHolder holder) {
        Context context = holder.mView.getContext();
        ArrayList<BarEntry> arrayList = new ArrayList<>();
        // The loop length comes from incomeValues while the body reads expenseValues, so
        // expenseValues must be at least as long.
        int size = this.incomeValues.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(new BarEntry((float) i, -((float) ((Number) this.expenseValues.get(i).getSecond()).doubleValue())));
        }
        BarDataSet barDataSet = new BarDataSet(arrayList, context.getString(R.string.chart_cash_flow_expenses));
        barDataSet.setBarShadowColor(ContextCompat.getColor(context, R.color.chart_bar_shadow_color));
        barDataSet.setColor(ContextCompat.getColor(context, R.color.chart_bar_red));
        BarData barData = new BarData(barDataSet);
        barData.setDrawValues(false);
        return barData;
    }

    @Override
    public LineData createLineData(CombinedChartItem.CombinedChartHolder holder) {
        Context context = holder.mView.getContext();
        ArrayList<Entry> arrayList = new ArrayList<>();
        int size = this.periodValues.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(new Entry((float)i, (float)((Number)this.periodValues.get(i).getSecond()).doubleValue()));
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
        // BillNegativeSum makes each previous period a positive expense total, on the same scale
        // as total.
        this.periodValues = this.timeFilter.previousFilter().aggregate(this.values, false, BillNegativeSum.INSTANCE);
        double total = 0.0;
        for (Bill bill : getFilteredValues()) {
            // For example, amounts -30, 50 and -20 give 30 + 20 = 50; the 50 of income is skipped.
            total = bill.amount >= 0 ? total : total - bill.amount;
        }

        this.total = total;
    }
}
