/*
 * Enumerates the chart kinds a HomeChart can name, each with an int code. It converts between
 * those codes, live chart items and newly built chart adapters. The static block at the end fills
 * BY_CODE after all constants exist, and LOOKUP reads that map. typeOf maps a live item to its
 * kind through an instanceof chain. createChartItem goes the other way: it builds an empty adapter
 * for a HomeChart's kind and hands it the HomeChart as its filter.
 */
package app.chart.adapter;

import app.bills.HomeChart;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

public enum ChartType {
    TOTAL_INCOME_EXPENSES(0),
    EXPENSES_STRUCTURE(1),
    CASH_FLOW(2),
    COMPARE_CASH_FLOW(3),
    COMPARE_EXPENSES(4),
    COMPARE_INCOME(5),
    INTEGRAL_CASH_FLOW(6),
    COMPARE_EXPENSES_STRUCTURE(7),
    BUDGET_CHART(8),
    NATURE_OF_SPENDING(9),
    STATISTIC_TABLE(10),
    RECENT_BILLS(11);

    /**
     * Codes run 0 to 11 with no gaps. They must stay unique, because BY_CODE keeps only the last
     * constant put under a given code.
     */
    public final int code;
    /**
     * Assigned only in the static block. fromCode reads it at call time, after class
     * initialization has filled it.
     */
    public static final Map<Integer, ChartType> BY_CODE;
    public static final ChartTypeLookup LOOKUP = new ChartTypeLookup();

    private ChartType(int code) {
        this.code = code;
    }

    public static final class ChartTypeLookup {
        private ChartTypeLookup() {
        }

        /**
         * Returns null for a code with no constant, such as 12 or -1, so callers must handle null.
         */
        public ChartType fromCode(int code) {
            return ChartType.BY_CODE.get(code);
        }

        /**
         * The first matching branch wins, so the order of checks decides the result for any class
         * that extends another class in this chain. An item that is none of these classes yields
         * null.
         */
        public ChartType typeOf(ChartItem chartItem) {
            ChartType chartType;
            // subclasses of CashFlowChartItem are checked before it
            if (chartItem instanceof IncomeExpensesChartAdapter) {
                chartType = ChartType.TOTAL_INCOME_EXPENSES;
            } else if (chartItem instanceof ExpensesStructureChart) {
                chartType = ChartType.EXPENSES_STRUCTURE;
            } else if (chartItem instanceof CompareCashFlowItem) {
                chartType = ChartType.COMPARE_CASH_FLOW;
            } else if (chartItem instanceof CompareExpensesItem) {
                chartType = ChartType.COMPARE_EXPENSES;
            } else if (chartItem instanceof IncomeChartAdapter) {
                chartType = ChartType.COMPARE_INCOME;
            } else if (chartItem instanceof CashFlowChartItem) {
                chartType = ChartType.CASH_FLOW;
            } else if (chartItem instanceof LineChartItem) {
                chartType = ChartType.INTEGRAL_CASH_FLOW;
            } else if (chartItem instanceof ExpenseStructureAdapter) {
                chartType = ChartType.COMPARE_EXPENSES_STRUCTURE;
            } else if (chartItem instanceof BudgetChartItem) {
                chartType = ChartType.BUDGET_CHART;
            } else if (chartItem instanceof StackedBarChartItem) {
                chartType = ChartType.NATURE_OF_SPENDING;
            } else if (chartItem instanceof StatisticTableAdapter) {
                chartType = ChartType.STATISTIC_TABLE;
            } else if (chartItem instanceof RecentBillsAdapter) {
                chartType = ChartType.RECENT_BILLS;
            } else {
                chartType = null;
            }

            return chartType;
        }

        /**
         * Each adapter starts with an empty bill list, and setFilter then receives the whole
         * HomeChart. A null chartType throws NullPointerException from the switch. The default
         * branch is not reached by the twelve current constants; a constant added without a case
         * here would throw NoWhenBranchMatchedException.
         */
        public BaseChartAdapter createChartItem(HomeChart homeChart) {
            BaseChartAdapter chartItem;
            switch (homeChart.chartType) {
                case TOTAL_INCOME_EXPENSES:
                    chartItem = new IncomeExpensesChartAdapter(EmptyList.INSTANCE);
                    break;
                case EXPENSES_STRUCTURE:
                    chartItem = new ExpensesStructureChart(EmptyList.INSTANCE);
                    break;
                case CASH_FLOW:
                    chartItem = new CashFlowChartItem(EmptyList.INSTANCE);
                    break;
                case COMPARE_CASH_FLOW:
                    chartItem = new CompareCashFlowItem(EmptyList.INSTANCE);
                    break;
                case COMPARE_EXPENSES:
                    chartItem = new CompareExpensesItem(EmptyList.INSTANCE);
                    break;
                case COMPARE_INCOME:
                    chartItem = new IncomeChartAdapter(EmptyList.INSTANCE);
                    break;
                case INTEGRAL_CASH_FLOW:
                    chartItem = new LineChartItem(EmptyList.INSTANCE);
                    break;
                case COMPARE_EXPENSES_STRUCTURE:
                    chartItem = new ExpenseStructureAdapter(EmptyList.INSTANCE);
                    break;
                case BUDGET_CHART:
                    chartItem = new BudgetChartItem(EmptyList.INSTANCE);
                    break;
                case NATURE_OF_SPENDING:
                    chartItem = new StackedBarChartItem(EmptyList.INSTANCE);
                    break;
                case STATISTIC_TABLE:
                    chartItem = new StatisticTableAdapter(EmptyList.INSTANCE);
                    break;
                case RECENT_BILLS:
                    chartItem = new RecentBillsAdapter(EmptyList.INSTANCE);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            chartItem.setFilter(homeChart);

            return chartItem;
        }
    }

    static {
        ChartType[] values = values();
        int initial = MapsKt.mapCapacity(values.length);
        // mapCapacity sizes the map from the constant count, and the result is never below 16.
        int capacity = initial < 16 ? 16 : initial;
        Map<Integer, ChartType> map = new LinkedHashMap<Integer, ChartType>(capacity);
        for (ChartType item : values) {
            // LinkedHashMap keeps insertion order, which is declaration order, so iterating
            // BY_CODE yields the constants in code order 0 to 11.
            map.put(Integer.valueOf(item.code), item);
        }

        BY_CODE = map;
    }
}
