/*
 * Maps ChartType and TimeFilterType to the integers stored in the homecharts columns and back,
 * using each enum's code or position field and the lookup helpers that reverse those values.
 */
package app.bills;

import app.chart.adapter.ChartType;

import app.timefilter.TimeFilterType;

/**
 * Converts chart and time-filter types to and from their stored integer values.
 */
public final class HomeChartConverters {
    public final int chartTypeToInt(ChartType chartType) {
        return chartType.code;
    }

    public final int timeFilterTypeToInt(TimeFilterType timeFilterType) {
        return timeFilterType.position;
    }

    public final ChartType intToChartType(int code) {
        return ChartType.LOOKUP.fromCode(code);
    }

    public final TimeFilterType intToTimeFilterType(int position) {
        return TimeFilterType.Companion.fromPosition(position);
    }
}
