/*
 * Lookup tables from enum ordinal to a 1-based case number, one for TimeFilterType and one for
 * ChartPage. Each array is sized by values().length, so a constant that is not assigned here maps
 * to 0 rather than failing.
 */
package app.chart.adapter;

import app.timefilter.TimeFilterType;

public final class ChartSwitchMaps {
    public static final int[] $SwitchMap$app$timefilter$TimeFilterType = new int[TimeFilterType.values().length];
    public static final int[] $SwitchMap$app$chart$adapter$ChartPage;

    static {
        // Cases 1 to 6 follow the listed order: TODAY's ordinal slot holds 1 and THIS_YEAR's holds
        // 6.
        $SwitchMap$app$timefilter$TimeFilterType[TimeFilterType.TODAY.ordinal()] = 1;
        $SwitchMap$app$timefilter$TimeFilterType[TimeFilterType.YESTERDAY.ordinal()] = 2;
        $SwitchMap$app$timefilter$TimeFilterType[TimeFilterType.THIS_WEEK.ordinal()] = 3;
        $SwitchMap$app$timefilter$TimeFilterType[TimeFilterType.THIS_MONTH.ordinal()] = 4;
        $SwitchMap$app$timefilter$TimeFilterType[TimeFilterType.LAST_MONTH.ordinal()] = 5;
        $SwitchMap$app$timefilter$TimeFilterType[TimeFilterType.THIS_YEAR.ordinal()] = 6;
        $SwitchMap$app$chart$adapter$ChartPage = new int[ChartPage.values().length];
        $SwitchMap$app$chart$adapter$ChartPage[ChartPage.HOME.ordinal()] = 1;
        $SwitchMap$app$chart$adapter$ChartPage[ChartPage.ADD_CHART_PAGE.ordinal()] = 2;
        $SwitchMap$app$chart$adapter$ChartPage[ChartPage.ANALYZE_PAGE.ordinal()] = 3;
    }
}
