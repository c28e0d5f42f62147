/*
 * Totals the filtered bills into income and expenses, draws them as two bars with a custom legend,
 * and shows the net amount in the card header. applyFilter runs the base filtering and then sums
 * non-negative amounts into income and negative ones into expenses. bindViewHolder only reads
 * those two fields, so the card reflects the most recent applyFilter call. The bar heights, legend
 * labels and header amount all come from the same two totals.
 */
package app.chart.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.bills.Bill;

import app.util.UtilsKt;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ixveren.mywallet.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IncomeExpensesChartAdapter extends HorizontalBarChartItem {
    /**
     * Sum of the amounts that are zero or above, from the last applyFilter.
     */
    public double income;
    /**
     * Sum of the negative amounts, so it is always zero or below; for example, bills of -20 and
     * -30 give -50.
     */
    public double expenses;


    public IncomeExpensesChartAdapter(List<Bill> values) {
        super(values);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.bindViewHolder(holder, position);
        if (!(holder instanceof HorizontalBarChartHolder)) {
            return;
        }

        HorizontalBarChartHolder horizontalBarChartHolder = (HorizontalBarChartHolder) holder;

        // With no bills the chart's previous data is cleared; the header texts are refreshed.
        if (getFilteredValues().isEmpty()) {
            horizontalBarChartHolder.chart.clear();
        } else {
            final Context context = horizontalBarChartHolder.mView.getContext();

            // 第二柱为支出，取负值
            final List<BarEntry> entries = CollectionsKt.listOf(
                    new BarEntry(1.0F,  (float)income ),
                    new BarEntry(2.0F,  -(float)expenses))
                          ;

            final BarDataSet dataSet =
                    new BarDataSet(entries, "");
            // Index 0 is green for income and index 1 is red for expenses; the legend entries
            // reuse the same indices, so the bar colors and legend colors match.
            final List<Integer> colors = CollectionsKt.listOf(ContextCompat.getColor(context, R.color.chart_bar_green), ContextCompat.getColor(context, R.color.chart_bar_red));
            dataSet.setColors(colors);

            final BarData data = new BarData((IBarDataSet) dataSet);

            // Values are not drawn on the bars; the formatted amounts appear in the legend labels
            // instead.
            data.setDrawValues(false);
            horizontalBarChartHolder.chart.setData(data);
            horizontalBarChartHolder.chart.setDrawValueAboveBar(false);

            ComponentBase description = horizontalBarChartHolder.chart.getDescription();
            description.setEnabled(false);
            final XAxis xAxis = horizontalBarChartHolder.chart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            // Granularity 1 with two labels fits the two bar positions, though the x axis is then
            // disabled entirely.
            xAxis.setGranularity(1.0F);
            xAxis.setLabelCount(2);
            xAxis.setAxisMinimum(0.1F);
            xAxis.setEnabled(false);
            final AxisBase yAxisLeft = horizontalBarChartHolder.chart.getAxisLeft();
            yAxisLeft.setDrawAxisLine(false);
            yAxisLeft.setLabelCount(6);
            // A zero floor works because both bar heights are non-negative once expenses are
            // negated.
            yAxisLeft.setAxisMinimum(0.0F);
            AxisBase axisRight = horizontalBarChartHolder.chart.getAxisRight();
            axisRight.setEnabled(false);
            final Legend legend = horizontalBarChartHolder.chart.getLegend();
            final LegendEntry incomeEntry = new LegendEntry();
            final Object[] formatArgs = new Object[1];
            formatArgs[0] = UtilsKt.formatAmount(context, this.income, this.amountFormat);
            incomeEntry.label = context.getString(R.string.chart_income, formatArgs);
            incomeEntry.formColor = ((Number) colors.get(0)).intValue();
            final LegendEntry expensesEntry = new LegendEntry();
            expensesEntry.label = context.getString(R.string.chart_expenses, UtilsKt.formatAmount(context, this.expenses, this.amountFormat));
            expensesEntry.formColor = ((Number) colors.get(1)).intValue();
            // The custom legend replaces the entries the chart would build from the unlabeled data
            // set.
            legend.setCustom(CollectionsKt.listOf(new LegendEntry[]{incomeEntry, expensesEntry}));
            horizontalBarChartHolder.chart.setTouchEnabled(false);
            horizontalBarChartHolder.chart.animateY(ChartAnimation.getAnimationDuration(), ChartAnimation.getEasingFunction());
            // notifyDataSetChanged lets the chart recompute from the new data, and invalidate then
            // redraws it.
            horizontalBarChartHolder.chart.notifyDataSetChanged();
            horizontalBarChartHolder.chart.invalidate();
        }

        // The header texts are set on both paths, including the empty-chart case.
        horizontalBarChartHolder.titleText.setText(R.string.chart_total_income_expenses_title);
        horizontalBarChartHolder.summaryText.setText(R.string.chart_total_income_expenses_summary);
        TextView amountText = horizontalBarChartHolder.amountText;

        Context context = horizontalBarChartHolder.mView.getContext();

        // The net amount adds the negative expenses to income: 500 + (-200) gives 300.
        amountText.setText(UtilsKt.formatAmount(context, (this.income + this.expenses), this.amountFormat));
    }

    @Override
    public void applyFilter() {
        super.applyFilter();
        //统计总的收入和总的支出
        this.income = 0.0;
        this.expenses = 0.0;

        for (Bill item : getFilteredValues()) {
            // A zero amount counts as income.
            if (item.amount >= 0) {
                this.income += (double) item.amount;
            } else {
                this.expenses += (double) item.amount;
            }
        }
    }
}
