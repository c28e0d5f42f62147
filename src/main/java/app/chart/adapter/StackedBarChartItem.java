/*
 * Card that shows spending per time bucket as bars stacked in three categories, labelled must,
 * need and want, with the total expense as its headline amount. applyFilter keeps the bills with
 * negative amounts, aggregates them into one series per category using a separate
 * BillDeductFunction instance for each, and sums totalExpense. bindViewHolder then builds one
 * stacked entry per bucket index from the three series and labels the x axis with bucket
 * timestamps. The series start empty, so binding before applyFilter draws no bars.
 */
package app.chart.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bills.Bill;
import app.timefilter.TimeFilter;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.ixveren.mywallet.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import app.util.UtilsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.Pair;
import androidx.core.content.ContextCompat;

public final class StackedBarChartItem extends BarChartItem {
    /**
     * The three series are read side by side, so index i of each must describe the same bucket.
     */
    public List<Pair<Long, Double>> mustValues;
    public List<Pair<Long, Double>> needValues;
    public List<Pair<Long, Double>> wantValues;
    /**
     * Spending as a positive number: the sum of the absolute values of the negative amounts.
     */
    public double totalExpense;

    public StackedBarChartItem(List<Bill> values) {
        super(values);
        if(values == null) {
            Intrinsics.checkNotNullParameter(null, "values");
            throw null;
        }

        this.mustValues = EmptyList.INSTANCE;
        this.needValues = EmptyList.INSTANCE;
        this.wantValues = EmptyList.INSTANCE;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int index) {
        if(holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }

        super.bindViewHolder(holder, index);
        if(!(holder instanceof BarChartViewHolder)) {
            return;
        }

        Context context = ((BarChartViewHolder)holder).mView.getContext();
        ((BarChartViewHolder)holder).titleText.setText(R.string.chart_nature_of_spending_title);
        ((BarChartViewHolder)holder).summaryText.setText(R.string.chart_nature_of_spending_summary);
        TextView amountText = ((BarChartViewHolder)holder).amountText;
        Context amountContext = ((BarChartViewHolder)holder).mView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(amountContext, "holder.mView.context");
        amountText.setText(UtilsKt.formatAmount(amountContext, this.totalExpense, this.amountFormat));
        List<BarEntry> entries = new ArrayList<BarEntry>();
        // The loop runs over the length of mustValues, so needValues and wantValues must each hold
        // at least that many entries, or get throws.
        int size = this.mustValues.size();
        for(int i = 0; i < size; ++i) {
            // The stack order must, need, want matches the order of the colors and stack labels
            // set below.
            float[] yValues = new float[]{(float)((Number)this.mustValues.get(i).getSecond()).doubleValue(), (float)((Number)this.needValues.get(i).getSecond()).doubleValue(), (float)((Number)this.wantValues.get(i).getSecond()).doubleValue()};
            entries.add(new BarEntry((float)i, yValues));
        }

        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setBarShadowColor(ContextCompat.getColor(context, R.color.chart_bar_shadow_color));
        dataSet.setColors(ContextCompat.getColor(context, R.color.chart_must), ContextCompat.getColor(context, R.color.chart_need), ContextCompat.getColor(context, R.color.chart_want));
        dataSet.setStackLabels(new String[]{context.getString(R.string.chart_must), context.getString(R.string.chart_need), context.getString(R.string.chart_want)});
        XAxis xAxis = ((BarChartViewHolder)holder).chart.getXAxis();
        Intrinsics.checkExpressionValueIsNotNull(xAxis, "xAxis");
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Bars sit at whole positions, so the axis runs half a slot beyond each end; with four
        // buckets it spans -0.5 to 3.5.
        xAxis.setAxisMinimum(-0.5F);
        xAxis.setAxisMaximum((float)this.mustValues.size() - 0.5F);
        xAxis.setLabelCount(4);
        Map chartPointsMap;
        // A single bucket labels positions 0 and 1 with startTime and endTime, although the axis
        // range only reaches 0.5.
        if(this.mustValues.size() == 1) {
            chartPointsMap = MapsKt.mapOf(new Pair[]{new Pair<>(0, this.startTime), new Pair<>(1, this.endTime)});
        } else {
            Iterable<Pair<Long, Double>> points = this.mustValues;
            // The map is sized from the bucket count with a floor of 16, and each timestamp is
            // then keyed by its bucket's position from indexOf.
            int expectedSize = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(points, 10));
            int capacity = 16;
            if(expectedSize >= 16) {
                capacity = expectedSize;
            }

            chartPointsMap = new LinkedHashMap<Integer, Long>(capacity);
            for(Pair<Long, Double> point : points) {
                int position = this.mustValues.indexOf(point);
                chartPointsMap.put(position, point.getFirst());
            }
        }

        xAxis.setValueFormatter(new DateAxisFormatter(chartPointsMap, this.timeFilter.resolvePeriod()));
        YAxis leftAxis = ((BarChartViewHolder)holder).chart.getAxisLeft();
        Intrinsics.checkExpressionValueIsNotNull(leftAxis, "yAxis");
        leftAxis.setLabelCount(5);
        // The value axis always starts at 0.
        leftAxis.setAxisMinimum(0.0F);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);
        YAxis rightAxis = ((BarChartViewHolder)holder).chart.getAxisRight();
        Intrinsics.checkExpressionValueIsNotNull(rightAxis, "holder.mChart.axisRight");
        rightAxis.setEnabled(false);
        BarData data = new BarData(dataSet);
        data.setDrawValues(false);
        ((BarChartViewHolder)holder).chart.setData(data);
        Description description = ((BarChartViewHolder)holder).chart.getDescription();
        Intrinsics.checkExpressionValueIsNotNull(description, "holder.mChart.description");
        description.setEnabled(false);
        ((BarChartViewHolder)holder).chart.setFitBars(true);
        ((BarChartViewHolder)holder).chart.setDrawBarShadow(true);
        ((BarChartViewHolder)holder).chart.setTouchEnabled(false);
        // The animation uses the shared duration and easing, and then the chart is told its data
        // changed and is redrawn.
        Chart chart = ((BarChartViewHolder)holder).chart;
        int duration = ChartAnimation.getAnimationDuration();
        chart.animateY(duration, ChartAnimation.getEasingFunction());
        ((BarChartViewHolder)holder).chart.notifyDataSetChanged();
        ((BarChartViewHolder)holder).chart.invalidate();
    }

    @Override
    public void applyFilter() {
        super.applyFilter();
        Iterable<Bill> filteredValues = this.getFilteredValues();
        List<Bill> negativeBills = new ArrayList<Bill>();
        Iterator<Bill> billIterator = filteredValues.iterator();

        while(billIterator.hasNext()) {
            Bill bill = billIterator.next();
            // Only strictly negative amounts count as spending; bills of zero or with positive
            // amounts are dropped.
            if(bill.amount < 0) {
                negativeBills.add(bill);
            }
        }

        this.negativeValues = negativeBills;
        // Each series aggregates the same spending bills over the same filter and differs only in
        // the function passed; false is given where the line chart passes true for its running
        // total.
        this.mustValues = TimeFilter.aggregateWithDefaults(this.timeFilter, this.negativeValues, false, BillDeductFunction.INSTANCE_MUST, 2);
        this.needValues = TimeFilter.aggregateWithDefaults(this.timeFilter, this.negativeValues, false, BillDeductFunction.INSTANCE_NEED, 2);
        this.wantValues = TimeFilter.aggregateWithDefaults(this.timeFilter, this.negativeValues, false, BillDeductFunction.INSTANCE_WANT, 2);
        // The total is reset so that a repeated applyFilter does not add onto the previous total.
        this.totalExpense = 0.0;
        Iterator<Bill> amountIterator = this.getFilteredValues().iterator();

        // Sums the spending (negative amounts) as a positive total
        while(amountIterator.hasNext()) {
            double amount = amountIterator.next().amount;
            // For amounts -30, 50 and -20 the total becomes 50: the 50 is skipped and each
            // negative amount is subtracted.
            this.totalExpense = amount >= 0 ? this.totalExpense : this.totalExpense - amount;
        }

    }
}
