/*
 * Holds one saved chart setting: an id, a timestamp, a time filter type and a chart type, written
 * as a homecharts row by the insertion adapter.
 */
package app.bills;

import app.chart.adapter.ChartType;
import app.timefilter.TimeFilterType;

import java.util.Objects;
import java.util.UUID;

public final class HomeChart {

    public String id;

    public long timestamp;

    public TimeFilterType timeFilterType;

    public ChartType chartType;

    public HomeChart(String id, long timestamp,
                     TimeFilterType timeFilterType,
                     ChartType chartType) {
        this.id = id;
        this.timestamp = timestamp;
        this.timeFilterType = timeFilterType;
        this.chartType = chartType;
    }

    /**
     * Creates a chart whose id is a random UUID string and whose timestamp is the current time in
     * milliseconds.
     */
    public HomeChart(TimeFilterType timeFilterType,
                     ChartType chartType) {
        this(UUID.randomUUID().toString(), System.currentTimeMillis(),
                timeFilterType, chartType);
    }

    /**
     * The timestamp takes part in equals and hashCode, so a chart kept in a hash set must be
     * removed before this is called.
     */
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HomeChart)) return false;
        HomeChart chart = (HomeChart) other;
        // Compares all four fields, so the same id with a different timestamp counts as a
        // different chart.
        return  Objects.equals(id, chart.id) &&
                timestamp == chart.timestamp &&
                Objects.equals(timeFilterType, chart.timeFilterType) &&
                Objects.equals(chartType, chart.chartType);
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (timeFilterType != null ? timeFilterType.hashCode() : 0);
        result = 31 * result + (chartType != null ? chartType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HomeChart(id=" + id +
                ", timestamp=" + timestamp +
                ", timeFilterType=" + timeFilterType +
                ", chartType=" + chartType + ")";
    }
}
