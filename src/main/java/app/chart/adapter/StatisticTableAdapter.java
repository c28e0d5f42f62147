/*
 * Builds a statistics table for the filtered bills, comparing income (amounts zero or above) with
 * expenses (negative amounts). applyFilter recomputes every figure from scratch: counts, sums,
 * largest and smallest bills, averages per bill, and averages per day over the base class's
 * startTime..endTime range. bindViewHolder only formats those fields into the holder's twelve text
 * views, plus a net total in the header. applyFilter must therefore run before a bind for the
 * table to match the current filter.
 */
package app.chart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import app.bills.Bill;

import app.util.UtilsKt;

import com.ixveren.mywallet.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public final class StatisticTableAdapter extends BaseChartAdapter {
    /**
     * With this pattern and HALF_UP rounding, 1234.56 formats as "1,234.6", with one decimal and
     * groups of three.
     */
    public final DecimalFormat format;
    /**
     * Expense fields hold zero or negative values, because they are built only from negative
     * amounts.
     */
    public double incomeMax;
    public double expensesMax;
    public int incomeCount;
    public int expensesCount;
    public double incomeMin;
    public double expensesMin;
    public double incomeAvg;
    public double expensesAvg;
    public double incomeAvgPerDay;
    public double expensesAvgPerDay;
    public double incomeAmount;
    public double expensesAmount;

    public StatisticTableAdapter(List<Bill> values) {
        super(values);
        DecimalFormat decimalFormat = new DecimalFormat("#,###,##0.0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        this.format = decimalFormat;
        // Sentinel start values, so the first bill always replaces them; applyFilter sets them
        // again before each pass.
        this.incomeMin = Double.MAX_VALUE;
        this.expensesMin = Double.MIN_VALUE;
    }

    @Override
    public void applyFilter() {
        super.applyFilter();

        // Everything is reset, so a second filter pass never mixes with the results of the first.
        this.incomeCount = 0;
        this.expensesCount = 0;
        this.incomeMax = 0.0;
        this.expensesMax = 0.0;
        this.incomeMin = Double.MAX_VALUE;
        this.expensesMin = -Double.MAX_VALUE;
        this.incomeAvg = 0.0;
        this.expensesAvg = 0.0;
        this.incomeAvgPerDay = 0.0;
        this.expensesAvgPerDay = 0.0;
        this.incomeAmount = 0.0;
        this.expensesAmount = 0.0;


        List<Bill> tempValues = getFilteredValues();

        for (Bill bill : tempValues) {
            if (bill.amount >= 0) {
                this.incomeCount++;
                // incomeMax starts at 0.0, and any income amount is at least that large.
                this.incomeMax = Math.max(this.incomeMax, bill.amount);
                this.incomeMin = Math.min(this.incomeMin, bill.amount);
                this.incomeAmount += bill.amount;
            } else {
                this.expensesCount++;
                // Expenses are negative, so Math.min keeps the biggest spend: of -50 and -150,
                // expensesMax becomes -150.
                this.expensesMax = Math.min(this.expensesMax, bill.amount);
                // Math.max keeps the expense nearest zero: of -50 and -150, expensesMin becomes
                // -50. The -Double.MAX_VALUE start lets the first expense win.
                this.expensesMin = Math.max(this.expensesMin, bill.amount);
                this.expensesAmount += bill.amount;
            }
        }

        // A count of zero gives 0.0 instead of a division; incomes of 100 and 300 average to 200.
        this.incomeAvg = this.incomeCount == 0 ? 0.0 : this.incomeAmount / (double) this.incomeCount;
        this.expensesAvg = this.expensesCount == 0 ? 0.0 : this.expensesAmount / (double) this.expensesCount;
        // Minimums that were never updated are shown as zero
        this.incomeMin = this.incomeMin == Double.MAX_VALUE ? 0.0 : this.incomeMin;
        this.expensesMin = this.expensesMin == -Double.MAX_VALUE ? 0.0 : this.expensesMin;

        // Length of the selected time range in whole days
        long days = (endTime - startTime + 1000) / 86400000;
        // The sums are divided by the whole-day count; 700 of income over 7 days gives 100 per
        // day.
        this.incomeAvgPerDay = this.incomeAmount / days;
        this.expensesAvgPerDay = this.expensesAmount / days;

    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.bindViewHolder(holder, position);

        if (!(holder instanceof StatisticTableViewHolder)) {
            return;
        }

        Context context = holder.itemView.getContext();

        StatisticTableViewHolder statisticTableViewHolder = (StatisticTableViewHolder) holder;
        statisticTableViewHolder.titleText.setText(R.string.chart_statistic_table_title);
        statisticTableViewHolder.summaryText.setText(R.string.chart_statistic_table_summary);
        // The header shows the net total, income plus the negative expenses, formatted with the
        // shared amount format rather than this.format.
        statisticTableViewHolder.amountText
                .setText(UtilsKt.formatAmount(statisticTableViewHolder.mView.getContext(), incomeAmount + expensesAmount, UtilsKt.getAmountFormat()));

        // The counts are shown as plain integers, without amount formatting.
        statisticTableViewHolder.incomeCountText.setText(String.valueOf(incomeCount));
        statisticTableViewHolder.expensesCountText.setText(String.valueOf(expensesCount));
        statisticTableViewHolder.incomeMaxText.setText(UtilsKt.formatAmount(context, incomeMax, format));
        statisticTableViewHolder.expensesMaxText.setText(UtilsKt.formatAmount(context, expensesMax, format));
        statisticTableViewHolder.incomeMinText.setText(UtilsKt.formatAmount(context, incomeMin, format));
        statisticTableViewHolder.expensesMinText.setText(UtilsKt.formatAmount(context, expensesMin, format));
        statisticTableViewHolder.incomeAvgText.setText(UtilsKt.formatAmount(context, incomeAvg, format));
        statisticTableViewHolder.expensesAvgText.setText(UtilsKt.formatAmount(context, expensesAvg, format));
        statisticTableViewHolder.incomeAvgPerDayText.setText(UtilsKt.formatAmount(context, incomeAvgPerDay, format));
        statisticTableViewHolder.expensesAvgPerDayText.setText(UtilsKt.formatAmount(context, expensesAvgPerDay, format));
        statisticTableViewHolder.incomeAmountText.setText(UtilsKt.formatAmount(context, incomeAmount, format));
        statisticTableViewHolder.expensesAmountText.setText(UtilsKt.formatAmount(context, expensesAmount, format));
    }

    @Override
    public ChartViewType getViewType() {
        return ChartViewType.SATISTIC_TABLE;
    }

    public static final class StatisticTableViewHolder extends ChartHeaderViewHolder {
        public final TextView incomeCountText;
        public final TextView expensesCountText;
        public final TextView incomeMaxText;
        public final TextView expensesMaxText;
        public final TextView incomeMinText;
        public final TextView expensesMinText;
        public final TextView incomeAvgText;
        public final TextView expensesAvgText;
        public final TextView incomeAvgPerDayText;
        public final TextView expensesAvgPerDayText;
        public final TextView incomeAmountText;
        public final TextView expensesAmountText;

        public StatisticTableViewHolder(View view) {
            // Passes null where RecentBillsViewHolder passes its chart_cover layout.
            super(view,  null);

            // All twelve text views are looked up once here and reused on every bind.
            TextView textView = (TextView) this.mView.findViewById(ViewIds.textview_income_count);
            this.incomeCountText = textView;
            textView = (TextView)this.mView.findViewById(ViewIds.textview_expenses_count);
            this.expensesCountText = textView;
            textView = (TextView)this.mView.findViewById(ViewIds.textview_income_max);
            this.incomeMaxText = textView;
            textView = (TextView)this.mView.findViewById(ViewIds.textview_expenses_max);
            this.expensesMaxText = textView;
            textView = (TextView)this.mView.findViewById(ViewIds.textview_income_min);
            this.incomeMinText = textView;
            textView = (TextView)this.mView.findViewById(ViewIds.textview_expenses_min);
            this.expensesMinText = textView;
            textView = (TextView)this.mView.findViewById(ViewIds.textview_income_avg);
            this.incomeAvgText = textView;
            textView = (TextView)this.mView.findViewById(ViewIds.textview_expenses_avg);
            this.expensesAvgText = textView;
            textView = (TextView)this.mView.findViewById(ViewIds.textview_income_avg_per_day);
            this.incomeAvgPerDayText = textView;
            textView = (TextView)this.mView.findViewById(ViewIds.textview_expenses_avg_per_day);
            this.expensesAvgPerDayText = textView;
            textView = (TextView)this.mView.findViewById(ViewIds.textview_income_amount);
            this.incomeAmountText = textView;
            textView = (TextView)this.mView.findViewById(ViewIds.textview_expenses_amount);
            this.expensesAmountText = textView;
        }
    }
}
