/*
 * Orders bills by timestamp, oldest first, casting each element to Bill.
 */
package app.timefilter;

import kotlin.comparisons.ComparisonsKt;

import app.bills.Bill;

import java.util.Comparator;

/**
 * A comparator that compares bills by timestamp.
 */
public final class TimestampComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Equal timestamps compare as zero.
        return ComparisonsKt.compareValues(Long.valueOf(((Bill) first).timestamp), Long.valueOf(((Bill) second).timestamp));
    }
}
