package app.chart.adapter;

import static app.chart.adapter.Cards.assertStacks;
import static app.chart.adapter.Cards.assertYs;
import static app.chart.adapter.Cards.bills;
import static app.chart.adapter.Cards.card;
import static app.chart.adapter.Cards.ranged;
import static app.chart.adapter.Cards.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bills.Bill;
import app.bills.BillCategory;
import app.res.ViewIds;
import app.util.UtilsKt;

import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.ixveren.mywallet.ui.AddRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ChartCardsTest {

    @Test
    public void cashFlowHasIncomeAndExpenseBarsPerDayANetLineAndTheNetTotal() {
        // In the sample range, the first day has income 500 and expense 120, and the next two days
        // have expenses of 80 and 50.
        CombinedChartItem.CombinedChartHolder h = card(ChartPage.ANALYZE_PAGE, ranged(new CashFlowChartItem(bills())));
        assertEquals("Cash flow", h.titleText.getText().toString());
        assertEquals("March 1 to March 4", h.getDateText().getText().toString());
        // Net total: 500 - (120 + 80 + 50) = 250.
        assertEquals("¥250.00", h.amountText.getText().toString());
        assertEquals(View.GONE, h.getFooter().getVisibility());
        CombinedData data = h.chart.getData();
        // Each day is one stack of {income, expense}, with expenses drawn negative.
        assertStacks(data.getBarData().getDataSetByIndex(0), new float[]{500, -120}, new float[]{0, -80}, new float[]{0, -50});
        // The net per day is 500 - 120 = 380, then -80, then -50.
        assertYs(data.getLineData().getDataSetByIndex(0), 380, -80, -50);
    }

    @Test
    public void comparisonCardsDrawThisPeriodAsBarsAndThePreviousPeriodAsALine() {
        CombinedChartItem.CombinedChartHolder h = card(ChartPage.ANALYZE_PAGE, ranged(new CompareCashFlowItem(bills())));
        assertEquals("Cash flow comparison", h.titleText.getText().toString());
        assertEquals("¥250.00", h.amountText.getText().toString());
        // This period's bars show the daily net, split so a positive net stacks above the axis and
        // a negative one below.
        assertStacks(h.chart.getData().getBarData().getDataSetByIndex(0), new float[]{380, 0}, new float[]{0, -80}, new float[]{0, -50});
        // February 27 to 29: nothing, -40, +200
        assertYs(h.chart.getData().getLineData().getDataSetByIndex(0), 0, -40, 200);

        h = card(ChartPage.ANALYZE_PAGE, ranged(new CompareExpensesItem(bills())));
        assertEquals("Expenses comparison", h.titleText.getText().toString());
        assertEquals("¥250.00", h.amountText.getText().toString());
        assertYs(h.chart.getData().getBarData().getDataSetByIndex(0), 120, 80, 50);
        // Expenses are drawn positive here. The previous period spent only 40, on its second day.
        assertYs(h.chart.getData().getLineData().getDataSetByIndex(0), 0, 40, 0);

        h = card(ChartPage.ANALYZE_PAGE, ranged(new IncomeChartAdapter(bills())));
        assertEquals("Income comparison", h.titleText.getText().toString());
        assertEquals("¥500.00", h.amountText.getText().toString());
        assertYs(h.chart.getData().getBarData().getDataSetByIndex(0), 500, 0, 0);
        // The previous period's only income, 200, came on its third day.
        assertYs(h.chart.getData().getLineData().getDataSetByIndex(0), 0, 0, 200);
    }

    @Test
    public void totalsCardHasAnIncomeAndAnExpensesBarWithTheirTotalsInTheLegend() {
        HorizontalBarChartItem.HorizontalBarChartHolder h = card(ChartPage.ANALYZE_PAGE, ranged(new IncomeExpensesChartAdapter(bills())));
        assertEquals("Income and expenses", h.titleText.getText().toString());
        assertEquals("¥250.00", h.amountText.getText().toString());
        // Both bars are positive; only the legend marks expenses as negative.
        assertYs(h.chart.getData().getDataSetByIndex(0), 500, 250);
        LegendEntry[] legend = h.chart.getLegend().getEntries();
        assertEquals("Income ¥500.00", legend[0].label);
        assertEquals("Expenses -¥250.00", legend[1].label);
    }

    @Test
    public void totalsCardBoundAgainForARangeWithoutBillsDropsItsBars() {
        IncomeExpensesChartAdapter card = ranged(new IncomeExpensesChartAdapter(bills()));
        RecyclerView list = Cards.show(Cards.activity(), ChartPage.ANALYZE_PAGE, card);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(0);
        // This custom range holds none of the sample bills. Rebinding the same holder must clear
        // its chart data rather than keep the old bars.
        card.loadData(app.timefilter.TimeFilterType.CUSTOM, Cards.at(0, 1, 0), Cards.at(0, 8, 0));
        list.getAdapter().bindViewHolder(h, 0);
        assertNull(((HorizontalBarChartItem.HorizontalBarChartHolder) h).chart.getData());
    }

    @Test
    public void expenseStructureSplitsSpendingByParentCategoryAndASliceNarrowsTrendAndTopFive() {
        ExpensesStructureChart.ExpensesStructureHolder h = card(ChartPage.ANALYZE_PAGE, ranged(new ExpensesStructureChart(bills())));
        assertEquals("Expense structure", h.titleText.getText().toString());
        assertEquals("¥250.00", h.amountText.getText().toString());
        // The center text is the total spend, shown without currency or decimals.
        assertEquals("All\n250", h.mChart.getCenterText().toString());
        // Food is 120 (lunch) + 50 (chips) = 170, and Housing is the 80 rent.
        assertYs(h.mChart.getData().getDataSetByIndex(0), 170, 80);
        assertEquals("Food", h.mChart.getData().getDataSetByIndex(0).getEntryForIndex(0).getLabel());
        assertYs(h.mLineChart.getData().getDataSetByIndex(0), 120, 80, 50);
        // Top rows run from the largest spend down.
        assertRows(h.mTops, "lunch", "march rent", "chips");
        assertEquals("-¥120.00", text(h.mTops.get(0), ViewIds.text_balance));
        assertEquals("Fast food", text(h.mTops.get(0), ViewIds.text_category));

        h.mChart.highlightValue(0f, 0); // the Food slice
        // With Food selected, the rent day drops to 0 and the rent row leaves the top list.
        assertYs(h.mLineChart.getData().getDataSetByIndex(0), 120, 0, 50);
        assertRows(h.mTops, "lunch", "chips");

        h.mChart.highlightValue(9f, 0); // no slice: selection cleared
        assertYs(h.mLineChart.getData().getDataSetByIndex(0), 120, 80, 50);
        assertRows(h.mTops, "lunch", "march rent", "chips");
    }

    /**
     * The first rows must be visible and carry the given notes in order. Every row past them must
     * be hidden.
     */
    private static void assertRows(List<View> rows, String... notes) {
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(i < notes.length ? View.VISIBLE : View.GONE, rows.get(i).getVisibility());
            if (i < notes.length) assertEquals(notes[i], text(rows.get(i), ViewIds.text_note));
        }
    }

    @Test
    public void expenseStructureComparisonStacksThePreviousPeriodAgainstThisOnePerCategory() {
        HorizontalBarChartItem.HorizontalBarChartHolder h = card(ChartPage.ANALYZE_PAGE, ranged(new ExpenseStructureAdapter(bills())));
        assertEquals("Expense structure comparison", h.titleText.getText().toString());
        assertEquals("¥250.00", h.amountText.getText().toString());
        // ordered by both periods together: Housing (0 + 80), then Food (40 + 170)
        assertStacks(h.chart.getData().getDataSetByIndex(0), new float[]{0, 80}, new float[]{-40, 170});
        // Labels sit at x = 1 and 2 in the stack order. The previous period's Food, 40, is stacked
        // negative beside this period's 170.
        assertEquals("Housing", h.chart.getXAxis().getValueFormatter().getFormattedValue(1f));
        assertEquals("Food", h.chart.getXAxis().getValueFormatter().getFormattedValue(2f));
    }

    @Test
    public void integralCashFlowIsTheRunningNetTotal() {
        BaseLineChartItem.LineChartHolder h = card(ChartPage.ANALYZE_PAGE, ranged(new LineChartItem(bills())));
        assertEquals("Integral cash flow", h.titleText.getText().toString());
        assertEquals("¥250.00", h.amountText.getText().toString());
        // Running net: 380, then 380 - 80 = 300, then 300 - 50 = 250, ending at the net total.
        assertYs(h.chart.getData().getDataSetByIndex(0), 380, 300, 250);
    }

    @Test
    public void natureOfSpendingStacksMustNeedAndWantFromExpensesOnly() {
        // Each day is one stack of three slots. The 80 rent, the 120 lunch and the 50 chips each
        // land in a different slot.
        BarChartItem.BarChartViewHolder h = card(ChartPage.ANALYZE_PAGE, ranged(new StackedBarChartItem(bills())));
        assertEquals("Nature of spending", h.titleText.getText().toString());
        assertEquals("¥250.00", h.amountText.getText().toString());
        // the wage (no necessity) stays out of the need stack
        assertStacks(h.chart.getData().getDataSetByIndex(0), new float[]{0, 120, 0}, new float[]{80, 0, 0}, new float[]{0, 0, 50});
    }

    @Test
    public void recentBillsShowsTheFiveNewestOfTheMonthAndATapOpensTheBill() {
        long month = UtilsKt.getThisMonthRange()[0];
        List<Bill> bills = new ArrayList<>();
        // Six bills one minute apart, where b6 is the newest and each spends its own index. Last
        // month's bill must not appear.
        for (int i = 6; i >= 1; i--) {
            bills.add(new Bill("b" + i, month + i * 60000L, -i, BillCategory.FAST_FOOD, "note " + i));
        }
        bills.add(new Bill("old", month - 60000L, -9.0, BillCategory.RENT, "last month"));
        AppCompatActivity activity = Cards.activity();
        RecentBillsAdapter.RecentBillsViewHolder h = (RecentBillsAdapter.RecentBillsViewHolder)
                Cards.show(activity, ChartPage.HOME, new RecentBillsAdapter(bills)).findViewHolderForAdapterPosition(0);
        assertEquals("Recent bills", h.titleText.getText().toString());
        assertEquals(View.GONE, h.amountText.getVisibility());
        // Only the five newest are shown, so b1 drops out along with last month's bill.
        assertRows(h.mTops, "note 6", "note 5", "note 4", "note 3", "note 2");
        assertEquals("-¥6.00", text(h.mTops.get(0), ViewIds.text_balance));

        // The second row is b5, and a tap opens the record page with its id.
        h.mTops.get(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddRecordActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("b5", opened.getStringExtra(AddRecordActivity.BILL_ID_KEY));
    }

    @Test
    public void statisticsTableCountsExtremesAveragesAndTotalsForIncomeAndExpenses() {
        StatisticTableAdapter.StatisticTableViewHolder h = card(ChartPage.ANALYZE_PAGE, ranged(new StatisticTableAdapter(bills())));
        assertEquals("Statistics", h.titleText.getText().toString());
        assertEquals("¥250.00", h.amountText.getText().toString());
        // Income is one bill of 500 over the three-day range, so 500 / 3 = 166.7 per day. Expenses
        // total 120 + 80 + 50 = 250 over three bills, so the average and the per-day figure are
        // both 250 / 3 = 83.3. Max is the largest spend (-120) and min the smallest (-50).
        View v = h.mView;
        String[][] rows = {
                {"1", "¥500.0", "¥500.0", "¥500.0", "¥166.7", "¥500.0"},
                {"3", "-¥120.0", "-¥50.0", "-¥83.3", "-¥83.3", "-¥250.0"}};
        int[][] ids = {
                {ViewIds.textview_income_count, ViewIds.textview_income_max, ViewIds.textview_income_min,
                        ViewIds.textview_income_avg, ViewIds.textview_income_avg_per_day, ViewIds.textview_income_amount},
                {ViewIds.textview_expenses_count, ViewIds.textview_expenses_max, ViewIds.textview_expenses_min,
                        ViewIds.textview_expenses_avg, ViewIds.textview_expenses_avg_per_day, ViewIds.textview_expenses_amount}};
        for (int side = 0; side < 2; side++) {
            for (int i = 0; i < 6; i++) assertEquals(rows[side][i], text(v, ids[side][i]));
        }
    }

    @Test
    public void aCardWithNoBillsInItsRangeShowsItsNoDataCover() {
        CashFlowChartItem empty = new CashFlowChartItem(bills());
        // A custom range that holds none of the sample bills.
        empty.loadData(app.timefilter.TimeFilterType.CUSTOM, Cards.at(0, 1, 0), Cards.at(0, 8, 0));
        CombinedChartItem.CombinedChartHolder h = card(ChartPage.ANALYZE_PAGE, empty);
        // The footer serves as the no-data cover.
        assertEquals(View.VISIBLE, h.getFooter().getVisibility());
    }
}
