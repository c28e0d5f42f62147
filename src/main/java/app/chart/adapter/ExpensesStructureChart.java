/*
 * Turns a list of bills into the expense-structure card. Filtering keeps only negative amounts,
 * sorts them with the largest expense first, and groups them by parent category into totals and
 * per-category lists. Binding draws a pie chart from those totals, a line chart of aggregated
 * amounts over time, and up to five top expense rows. Selecting a pie slice rebinds the line chart
 * and top rows for that slice's category, and clearing the selection restores the all-expense
 * view. Binding only reads the fields that applyFilter or loadData fill, so binding before either
 * shows empty sections.
 */
package app.chart.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.ixveren.mywallet.R;

import app.analytics.CategoryPresets;
import app.bills.Bill;
import app.bills.BillCategory;
import app.res.ViewIds;
import app.timefilter.TimeFilter;
import app.timefilter.TimeFilterType;
import app.ui.category.model.CategoryItem;

import app.util.UtilsKt;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;

public final class ExpensesStructureChart extends BaseChartAdapter {

    /**
     * Negative-amount bills of the current filter, sorted ascending by amount so the biggest
     * expense (the most negative) comes first; the list is replaced, not cleared, on each
     * refilter.
     */
    public List<Bill> records;

    /**
     * Sum of the expenses as a positive number: bills of −30 and −20 give 50.
     */
    public double totalAmount;

    /**
     * Positive expense total per parent category. LinkedHashMap keeps the insertion order of the
     * sorted records, so the category of the largest single expense becomes the first pie slice.
     */
    public Map<BillCategory, Double> totalsByCategory = new LinkedHashMap<>();

    /**
     * Bills per parent category, each list in the same largest-first order as records; these feed
     * the top rows and the line chart of a selected slice.
     */
    public Map<BillCategory, ArrayList<Bill>> recordsByCategory = new LinkedHashMap<>();

    /**
     * Percent pattern with one decimal and half-up rounding; for example, 0.1234 formats as 12.3%.
     */
    public final DecimalFormat percentFormat;

    public final DecimalFormat compactAmountFormat = UtilsKt.getCompactAmountFormat();

    public final DateFormat dateFormat;

    public ExpensesStructureChart(List<Bill> values) {
        super(values);
        // Starts empty, so bindLineChart and bindTopItems can run before any filter and simply
        // hide their sections.
        records = new ArrayList<>();
        DecimalFormat decimalFormat = new DecimalFormat("##0.0%");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        percentFormat = decimalFormat;
        dateFormat = UtilsKt.getShortDateFormat();
    }

    @Override
    public ChartViewType getViewType() {
        return ChartViewType.EXPENSES_STRUCTURE_CHART;
    }

    /**
     * Rebuilds the whole card from the grouped fields on every bind, after the base class has
     * bound its part; holders of other types are left alone.
     */
    @Override public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.bindViewHolder(viewHolder, i);
        if (!(viewHolder instanceof ExpensesStructureHolder)) {
            return;
        }
        ExpensesStructureHolder expensesStructureHolder = (ExpensesStructureHolder) viewHolder;

        Context context = expensesStructureHolder.mView.getContext();

        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // One slice per category in map order, with the matching preset colour kept at the same
        // index in colors.
        for (Map.Entry<BillCategory, Double> entry : totalsByCategory.entrySet()) {
            // The key's parent category must resolve; if the lookup returns null, binding aborts
            // with a NullPointerException.
            BillCategory billCategory = BillCategory.lookup.findByCode(entry.getKey().parentCode);
            if (billCategory == null) {
                throw new NullPointerException();
            }
            CategoryItem defaultCategory = CategoryPresets.instance.getDefaultCategory(billCategory);
            String categoryName = context.getString(defaultCategory.textRes);
            int color = ContextCompat.getColor(context, defaultCategory.colorRes);
            // The category key is attached as the entry's data so the selection listener can read
            // it back.
            entries.add(new PieEntry(entry.getValue().floatValue(), categoryName, entry.getKey()));
            colors.add(color);

        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setColors(colors);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(expensesStructureHolder.mChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        // Slice values are not drawn; the centre text shows the total instead.
        data.setDrawValues(false);
        expensesStructureHolder.mChart.setData(data);
        // The centre text carries the compact total and is also handed to the listener, so a
        // selection can restore it.
        String centerText = context.getString(R.string.chart_expenses_structure_all,
                compactAmountFormat.format(totalAmount));
        expensesStructureHolder.mChart.setCenterText(centerText);
        Resources resources = context.getResources();
        expensesStructureHolder.mChart.setCenterTextSizePixels(resources.
                getDimension(R.dimen.pie_chart_center_text_size));

        expensesStructureHolder.mChart.setOnChartValueSelectedListener(
                new ChartValueSelectedListener(this, expensesStructureHolder, centerText, context));
        // Each slice gets at least 5 degrees, so very small categories stay visible.
        expensesStructureHolder.mChart.setMinAngleForSlices(5f);
        expensesStructureHolder.mChart.setHoleRadius(66f);
        expensesStructureHolder.mChart.setTransparentCircleRadius(66f);
        expensesStructureHolder.mChart.setDrawEntryLabels(false);

        Legend legend = expensesStructureHolder.mChart.getLegend();
        legend.setEnabled(false);

        expensesStructureHolder.mChart.setDrawCenterText(true);

        Description description = expensesStructureHolder.mChart.getDescription();
        description.setEnabled(false);

        // Animation length comes from ChartAnimation, so turning animations off makes it 0.
        expensesStructureHolder.mChart.animateY(ChartAnimation.getAnimationDuration(),
                ChartAnimation.getEasingFunction());
        expensesStructureHolder.mChart.notifyDataSetChanged();
        expensesStructureHolder.mChart.invalidate();

        // Starts in the all-expenses state, matching a pie with no slice selected.
        bindLineChart(expensesStructureHolder, null);
        bindTopItems(expensesStructureHolder, null);

        expensesStructureHolder.bottomText.setOnClickListener(NoOpClickListener.INSTANCE);
        expensesStructureHolder.titleText.setText(R.string.chart_expenses_structure_title);
        expensesStructureHolder.summaryText.setText(R.string.chart_expenses_structure_summary);

        TextView textView = expensesStructureHolder.amountText;
        Context amountContext = expensesStructureHolder.mView.getContext();
        // The header amount uses the inherited full amount format, unlike the compact centre text.
        textView.setText(UtilsKt.formatAmount(amountContext, totalAmount, amountFormat));
    }

    /**
     * Keeps the adapter, holder, base centre text and context of one bind, so a pie selection can
     * re-run the line-chart and top-row binding for the chosen category.
     */
    public static final class ChartValueSelectedListener implements OnChartValueSelectedListener {

        final ExpensesStructureChart adapter;

        final ExpensesStructureHolder holder;

        final String baseText;

        final Context context;

        public ChartValueSelectedListener(ExpensesStructureChart expensesStructureChart,
                                          ExpensesStructureHolder expensesStructureHolder,
                                          String baseText, Context context) {
            adapter = expensesStructureChart;
            holder = expensesStructureHolder;
            this.baseText = baseText;
            this.context = context;
        }

        /**
         * Resets the centre text, then narrows both lower sections to the selected slice's
         * category.
         */
        @Override public void onValueSelected(Entry entry, Highlight highlight) {
            holder.mChart.setCenterText(baseText);
            // The data was set to the category key when the pie entries were built.
            BillCategory category = (BillCategory) ((PieEntry) entry).getData();

            adapter.bindLineChart(holder, category);
            adapter.bindTopItems(holder, category);
        }

        /**
         * Clearing the selection returns both sections to all expenses.
         */
        @Override public void onNothingSelected() {
            holder.mChart.setCenterText(baseText);
            adapter.bindLineChart(holder, null);
            adapter.bindTopItems(holder, null);
        }
    }

    /**
     * Fills the five fixed rows from the first five bills of either all expenses or the given
     * category; the list order makes these the largest expenses. The whole block is hidden when
     * the list is missing or empty.
     */
    public final void bindTopItems(ExpensesStructureHolder holder, BillCategory category) {
        List<Bill> records;

        if (category == null) {
            records = this.records;
        } else {
            records = recordsByCategory.get(category);
        }

        if (records != null && !records.isEmpty()) {
            holder.mTopFiveLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mTopFiveLayout.setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < 5; i++) {
            // Rows past the end of the list are hidden and lose their click listener; with three
            // bills, rows 4 and 5 are hidden.
            Bill bill = records.size() <= i ? null : records.get(i);
            View view = holder.mTops.get(i);
            if (bill == null) {
                view.setVisibility(View.GONE);
                view.setOnClickListener(null);
                continue;
            }
            // The row icon and name come from the bill's own type, not from the parent category
            // used for grouping.
            CategoryItem defaultCategory = CategoryPresets.instance.findCategory(bill.type);
            // without a known category the row is hidden like an empty one
            if (defaultCategory == null) {
                view.setVisibility(View.GONE);
                view.setOnClickListener(null);
                continue;
            }
            view.setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(ViewIds.icon)).
                    setImageDrawable(UtilsKt.getIconDrawable(view.getContext(), defaultCategory));

            ((TextView) view.findViewById(ViewIds.text_category)).setText(defaultCategory.textRes);

            TextView textView = (TextView) view.findViewById(ViewIds.text_note);
            textView.setText(bill.note);

            TextView balanceText = (TextView) view.findViewById(ViewIds.text_balance);
            Context context = view.getContext();
            balanceText.setText(UtilsKt.formatAmount(context, bill.amount, amountFormat));

            TextView dateText = (TextView) view.findViewById(ViewIds.text_date);
            // The timestamp is read by Date as epoch milliseconds.
            dateText.setText(dateFormat.format(new Date(bill.timestamp)));

            // A click opens the bill by id; a new listener replaces the previous one on every
            // bind.
            view.setOnClickListener(new RecordClickListener(view, bill));
        }
    }

    /**
     * Plots aggregated amounts over the filter period for all expenses or for one category,
     * coloured with the primary colour or the category preset colour. It is hidden when there are
     * no expenses at all, even if a category is given.
     */
    public final void bindLineChart(ExpensesStructureHolder holder, BillCategory category) {

        if (records.isEmpty()) {
            holder.mLineChart.setVisibility(View.GONE);
            return;
        }

        Context context = holder.mView.getContext();
        holder.mLineChart.setVisibility(View.VISIBLE);
        ArrayList<Entry> values = new ArrayList<>();
        List list;
        // Both branches aggregate through the shared timeFilter. Each element is a Pair whose
        // second value is the y amount and whose first value feeds the axis labels.
        if (category == null) {
            list = TimeFilter.aggregateWithDefaults(timeFilter, records, false, BillSubtractFunction.FOR_ALL, 2);
        } else {
            // A selected category must have a record list; one missing from the map aborts with a
            // NullPointerException.
            ArrayList<Bill> categoryRecords = recordsByCategory.get(category);
            if (categoryRecords == null) {
                throw new NullPointerException();
            }
            list = TimeFilter.aggregateWithDefaults(timeFilter, categoryRecords, false, BillSubtractFunction.FOR_CATEGORY, 2);
        }
        // A single aggregated point is drawn twice, at x 0 and x 1 with the same y, so a flat line
        // appears instead of a lone point.
        if (list.size() == 1) {
            values.add(new Entry(0, (float) ((Number) ((Pair) list.get(0)).getSecond()).doubleValue()));
            values.add(new Entry(1, (float) ((Number) ((Pair) list.get(0)).getSecond()).doubleValue()));
        } else {
            // Otherwise each point's x is its index in the list: 0, 1, 2 and so on.
            float i = 0;
            for (Object item : list) {
                Pair pair = (Pair) item;
                values.add(new Entry(i, (float) ((Number) pair.getSecond()).doubleValue()));
                i += 1;
            }
        }

        LineDataSet set = new LineDataSet(values, "lalala");

        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setCubicIntensity(0.2f);
        set.setDrawFilled(true);
        set.setDrawCircles(false);
        set.setLineWidth(1.8f);
        set.setCircleRadius(4f);
        // The line and the fill use the same colour, so the shaded area matches the curve.
        set.setColor(category == null ? ContextCompat.getColor(context, R.color.colorPrimary) : ContextCompat.getColor(context,
                CategoryPresets.instance.getDefaultCategory(category).colorRes));
        set.setFillColor(category == null ? ContextCompat.getColor(context, R.color.colorPrimary) : ContextCompat.getColor(context,
                CategoryPresets.instance.getDefaultCategory(category).colorRes));
        set.setFillAlpha(100);
        set.setDrawHorizontalHighlightIndicator(false);
        // The fill reaches down to the left axis minimum, which is set to 0 below.
        set.setFillFormatter(new LineFillFormatter(holder));

        LineData data = new LineData(set);
        data.setDrawValues(false);

        // set data
        holder.mLineChart.setData(data);

        Description description = holder.mLineChart.getDescription();
        description.setEnabled(false);

        // With touch off, this chart cannot be highlighted or dragged.
        holder.mLineChart.setTouchEnabled(false);

        // enable / disable grid background
        holder.mLineChart.setDrawGridBackground(false);
        holder.mLineChart.setMaxHighlightDistance(300);

        XAxis xAxis = holder.mLineChart.getXAxis();
        xAxis.setEnabled(true);
        // X starts at 0 to match the first index used for the entries.
        xAxis.setAxisMinimum(0f);

        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelCount(4);

        // x index -> time of the point; a single point spans the whole filter range
        Map labels;
        if (list.size() == 1) {
            labels = MapsKt.mapOf(new Pair[] { new Pair<>(0, startTime), new Pair<>(1,
                    endTime) });
        } else {
            // Presizes the map from the list size with a floor of 16 buckets; for example, three
            // points give mapCapacity(3), which is raised to 16.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
            labels = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (Object item : list) {
                Pair pair = (Pair) item;
                // Keys are list positions, matching the x values given to the entries above.
                labels.put(list.indexOf(pair), pair.getFirst());
            }
        }
        // The formatter maps x positions to their times and also receives the period resolved from
        // the filter.
        xAxis.setValueFormatter(new DateAxisFormatter(labels, timeFilter.resolvePeriod()));

        YAxis leftAxis = holder.mLineChart.getAxisLeft();

        leftAxis.setEnabled(true);

        // Y starts at 0, which is also where the fill area ends.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(5);

        YAxis rightAxis = holder.mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend legend = holder.mLineChart.getLegend();
        legend.setEnabled(false);

        holder.mLineChart.setTouchEnabled(false);

        holder.mLineChart.animateY(ChartAnimation.getAnimationDuration(),
                ChartAnimation.getEasingFunction());
        holder.mLineChart.notifyDataSetChanged();
        holder.mLineChart.invalidate();
    }


    public final double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Row holder that looks up the pie chart, the line chart, the top-five block and its five rows
     * once, passing the chart cover layout to the header base class.
     */
    public static final class ExpensesStructureHolder extends ChartHeaderViewHolder {

        public final PieChart mChart;

        public final LineChart mLineChart;

        public final View mTopFiveLayout;

        /**
         * Holds exactly five row views in rank order; bindTopItems indexes 0 to 4 here.
         */
        public final ArrayList<View> mTops;

        public ExpensesStructureHolder(View view) {
            super(view, (ConstraintLayout) view.findViewById(ViewIds.chart_cover));
            PieChart pieChart = (PieChart) mView.findViewById(ViewIds.chart);
            mChart = pieChart;
            LineChart lineChart = (LineChart) view.findViewById(ViewIds.line_chart);
            mLineChart = lineChart;
            LinearLayout layout = (LinearLayout) view.findViewById(ViewIds.layout_top5_expenses);
            mTopFiveLayout = layout;
            View[] viewArr = new View[5];
            View top1 = view.findViewById(ViewIds.item_top1);
            viewArr[0] = top1;
            View top2 = view.findViewById(ViewIds.item_top2);
            viewArr[1] = top2;
            View top3 = view.findViewById(ViewIds.item_top3);
            viewArr[2] = top3;
            View top4 = view.findViewById(ViewIds.item_top4);
            viewArr[3] = top4;
            View top5 = view.findViewById(ViewIds.item_top5);
            viewArr[4] = top5;
            mTops = CollectionsKt.arrayListOf(viewArr);
        }
    }

    /**
     * Refilters through the base class, then rebuilds the expense list, the totals and the
     * per-category groups from the filtered values.
     */
    @Override
    public void applyFilter() {
        super.applyFilter();
        // Only negative amounts count as expenses; zero and positive bills are dropped.
        Collection<Bill> expenses = new ArrayList<>();
        for (Object value : getFilteredValues()) {
            Bill filteredValue = (Bill) value;
            if (filteredValue.amount < 0) {
                expenses.add(filteredValue);
            }
        }

        // The maps are cleared before regrouping, so categories from an earlier filter do not
        // linger.
        totalsByCategory.clear();
        recordsByCategory.clear();

        // The ascending sort puts the most negative amount first.
        records = CollectionsKt.sortedWith(expenses, new AmountComparator());

        totalAmount = 0.0;

        for (Bill record : records) {
            // Amounts are negated so totals are positive: −30 adds 30.
            totalAmount += -record.amount;
            // Grouping uses the parent of the bill's type; an unknown parent code aborts with a
            // NullPointerException.
            BillCategory category = BillCategory.lookup.findByCode(record.type.parentCode);

            if (category == null) {
                throw new NullPointerException();
            }

            // The first bill of a category starts its total, and later bills add to it.
            if (totalsByCategory.get(category) != null) {
                totalsByCategory.put(category, totalsByCategory.get(category) + (-record.amount));
            } else {
                totalsByCategory.put(category, -record.amount);
            }

            if (recordsByCategory.get(category) != null) {
                ArrayList<Bill> categoryRecords = recordsByCategory.get(category);
                if (categoryRecords != null) {
                    categoryRecords.add(record);
                }
            } else {
                // A new category gets a one-bill list that later bills append to, which keeps the
                // sorted order.
                recordsByCategory.put(category, CollectionsKt.arrayListOf(new Bill[] { record }));
            }
        }
    }

    /**
     * Resolves the time bounds for the filter type and stores them on this adapter and on
     * timeFilter. It then filters and regroups the same way applyFilter does.
     */
    @Override
    public void loadData(TimeFilterType timeFilterType, long startTime, long endTime) {
        Long[] times;
        // Today, yesterday and last month use complete ranges from the helpers. This week, month
        // and year run from the start of the period up to now. Any other type keeps the given
        // startTime and endTime.
        switch (timeFilterType) {
            case TODAY: {
                times = UtilsKt.getTodayRange();
                break;
            }
            case YESTERDAY: {
                times = UtilsKt.getYesterdayRange();
                break;
            }
            case THIS_MONTH: {
                times = new Long[] { UtilsKt.getThisMonthRange()[0], System.currentTimeMillis() };
                break;
            }
            case THIS_WEEK: {
                times = new Long[] { UtilsKt.getThisWeekRange()[0], System.currentTimeMillis() };
                break;
            }
            case THIS_YEAR: {
                times = new Long[] { UtilsKt.getThisYearRange()[0], System.currentTimeMillis() };
                break;
            }
            case LAST_MONTH: {
                times = UtilsKt.getLastMonthRange();
                break;
            }
            default: {
                times = new Long[] { startTime, endTime };
            }
        }

        this.startTime = times[0];
        this.endTime = times[1];
        // The bounds are copied into timeFilter as well, because bindLineChart later aggregates
        // with it.
        this.timeFilter.startTime = this.startTime;
        this.timeFilter.endTime = this.endTime;
        timeFilter.type = timeFilterType;

        // Calls the base filter directly rather than this class's applyFilter, so the expense
        // regrouping follows here.
        super.applyFilter();

        // As in applyFilter, only negative amounts are kept and the maps are rebuilt from scratch.
        Collection<Bill> expenses = new ArrayList<>();
        for (Object value : getFilteredValues()) {
            Bill filteredValue = (Bill) value;
            if (filteredValue.amount < 0) {
                expenses.add(filteredValue);
            }
        }

        totalsByCategory.clear();
        recordsByCategory.clear();

        records = CollectionsKt.sortedWith(expenses, new AmountComparator());

        totalAmount = 0.0;

        // Totals are accumulated as positive values and bills are grouped by parent category, with
        // the same NullPointerException on an unknown parent code.
        for (Bill record : records) {
            totalAmount += -record.amount;
            BillCategory category = BillCategory.lookup.findByCode(record.type.parentCode);

            if (category == null) {
                throw new NullPointerException();
            }

            if (totalsByCategory.get(category) != null) {
                totalsByCategory.put(category, totalsByCategory.get(category) + (-record.amount));
            } else {
                totalsByCategory.put(category, -record.amount);
            }

            if (recordsByCategory.get(category) != null) {
                ArrayList<Bill> categoryRecords = recordsByCategory.get(category);
                if (categoryRecords != null) {
                    categoryRecords.add(record);
                }
            } else {
                recordsByCategory.put(category, CollectionsKt.arrayListOf(new Bill[] { record }));
            }
        }
    }
}
