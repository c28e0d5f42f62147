/*
 * Lists bills under a single summary header in a RecyclerView. Position 0 is the header and
 * position n shows items[n - 1], so the row count is the bill count plus one. The header shows the
 * period label or a custom date range, the income and expense totals, and two small line charts
 * built by aggregating the bills through a TimeFilter and styled by configureChart. The items,
 * period, range and total fields are public and are read at bind time, so they must be set before
 * rows are bound. Each record row stores its Bill as a tag for one shared click listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UtilsKt;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixveren.mywallet.R;

import app.analytics.CategoryPresets;
import app.bills.Bill;
import app.bills.BillCategory;
import app.res.ViewIds;
import app.screenshot.RecordContract;
import app.timefilter.TimeFilter;
import app.timefilter.TimeFilterType;
import app.ui.category.model.CategoryItem;
import app.common.util.helpers.CommonUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class RecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Built once in the constructor with this adapter and attached to every record row; rows differ
   * only by their tag.
   */
  public final View.OnClickListener itemClickListener;
  /**
   * Used for every record row's date, and for a custom header range whose two ends fall in
   * different years.
   */
  public final DateFormat fullDateFormat;
  public final DateFormat shortDateFormat;
  /**
   * Formats both header totals and each row's amount through formatAmount.
   */
  public final DecimalFormat amountFormat;
  public final RecordContract.RecordContractCallback callback;
  /**
   * Bills for the record rows; the bill at index i is drawn at position i + 1 because position 0
   * is the header.
   */
  public List<Bill> items;
  /**
   * Starts as THIS_MONTH. CUSTOM switches the header to an explicit date range, and TODAY or
   * YESTERDAY skip aggregation and draw flat charts.
   */
  public TimeFilterType period;
  /**
   * Start of the header's time filter for every period. rangeEnd is used only for CUSTOM, where it
   * also ends the shown range. Both stay 0 until they are set.
   */
  public long rangeStart;
  public long rangeEnd;
  /**
   * The header shows these totals as given. The adapter never derives them from items, so whoever
   * sets items must keep them in step.
   */
  public double expenses;
  public double income;

  @Override
  public int getItemCount() {
    // One extra row holds the header: three bills give four rows, and an empty list still gives
    // one.
    return items.size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    // Type 0 is the header; onCreateViewHolder treats every other type as a record row.
    return position == 0 ? 0 : 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder == null) {
      Intrinsics.checkNotNullParameter(null, "holder");
      throw null;
    }
    // The branch follows the holder's class, which matches the type returned for position 0.
    if (holder instanceof RecordListAdapter.HeaderViewHolder) {
      HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
      String string;
      if (period == TimeFilterType.CUSTOM) {
        // A custom range uses the short date format when both bounds fall in one year, and the full
        // format otherwise.
        DateFormat dateFormat = UtilsKt.isSameYear(rangeStart, rangeEnd)
                ? shortDateFormat : fullDateFormat;
        string = headerHolder.rootView.getContext().getString(R.string.record_activity_date_to);
        // Joins the start date, the record_activity_date_to text and the end date with single
        // spaces.
        string = dateFormat.format(new Date(rangeStart)) + " " + string + " " + dateFormat.format(new Date(rangeEnd));
      } else {
        Context context = headerHolder.rootView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "holder.mView.context");
        string = period.getLabel(context);
      }
      headerHolder.dateText.setText(string);
      TextView view = headerHolder.incomeText;
      Context context = headerHolder.rootView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "holder.mView.context");
      view.setText(UtilsKt.formatAmount(context, income, amountFormat));
      view = headerHolder.expensesText;
      context = headerHolder.rootView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "holder.mView.context");
      view.setText(UtilsKt.formatAmount(context, expenses, amountFormat));
      LineChart expensesChart = headerHolder.expensesChart;
      LineChart incomeChart = headerHolder.incomeChart;
      // The filter ends at rangeEnd only for CUSTOM. Other periods run from rangeStart to the
      // current time, read once per header bind.
      TimeFilter filter = new TimeFilter(period, rangeStart,
              period == TimeFilterType.CUSTOM ? rangeEnd
                      : System.currentTimeMillis(), null, 8);


      List<Pair<Long, Double>> incomeList;
      List<Pair<Long, Double>> expenseList;
      if (this.period != TimeFilterType.TODAY && this.period != TimeFilterType.YESTERDAY) {
        // Expenses use BillAmountAccumulator.negativeAdjuster and income uses positiveAdjuster.
        // Each result is a list of (time, value) pairs, and only the values are plotted below.
        expenseList = filter.aggregate(items, false, BillAmountAccumulator.negativeAdjuster);
        // Pad with two zero points when there is at most one value.
        if (expenseList.size() <= 1) {
          // A list with one value loses it: a single point of 50 is replaced by two zero points,
          // so the chart draws a flat line at zero.
          expenseList.clear();
          expenseList.addAll(CollectionsKt.mutableListOf(new Pair<>(0L, 0.0),
                  new Pair<>(0L, 0.0)));
        }

        incomeList = filter.aggregate(items, false, BillAmountAccumulator.positiveAdjuster);
        if (incomeList.size() <= 1) {
          incomeList.clear();
          incomeList.addAll(CollectionsKt.mutableListOf(new Pair<>(0L, 0.0),
                  new Pair<>(0L, 0.0)));
        }
      } else {
        // Single-day periods show a flat line.
        expenseList = CollectionsKt.mutableListOf(new Pair<>(0L, 0.0),
                new Pair<>(0L, 0.0));
        incomeList = CollectionsKt.mutableListOf(new Pair<>(0L, 0.0),
                new Pair<>(0L, 0.0));
      }

      // Points are spaced by index, not by time: three pairs become x = 0, 1 and 2, with each
      // Double value narrowed to float.
      ArrayList<Entry> values = new ArrayList<>();
      float x = 0.0F;
      for (Pair<Long, Double> pair : expenseList) {
        values.add(new Entry(x, pair.getSecond().floatValue()));
        ++x;
      }
      LineDataSet dataSet = new LineDataSet(values, "");
      // Expenses draw in the dark primary color and income in white; both charts then get the same
      // styling.
      dataSet.setColor(ContextCompat.getColor(expensesChart.getContext(), R.color.colorPrimaryDark));
      this.configureChart(expensesChart, dataSet);
      values = new ArrayList<>();
      x = 0.0F;
      for (Pair<Long, Double> pair : incomeList) {
        values.add(new Entry(x, pair.getSecond().floatValue()));
        ++x;
      }
      dataSet = new LineDataSet(values, "");
      dataSet.setColor(Color.WHITE);
      configureChart(incomeChart, dataSet);
    } else if (holder instanceof RecordListAdapter.RecordViewHolder) {
      // Row positions are shifted by the header, so position 1 shows items[0].
      BillCategory type = items.get(position - 1).type;
      CategoryItem category = CategoryPresets.instance.findCategory(type);
      // Every bill type must match a preset category; an unknown type fails here.
      if (category == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      RecordViewHolder recordHolder = (RecordViewHolder) holder;
      recordHolder.icon.setImageDrawable(UtilsKt.getIconDrawable(recordHolder.rootView.getContext(), category));
      recordHolder.categoryText.setText(category.textRes);
      TextView balanceView;
      Context context;
      int color;
      // Zero counts with income and is shown green; only negative amounts are red.
      if (items.get(position - 1).amount >= 0) {
        balanceView = recordHolder.balanceText;
        context = recordHolder.rootView.getContext();
        color = R.color.chart_bar_green;
      } else {
        balanceView = recordHolder.balanceText;
        context = recordHolder.rootView.getContext();
        color = R.color.chart_bar_red;
      }
      balanceView.setTextColor(ContextCompat.getColor(context, color));
      balanceView = recordHolder.balanceText;
      context = recordHolder.rootView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "holder.mView.context");
      balanceView.setText(UtilsKt.formatAmount(context, items.get(position - 1).amount, amountFormat));
      recordHolder.noteText.setText(items.get(position - 1).note);
      TextView view = recordHolder.dateText;
      DateFormat dateFormat = fullDateFormat;
      long timestamp = items.get(position - 1).timestamp;
      view.setText(dateFormat.format(new Date(timestamp)));
      View itemView = recordHolder.rootView;
      // The tag is reset on every bind, so a recycled row carries the bill now at its position.
      itemView.setTag(items.get(position - 1));
      itemView.setOnClickListener(itemClickListener);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (parent == null) {
      Intrinsics.checkNotNullParameter(null, "parent");
      throw null;
    }
    RecyclerView.ViewHolder holder;
    // Any non-zero type inflates the record layout; only 0 gets the header.
    if (viewType != 0) {
      View view = CommonUtils.inflate(parent, R.layout.fragment_record_list_item, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      holder = new RecordListAdapter.RecordViewHolder(view);
    } else {
      View view = CommonUtils.inflate(parent, R.layout.fragment_record_list_header, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      holder = new RecordListAdapter.HeaderViewHolder(view);
    }
    return holder;
  }

  /**
   * Styles one data set and puts it in the chart. The line is a smooth horizontal bezier of width
   * 4 with no fill, circles or value labels. The chart's description, axes, legend and grid
   * background are all hidden, and touch is turned off.
   */
  public final void configureChart(LineChart chart, LineDataSet dataSet) {
    // Color.alpha(0) yields 0, the fully transparent color value, so highlights draw nothing
    // visible.
    dataSet.setHighLightColor(Color.alpha(0));
    dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
    dataSet.setDrawFilled(false);
    dataSet.setDrawCircles(false);
    dataSet.setLineWidth(4.0F);
    LineData lineData = new LineData(dataSet);
    lineData.setDrawValues(false);
    chart.setData(lineData);
    Description description = chart.getDescription();
    Intrinsics.checkExpressionValueIsNotNull(description, "chart.description");
    description.setEnabled(false);
    chart.setDrawGridBackground(false);
    chart.setMaxHighlightDistance(300.0F);
    XAxis xAxis = chart.getXAxis();
    Intrinsics.checkExpressionValueIsNotNull(xAxis, "xAxis");
    xAxis.setEnabled(false);
    xAxis.setAvoidFirstLastClipping(true);
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawGridLines(false);
    xAxis.setDrawAxisLine(false);
    YAxis yAxis = chart.getAxisLeft();
    Intrinsics.checkExpressionValueIsNotNull(yAxis, "yAxis");
    yAxis.setEnabled(false);
    YAxis yRightAxis = chart.getAxisRight();
    Intrinsics.checkExpressionValueIsNotNull(yRightAxis, "chart.axisRight");
    yRightAxis.setEnabled(false);
    Legend legend = chart.getLegend();
    Intrinsics.checkExpressionValueIsNotNull(legend, "chart.legend");
    legend.setEnabled(false);
    chart.setTouchEnabled(false);
    // The Y animation runs for 1000 ms on every header bind. notifyDataSetChanged and invalidate
    // then make the chart recompute and redraw with the new data.
    chart.animateY(1000, Easing.EaseOutSine);
    chart.notifyDataSetChanged();
    chart.invalidate();
  }

  /**
   * Starts with an empty bill list and THIS_MONTH, so a first bind shows only the header.
   */
  public RecordListAdapter(RecordContract.RecordContractCallback callback) {
    this.callback = callback;
    this.items = new ArrayList<>();
    this.fullDateFormat = UtilsKt.getShortDateFormat();
    this.shortDateFormat = UtilsKt.getLongDateFormat();
    this.amountFormat = UtilsKt.getAmountFormat();
    this.period = TimeFilterType.THIS_MONTH;
    this.itemClickListener = new BillClickListener(this);
  }


  /**
   * Looks up the header's three text views and two charts. A view missing from the layout fails at
   * once with its name.
   */
  public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView dateText;
    public final TextView incomeText;
    public final TextView expensesText;
    public final LineChart incomeChart;
    public final LineChart expensesChart;

    public HeaderViewHolder(View mView) {
      super(mView);
      if (mView == null) {
        Intrinsics.checkNotNullParameter(null, "mView");
        throw null;
      }
      this.rootView = mView;
      TextView view = (TextView) this.rootView.findViewById(ViewIds.text_date_header);
      Intrinsics.checkExpressionValueIsNotNull(view, "mView.text_date_header");
      this.dateText = view;
      view = (TextView) this.rootView.findViewById(ViewIds.text_income_header);
      Intrinsics.checkExpressionValueIsNotNull(view, "mView.text_income_header");
      this.incomeText = view;
      view = (TextView) this.rootView.findViewById(ViewIds.text_expenses_header);
      Intrinsics.checkExpressionValueIsNotNull(view, "mView.text_expenses_header");
      this.expensesText = view;
      LineChart chart = (LineChart) this.rootView.findViewById(ViewIds.chart_income);
      Intrinsics.checkExpressionValueIsNotNull(chart, "mView.chart_income");
      this.incomeChart = chart;
      chart = (LineChart) this.rootView.findViewById(ViewIds.chart_expenses);
      Intrinsics.checkExpressionValueIsNotNull(chart, "mView.chart_expenses");
      this.expensesChart = chart;
    }
  }

  /**
   * Looks up the row's icon and four text views, each checked non-null with its name.
   */
  public final class RecordViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final ImageView icon;
    public final TextView categoryText;
    public final TextView noteText;
    public final TextView balanceText;
    public final TextView dateText;

    public RecordViewHolder(View mView) {
      super(mView);
      if (mView == null) {
        Intrinsics.checkNotNullParameter(null, "mView");
        throw null;
      }
      this.rootView = mView;
      ImageView iconView = (ImageView) this.rootView.findViewById(ViewIds.icon);
      Intrinsics.checkExpressionValueIsNotNull(iconView, "mView.icon");
      this.icon = iconView;
      TextView view = (TextView) this.rootView.findViewById(ViewIds.text_category);
      Intrinsics.checkExpressionValueIsNotNull(view, "mView.text_category");
      this.categoryText = view;
      view = (TextView) this.rootView.findViewById(ViewIds.text_note);
      Intrinsics.checkExpressionValueIsNotNull(view, "mView.text_note");
      this.noteText = view;
      view = (TextView) this.rootView.findViewById(ViewIds.text_balance);
      Intrinsics.checkExpressionValueIsNotNull(view, "mView.text_balance");
      this.balanceText = view;
      view = (TextView) this.rootView.findViewById(ViewIds.text_date);
      Intrinsics.checkExpressionValueIsNotNull(view, "mView.text_date");
      this.dateText = view;
    }


    @Override
    public String toString() {
      // Appends the category, balance and date views to the holder's default text.
      String result = (new StringBuilder(super.toString() + " '" + "Category:" + this.categoryText + " " + "Balance:" + this.balanceText + " " + "Date " + this.dateText)).toString();
      Intrinsics.checkExpressionValueIsNotNull(result, "StringBuilder(super.toSt\u2026              .toString()");
      return result;
    }

  }
}
