/*
 * Translates a ChartViewType constant into a case number from 1 to 15 through an array indexed by
 * the constant's ordinal, so a switch on view type can branch on that number. The array is sized
 * by values().length, so every ordinal is a valid index.
 */
package app.chart.adapter;

/** Maps each ChartViewType ordinal to its switch case index. */
public final class ChartTypeOrdinalMap {
    /**
     * A constant without an entry below keeps the default 0, which matches none of the numbered
     * cases; for example, LINE_CHART maps to 1 and RECENT_BILLS maps to 15.
     */
    public static final int[] $SwitchMap$app$chart$adapter$ChartViewType = new int[ChartViewType.values().length];

    static {
        $SwitchMap$app$chart$adapter$ChartViewType[ChartViewType.LINE_CHART.ordinal()] = 1;
        $SwitchMap$app$chart$adapter$ChartViewType[ChartViewType.PIE_CHART.ordinal()] = 2;
        $SwitchMap$app$chart$adapter$ChartViewType[ChartViewType.BAR_CHART.ordinal()] = 3;
        $SwitchMap$app$chart$adapter$ChartViewType[ChartViewType.HORIZONTAL_BAR_CHART.ordinal()] = 4;
        $SwitchMap$app$chart$adapter$ChartViewType[ChartViewType.EXPENSES_STRUCTURE_CHART.ordinal()] = 5;
        $SwitchMap$app$chart$adapter$ChartViewType[ChartViewType.COMBINED_CHART.ordinal()] = 6;
        $SwitchMap$app$chart$adapter$ChartViewType[ChartViewType.RADAR_CHART.ordinal()] = 7;
        $SwitchMap$app$chart$adapter$ChartViewType[ChartViewType.BOTTOM.ordinal()] = 8;
        $SwitchMap$app$chart$adapter$ChartViewType[ChartViewType.BUDGET_CHART.ordinal()] = 9;
        $SwitchMap$app$chart$adapter$ChartViewType[ChartViewType.ADD_CHART_BUTTON.ordinal()] = 10;
        $SwitchMap$app$chart$adapter$ChartViewType[ChartViewType.SIMPLE_TIPS.ordinal()] = 11;
        $SwitchMap$app$chart$adapter$ChartViewType[ChartViewType.ASSISTANT_TIPS.ordinal()] = 12;
        $SwitchMap$app$chart$adapter$ChartViewType[ChartViewType.SATISTIC_TABLE.ordinal()] = 13;
        $SwitchMap$app$chart$adapter$ChartViewType[ChartViewType.LARGE_HORIZONTAL_BAR_CHART.ordinal()] = 14;
        $SwitchMap$app$chart$adapter$ChartViewType[ChartViewType.RECENT_BILLS.ordinal()] = 15;
    }
}
