/*
 * Slice lengths for splitting a time range; AUTO leaves the choice open.
 */
package app.timefilter;

public enum TimePeriod {
    AUTO,
    DAY,
    WEEK,
    MONTH,
    YEAR;

    private TimePeriod() {
    }
}
