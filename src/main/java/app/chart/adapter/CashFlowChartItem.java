/*
 * Draws the cash-flow card: stacked income and expense bars for each period, a smoothed line of
 * their per-period sum, and the total amount of the filtered bills. applyFilter has to run before
 * bindViewHolder, because it fills incomeValues, expenseValues and totalAmount, which binding
 * reads; until then both lists are empty and the chart has no points. bindViewHolder sets up the
 * CombinedChart, builds the bar and line data through createBarData and createLineData, labels the
 * x axis with period times and sets a custom three-entry legend.
 */
package app.chart.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixveren.mywallet.R;

import app.bills.Bill;
import app.timefilter.TimeFilter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import app.util.UtilsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;

public class CashFlowChartItem extends CombinedChartItem {

    /**
     * Sum of amount over every filtered bill, whether it counts as income or as expense; shown as
     * the card's headline figure.
     */
    public double totalAmount;
    /**
     * One (period time, sum) pair per period. expenseValues comes from the same aggregation over
     * the same bills and time filter, with only the sum function changed, and the chart builders
     * read the two lists at the same index.
     */
    public List<Pair<Long, Double>> incomeValues;
    public List<Pair<Long, Double>> expenseValues;

    @Override
    public void applyFilter() {
        super.applyFilter();
        // trailing 2 is the default-argument mask of the aggregation call
        this.incomeValues =
                TimeFilter.aggregateWithDefaults(
                        this.timeFilter, getFilteredValues(), false, BillSumFunction.INCOME, 2
                );
        this.expenseValues =
                TimeFilter.aggregateWithDefaults(
                        this.timeFilter, getFilteredValues(), false, BillSumFunction.EXPENSES, 2
                );
        // A plain running sum; an empty filtered list leaves the total at 0.0.
        double totalAmount = 0.0D;
        for (Bill value : getFilteredValues()) {
            totalAmount += value.amount;
        }

        this.totalAmount = totalAmount;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        super.bindViewHolder(holder, position);
        // Only a CombinedChartHolder has the chart views; any other holder gets just the
        // superclass binding.
        if (!(holder instanceof CombinedChartHolder)) {
            return;
        }
        CombinedChartHolder combinedChartHolder = (CombinedChartHolder) holder;
        Context ctx = combinedChartHolder.mView.getContext();
        combinedChartHolder.titleText.setText(R.string.chart_cash_flow_title);
        combinedChartHolder.summaryText.setText(R.string.chart_cash_flow_summary);
        TextView amountText = combinedChartHolder.amountText;
        Context amountContext = combinedChartHolder.mView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(amountContext, "holder.mView.context");
        amountText.setText(UtilsKt.formatAmount(amountContext, this.totalAmount, this.amountFormat));
        ComponentBase description = combinedChartHolder.chart.getDescription();
        Intrinsics.checkExpressionValueIsNotNull(description, "holder.mChart.description");
        description.setEnabled(false);
        combinedChartHolder.chart.setDrawGridBackground(false);
        combinedChartHolder.chart.setDrawBarShadow(false);
        combinedChartHolder.chart.setHighlightFullBarEnabled(false);
        // Bars are drawn first, so the cash-flow line is painted over them.
        combinedChartHolder.chart.setDrawOrder(
                new CombinedChart.DrawOrder[]{
                        CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE}
        );
        // CombinedData keeps one slot per data kind, so the two setData calls fill the bar slot
        // and the line slot separately.
        CombinedData data = new CombinedData();
        BarData barData = createBarData(combinedChartHolder);
        LineData lineData = createLineData(combinedChartHolder);
        data.setData(barData);
        data.setData(lineData);
        XAxis xAxis = combinedChartHolder.chart.getXAxis();
        Intrinsics.checkExpressionValueIsNotNull(xAxis, "xAxis");
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Half a slot of padding on each side keeps the outer bars whole: with 4 periods the bars
        // sit at x = 0..3 and the axis spans -0.5 to 3.5.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(this.incomeValues.size() - 0.5f);
        xAxis.setLabelCount(4);
        // x index -> period start used for the axis labels
        Map labels;
        // With a single period, the filter's start and end times label x = 0 and x = 1 in place of
        // the one period time.
        if (this.incomeValues.size() == 1) {
            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair<>(0, this.startTime);
            pairs[1] = new Pair<>(1, this.endTime);
            labels = MapsKt.mapOf(pairs);
        } else {
            Iterable<Pair<Long, Double>> values = this.incomeValues;
            // Sized from the number of pairs so the map need not grow, and never below 16.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(values, 10));
            labels = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (Pair<Long, Double> pair : values) {
                // Each key is found with indexOf, the first position holding an equal pair, which
                // lines up with the x values the bar and line entries take from their index.
                labels.put(this.incomeValues.indexOf(pair), pair.getFirst());
            }
        }
        xAxis.setValueFormatter(new DateAxisFormatter(labels, this.timeFilter.resolvePeriod()));

        AxisBase yAxis = combinedChartHolder.chart.getAxisLeft();
        Intrinsics.checkExpressionValueIsNotNull(yAxis, "yAxis");
        yAxis.setLabelCount(5);
        // Drops any fixed minimum, so the left axis computes its lower bound from the data again.
        yAxis.resetAxisMinimum();
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        ComponentBase rightAxis = combinedChartHolder.chart.getAxisRight();
        Intrinsics.checkExpressionValueIsNotNull(rightAxis, "holder.mChart.axisRight");
        rightAxis.setEnabled(false);
        combinedChartHolder.chart.setData(data);
        // Replaces the generated legend, whose stacked set has an empty label, with three entries
        // coloured like the bars and the line; NaN form sizes and widths fall back to the legend's
        // defaults.
        combinedChartHolder.chart.getLegend().setCustom(
                CollectionsKt.listOf(new LegendEntry[]{
                        new LegendEntry(
                                ctx.getString(R.string.chart_cash_flow_income),
                                Legend.LegendForm.DEFAULT,
                                Float.NaN,
                                Float.NaN,
                                null,
                                ContextCompat.getColor(ctx, R.color.chart_bar_green)
                        ),
                        new LegendEntry(
                                ctx.getString(R.string.chart_cash_flow_expenses),
                                Legend.LegendForm.DEFAULT,
                                Float.NaN,
                                Float.NaN,
                                null,
                                ContextCompat.getColor(ctx, R.color.chart_bar_red)
                        ),
                        new LegendEntry(
                                ctx.getString(R.string.chart_cash_flow),
                                Legend.LegendForm.DEFAULT,
                                Float.NaN,
                                Float.NaN,
                                null,
                                ContextCompat.getColor(ctx, R.color.chart_period)
                        )
                })
        );

        combinedChartHolder.chart.setDrawBarShadow(true);
        // With touch disabled the card only displays: there is no highlighting, dragging or
        // zooming.
        combinedChartHolder.chart.setTouchEnabled(false);
        combinedChartHolder.chart.animateY(ChartAnimation.getAnimationDuration(), ChartAnimation.getEasingFunction());
        // notifyDataSetChanged recomputes the ranges for the new data before invalidate redraws
        // the chart.
        combinedChartHolder.chart.notifyDataSetChanged();
        combinedChartHolder.chart.invalidate();
    }


    /**
     * Builds one stacked BarEntry per period at x = i, with the income sum first and the expense
     * sum stacked on it. For example, incomeValues [(t0, 500.0)] and expenseValues [(t0, 200.0)]
     * give one entry at x = 0 with stack {500, 200}. expenseValues is read at every income index,
     * so it must be at least as long as incomeValues.
     */
    public BarData createBarData(@NonNull CombinedChartHolder holder) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        Context ctx = holder.mView.getContext();
        ArrayList<BarEntry> entries = new ArrayList<>();
        int size = this.incomeValues.size();
        for (int i = 0; i < size; i++) {
            // stacked bar: income on the bottom, expenses on top
            entries.add(
                    new BarEntry(
                            i,
                            new float[]{
                                    (float) ((Number) this.incomeValues.get(i).getSecond()).doubleValue(),
                                    (float) ((Number) this.expenseValues.get(i).getSecond()).doubleValue()
                            })
            );
        }
        // The set label is empty because bindViewHolder sets a custom legend; the stack labels
        // name the two segments.
        BarDataSet set1 = new BarDataSet(entries, "");
        set1.setStackLabels(new String[]{
                ctx.getString(R.string.chart_cash_flow_income),
                ctx.getString(R.string.chart_cash_flow_expenses)
        });
        set1.setBarShadowColor(ContextCompat.getColor(ctx, R.color.chart_bar_shadow_color));
        // Colours are applied by stack position: green for the income segment, red for the expense
        // segment.
        set1.setColors(CollectionsKt.listOf(new Integer[]{
                Integer.valueOf(ContextCompat.getColor(ctx, R.color.chart_bar_green)),
                Integer.valueOf(ContextCompat.getColor(ctx, R.color.chart_bar_red))
        }));
        BarData data = new BarData(CollectionsKt.listOf(set1));
        data.setDrawValues(false);
        return data;
    }

    @NonNull
    public LineData createLineData(@NonNull CombinedChartHolder holder) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        Context ctx = holder.mView.getContext();
        ArrayList<Entry> values = new ArrayList<>();

        int size = this.incomeValues.size();
        for (int i = 0; i < size; ++i) {
            double sum = ((Number) this.incomeValues.get(i).getSecond()).doubleValue();
            sum += ((Number) this.expenseValues.get(i).getSecond()).doubleValue();
            values.add(new Entry(i, (float) sum));
        }
        String title = ctx.getString(R.string.chart_cash_flow);
        LineDataSet set1 = new LineDataSet(values, title);
        // A horizontal Bezier curve with intensity 0.2 smooths the line between period points.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setCubicIntensity(0.2F);
        set1.setColor(ContextCompat.getColor(ctx, R.color.chart_period));
        set1.setDrawFilled(false);
        set1.setDrawCircles(false);
        set1.setLineWidth(1.8f);
        set1.setCircleRadius(4.0F);
        LineData data = new LineData(new ILineDataSet[]{set1});
        data.setDrawValues(false);
        return data;
    }

    /**
     * Starts with empty series, so binding before applyFilter draws an empty chart and does not
     * fail on a null list.
     */
    public CashFlowChartItem(@NonNull List<Bill> values) {
        super(values);
        if (values == null) {
            Intrinsics.checkNotNullParameter(null, "values");
            throw null;
        }

        this.incomeValues = new ArrayList<>();
        this.expenseValues = new ArrayList<>();
    }
}
