/*
 * Builds a stacked horizontal bar chart that compares expenses per parent category between two
 * periods. applyFilter rebuilds stackedTotals, maxValue, totalExpenses and the sorted categories
 * list from the bills, and bindViewHolder only reads what the last applyFilter left there. From
 * that state, bindViewHolder sizes the axes and builds one two-part bar per category. For each
 * category, the earlier period's total is drawn negated on one side of the zero line and this
 * item's range total on the other. AbsValueFormatter turns both back into positive labels.
 */
package app.chart.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ixveren.mywallet.R;

import app.bills.Bill;
import app.bills.BillCategory;
import app.timefilter.TimeFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import app.util.UtilsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.Pair;
import androidx.core.content.ContextCompat;

public final class ExpenseStructureAdapter extends HorizontalBarChartItem {

    /**
     * Sets the bar order; applyFilter fills it with the keys of stackedTotals sorted ascending by
     * their two totals combined. It is empty until then, so bindViewHolder draws no bars before
     * the first filter.
     */
    public List<? extends BillCategory> categories;
    /**
     * Per category, first holds the total inside the shared time filter and second the total inside this
     * item's range, both positive.
     */
    public Map<BillCategory, Pair<Double, Double>> stackedTotals;
    /**
     * Holds the largest single side found in any pair, not the largest combined total;
     * bindViewHolder scales the right axis from it in both directions.
     */
    public float maxValue;

    /**
     * Holds the sum of the magnitudes of every negative amount in getFilteredValues(), including
     * bills whose category lookup fails; it is shown as the card's amount.
     */
    public double totalExpenses;

    /**
     * Starts with an insertion-ordered map, so categories with equal combined totals keep the
     * order in which applyFilter first met them, because the later sort is stable.
     */
    public ExpenseStructureAdapter(List<Bill> values) {
        super(values);
        this.stackedTotals = (Map) (new LinkedHashMap());
        this.categories = (List) EmptyList.INSTANCE;
    }

    /**
     * Returns the adapter's current category list object itself, not a copy.
     */
    public static final List getCategories(ExpenseStructureAdapter adapter) {
        return adapter.categories;
    }

    @Override
    public ChartViewType getViewType() {
        return ChartViewType.LARGE_HORIZONTAL_BAR_CHART;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // checkNotNullParameter throws for a null holder, so the throw after it is never reached.
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }

        super.bindViewHolder(holder, position);

        // Only the horizontal bar holder is configured here; any other holder keeps whatever the
        // superclass bind set.
        if (holder instanceof HorizontalBarChartItem.HorizontalBarChartHolder) {

            HorizontalBarChartItem.HorizontalBarChartHolder chartHolder = (HorizontalBarChartItem.HorizontalBarChartHolder) holder;

            chartHolder.titleText.setText(R.string.chart_comparision_expenses_structure_title);
            chartHolder.summaryText.setText(R.string.chart_comparision_expenses_structure_summary);

            TextView amountView = chartHolder.amountText;

            Context viewContext = chartHolder.mView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(viewContext, "holder.mView.context");

            amountView.setText(UtilsKt.formatAmount(viewContext, this.totalExpenses, this.amountFormat));

            Context context = chartHolder.mView.getContext();
            BarChart chart = chartHolder.chart;

            chart.setDrawGridBackground(false);

            Description description = chart.getDescription();
            Intrinsics.checkExpressionValueIsNotNull(description, "chart.description");
            description.setEnabled(false);

            chart.setPinchZoom(false);
            chart.setDrawBarShadow(false);
            chart.setDrawValueAboveBar(true);
            chart.setHighlightFullBarEnabled(false);

            // Both y axes are hidden. The right one is still configured below because the data set
            // is tied to it, so its range decides how far the bars reach.
            YAxis yAxis = chart.getAxisLeft();
            Intrinsics.checkExpressionValueIsNotNull(yAxis, "chart.axisLeft");
            yAxis.setEnabled(false);

            yAxis = chart.getAxisRight();
            Intrinsics.checkExpressionValueIsNotNull(yAxis, "chart.axisRight");
            yAxis.setEnabled(false);

            // symmetric range so both stacks fit around the zero line
            yAxis = chart.getAxisRight();
            Intrinsics.checkExpressionValueIsNotNull(yAxis, "chart.axisRight");
            // Adds 30% headroom on each side, e.g. maxValue 100 gives a range of -130 to 130,
            // leaving space past the longest bar where the value labels are drawn. With no
            // expenses maxValue stays 0 and both limits are 0.
            yAxis.setAxisMaximum((float) (this.maxValue * 1.3));

            yAxis = chart.getAxisRight();
            Intrinsics.checkExpressionValueIsNotNull(yAxis, "chart.axisRight");
            yAxis.setAxisMinimum((float) (-this.maxValue * 1.3));

            chart.getAxisRight().setDrawGridLines(false);

            chart.getAxisRight().setDrawZeroLine(true);

            chart.getAxisRight().setDrawLabels(false);
            yAxis = chart.getAxisRight();
            Intrinsics.checkExpressionValueIsNotNull(yAxis, "chart.axisRight");
            yAxis.setTextSize(9F);

            XAxis xAxis = chart.getXAxis();
            Intrinsics.checkExpressionValueIsNotNull(xAxis, "xAxis");
            xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            xAxis.setTextSize(9F);

            // Bars sit at x 1 through size, so the range 0 to size+1 keeps an empty slot at each
            // end. Forcing size+2 labels at step 1 puts a label on every whole position, e.g. 3
            // categories give labels at 0, 1, 2, 3 and 4.
            xAxis.setAxisMinimum(0.0F);
            xAxis.setAxisMaximum((float) (this.categories.size() + 1));
            xAxis.setLabelCount(this.categories.size() + 2, true);
            xAxis.setGranularity(1.0F);

            xAxis.setValueFormatter(new ChartXAxisFormatter(this, context));

            Legend legend = chart.getLegend();

            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setFormSize(8F);
            legend.setFormToTextSpace(4F);
            legend.setXEntrySpace(6F);

            ArrayList entryList = new ArrayList<BarEntry>();
            int i = 0;

            // Category i becomes bar x = i+1, so the smallest combined total lands at x 1 and the
            // largest at x size.
            Iterator data = this.categories.iterator();

            while (data.hasNext()) {
                Object entry = data.next();
                int nextIndex = ((i) + 1);
                // i turns negative only if the count has wrapped past Integer.MAX_VALUE, which is
                // the same guard Kotlin's indexed iteration uses.
                if (((i) < 0)) {
                    throw new ArithmeticException("Index overflow has happened.");
                }

                BillCategory barCategory = (BillCategory) entry;
                float[] stackValues = new float[2];
                // Every category in categories came from stackedTotals' keys, so the lookup returns a
                // pair; the throw marks that rule broken.
                Object pair = this.stackedTotals.get(barCategory);

                if (pair == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                // The earlier period is negated so it grows from the zero line in the opposite
                // direction to this period, e.g. pair (40, 70) becomes stack {-40, 70}.
                stackValues[0] = -((float) ((Number) ((Pair) pair).getFirst()).doubleValue());
                pair = this.stackedTotals.get(barCategory);
                if (pair == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                stackValues[1] = (float) ((Number) ((Pair) pair).getSecond()).doubleValue();
                BarEntry barEntry = new BarEntry((float) (i + 1), stackValues);

                entryList.add(barEntry);

                i = nextIndex;
            }

            BarDataSet dataSet = new BarDataSet((List) entryList, "");
            dataSet.setDrawIcons(false);
            // AbsValueFormatter prints magnitudes, so the negated earlier-period value appears as
            // a positive amount.
            dataSet.setValueFormatter(new AbsValueFormatter(context));
            // Ties the bars to the right axis, so the symmetric range set above is the one that
            // applies to them.
            dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

            // Colors and stack labels are matched by position to the stack array: index 0 is the
            // earlier period and index 1 is this period.
            int[] colors = new int[2];

            colors[0] = ContextCompat.getColor(context, R.color.chart_radar_previous);
            colors[1] = ContextCompat.getColor(context, R.color.chart_radar_now);

            dataSet.setColors(colors);

            String[] stackLabels = new String[2];

            stackLabels[0] = context.getString(R.string.chart_previous_period);
            stackLabels[1] = context.getString(R.string.chart_this_period);

            dataSet.setStackLabels(stackLabels);

            BarData barData = new BarData(new IBarDataSet[] {(IBarDataSet) dataSet});
            barData.setBarWidth(0.8F);
            chart.setData(barData);
            // With touch disabled, the chart is display only.
            chart.setTouchEnabled(false);

            BarChart animatedChart = chartHolder.chart;

            int duration = ChartAnimation.getAnimationDuration();

            Easing.EasingFunction easingFunction = ChartAnimation.getEasingFunction();

            animatedChart.animateY(duration, easingFunction);

            chart.notifyDataSetChanged();

            chart.invalidate();
        }

    }

    /**
     * Recomputes all derived state from values, in a fixed order. It first clears the totals and
     * maxValue so that repeated calls do not accumulate. It then sums this item's range into each
     * pair's second side and the previous filter's range into the first side. Finally it derives
     * maxValue and totalExpenses and sorts categories by combined total.
     */
    @Override
    public void applyFilter() {
        super.applyFilter();

        this.stackedTotals.clear();
        this.maxValue = 0.0F;

        Iterable<Bill> bills = this.values;
        Collection<Bill> src = new ArrayList<>();

        Iterator<?> iterator = bills.iterator();

        // expenses inside this item's own time range
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Bill bill = (Bill) element;
            // Only expenses (negative amounts) inside this item's inclusive range count; they go
            // into the second side of the pair.
            if ((this.startTime <= bill.timestamp && this.endTime >= bill.timestamp && bill.amount < 0)) {
                src.add(bill);
            }
        }

        for (Bill bill : src) {
            // Bills are grouped under their type's parent category. A code with no match gives
            // null and the bill is left out of the bars, though it still counts toward
            // totalExpenses.
            BillCategory category = BillCategory.lookup.findByCode(bill.type.parentCode);

            if (category != null) {
                if (this.stackedTotals.get(category) != null) {

                    Object existing = this.stackedTotals.get(category);
                    if (existing == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    Pair total = (Pair) existing;

                    Map<BillCategory, Pair<Double, Double>> totals = this.stackedTotals;

                    // Amounts are negative, so subtracting adds the magnitude, e.g. second 50 and a
                    // bill of -20 give 70.
                    Pair updated = new Pair(total.getFirst(), ((Number) total.getSecond()).doubleValue() + (-bill.amount));

                    totals.put(category, updated);

                } else {
                    Map<BillCategory, Pair<Double, Double>> totals = this.stackedTotals;

                    // A category first met in this pass starts with 0 for the earlier period,
                    // which the second pass may then raise.
                    Pair initial = new Pair((double) 0.0, (double) (-bill.amount));

                    totals.put(category, initial);
                }
            }
        }

        // The first side of each pair uses the range of timeFilter.previousFilter(), which matches
        // the previous-period stack label drawn in bindViewHolder.
        TimeFilter timeFilter = this.timeFilter.previousFilter();

        Iterable allBills = this.values;

        // expenses inside the shared time filter's range
        Collection filteredBills = new ArrayList();
        Iterator billIterator = allBills.iterator();

        while (billIterator.hasNext()) {
            Object element = billIterator.next();
            Bill bill = (Bill) element;
            // The second pass uses the shared time filter's inclusive range and adds into the first
            // side, keeping the second as already summed.
            if ((timeFilter.startTime <= bill.timestamp && timeFilter.endTime >= bill.timestamp && bill.amount < 0)) {
                filteredBills.add(element);
            }
        }

        for (Object item : (Iterable) filteredBills) {
            Bill bill = (Bill) item;

            BillCategory category = BillCategory.lookup.findByCode(bill.type.parentCode);

            if (category != null) {

                if (this.stackedTotals.get(category) != null) {
                    Object obj = this.stackedTotals.get(category);
                    if (obj == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    Pair prevTotal = (Pair) obj;

                    Map<BillCategory, Pair<Double, Double>> pair = this.stackedTotals;

                    // Adds the magnitude to the first side only, e.g. pair (0, 70) and a bill of
                    // -15 give (15, 70).
                    Pair updated = new Pair(((Number) prevTotal.getFirst()).doubleValue() + (-bill.amount), prevTotal.getSecond());

                    pair.put(category, updated);
                } else {
                    Map<BillCategory, Pair<Double, Double>> pair = this.stackedTotals;

                    // A category spent on only in the earlier range gets 0 for this period, so it
                    // still gets a bar.
                    Pair initial = new Pair((double) (-bill.amount), (double) 0.0);
                    pair.put(category, initial);
                }
            }
        }

        Iterator totalsIterator = this.stackedTotals.values().iterator();

        while (totalsIterator.hasNext()) {
            Object element = totalsIterator.next();
            Pair pair = (Pair) element;
            // Takes the larger side of each pair, e.g. pairs (40, 70) and (90, 10) give maxValue
            // 90. It stays 0 when no category has expenses.
            this.maxValue = Math.max(this.maxValue, (float) Math.max(((Number) pair.getFirst()).doubleValue(), ((Number) pair.getSecond()).doubleValue()));
        }

        this.totalExpenses = 0.0;

        // Positive amounts are skipped and negative ones add their magnitude, e.g. filtered
        // amounts -30, 15 and -20 give 50.
        for (Bill bill : this.getFilteredValues()) {
            this.totalExpenses = bill.amount >= 0 ? this.totalExpenses : (this.totalExpenses - bill.amount);
        }

        Map<BillCategory, Pair<Double, Double>> totals = this.stackedTotals;

        Collection categorySums = new ArrayList<>(totals.size());

        for (Map.Entry<BillCategory, Pair<Double, Double>> entry : totals.entrySet()) {
            // The combined magnitude, e.g. 110 for pair (40, 70), serves only as the sort key;
            // stackedTotals itself is left unchanged.
            categorySums.add(new Pair(entry.getKey(), ((Number) entry.getValue().getFirst()).doubleValue() + ((Number) entry.getValue().getSecond()).doubleValue()));
        }

        // ByValueComparator orders by the double in second place, ascending. sortedWith is stable,
        // so equal sums keep the map's insertion order.
        Iterable sorted = CollectionsKt.sortedWith(categorySums, new ByValueComparator());
        List sortedCategories = (List) (new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10)));

        Iterator categoryIterator = sorted.iterator();

        while (categoryIterator.hasNext()) {
            Object element = categoryIterator.next();
            Pair it = (Pair) element;
            sortedCategories.add((BillCategory) it.getFirst());
        }

        // Assigns a new list rather than mutating the old one, so anyone still holding the
        // previous list from getCategories keeps the previous order.
        this.categories = (List) sortedCategories;
    }
}
