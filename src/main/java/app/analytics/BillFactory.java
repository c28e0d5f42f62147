/*
 * Assembles the chart rows for a set of bills: one factory method hands the same bill list to each
 * chart and table adapter and returns them together as a single list of ChartItem.
 */
package app.analytics;

import app.bills.Bill;

import app.chart.adapter.BottomItem;
import app.chart.adapter.CashFlowChartItem;
import app.chart.adapter.ChartItem;
import app.chart.adapter.CompareCashFlowItem;
import app.chart.adapter.CompareExpensesItem;
import app.chart.adapter.ExpenseStructureAdapter;
import app.chart.adapter.ExpensesStructureChart;
import app.chart.adapter.IncomeChartAdapter;
import app.chart.adapter.IncomeExpensesChartAdapter;
import app.chart.adapter.LineChartItem;
import app.chart.adapter.RecentBillsAdapter;
import app.chart.adapter.StackedBarChartItem;
import app.chart.adapter.StatisticTableAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class BillFactory {
    public static final List<ChartItem> createBills(List<Bill> bills) {
        if (bills == null) {
            Intrinsics.checkNotNullParameter(null, "bills");
            throw null;
        }
        // Twelve rows in fixed order: eleven adapters built from bills, then a BottomItem that
        // takes no data. The returned ArrayList is mutable, so callers may add or remove rows.
        return CollectionsKt.arrayListOf(new ChartItem[]{new IncomeExpensesChartAdapter(bills), new ExpensesStructureChart(bills), new CashFlowChartItem(bills), new RecentBillsAdapter(bills), new LineChartItem(bills), new StackedBarChartItem(bills), new ExpenseStructureAdapter(bills), new CompareCashFlowItem(bills), new CompareExpensesItem(bills), new IncomeChartAdapter(bills), new StatisticTableAdapter(bills), new BottomItem()});
    }
}
