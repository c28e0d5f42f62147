package app.timefilter;

import common.util.Helpers;

import app.bills.Bill;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Represents the time range selected by a filter type, which can be split into day, week, month or year slices.
 */
public final class TimeFilter {

    public long endTime;

    public long startTime;
    public final TimePeriod timePeriod;
    public TimeFilterType type;

    /**
     * Bit 8 of mask replaces the given time period with AUTO, which lets callers pass null for it;
     * other bits are ignored.
     */
    public TimeFilter(TimeFilterType type, long startTimeMillis, long endTimeMillis, TimePeriod timePeriod, int mask) {
        // bit 8 of the mask means the time period was left at its default
        if ((mask & 8) != 0) {
            timePeriod = TimePeriod.AUTO;
        }

        if (type == null) {
            Intrinsics.checkNotNullParameter(null, "mTimeFilterType");
            throw null;
        }

        if (timePeriod == null) {
            Intrinsics.checkNotNullParameter(null, "timePeriod");
            throw null;
        }

        this.type = type;
        this.startTime = startTimeMillis;
        this.endTime = endTimeMillis;
        this.timePeriod = timePeriod;
    }

    /**
     * Aggregates the bills with startTime <= timestamp < endTime into time slices.
     *
     * @param cumulative whether each time slice contains all previous bills
     * @param values the events over which to aggregate
     * @param operation a routine that accumulates the passed in bill into the total
     * @return list of (start time, aggregate) pairs indicating the start of each time slice and
     * the corresponding (accumulated) result.
     */
    public final List<Pair<Long, Double>> aggregate(List<Bill> values, boolean cumulative,
                                                     Function2<? super Double, ? super Bill, Double> operation) {

        if (values == null) {
            Intrinsics.checkNotNullParameter(null, "values");
            throw null;
        }

        if (operation == null) {
            Intrinsics.checkNotNullParameter(null, "operation");
            throw null;
        }

        ArrayList times = new ArrayList();

        Calendar cal = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
        cal.setTimeInMillis(this.startTime);
        Helpers.clearTimeOfDay(cal);

        // Every branch adds endTime as a final sentinel boundary, which is removed before
        // returning; AUTO never reaches here because resolvePeriod maps it away.
        switch (resolvePeriod()) {
            case DAY:
                long start = cal.getTimeInMillis();
                long time = this.startTime;
                while (time < this.endTime) {
                    times.add(new Pair<>(time, 0.0D));
                    // Only the first slice starts at the raw startTime; the jump to local midnight
                    // keeps later slices day-aligned, e.g. a 10:30 start gives 10:30, next
                    // midnight, the midnight after.
                    if (time == this.startTime) {
                        time = start;
                    }
                    time += 86400000;
                }
                times.add(new Pair<>(this.endTime, 0.0D));
                break;
            case WEEK:
                // The cursor moves back to the locale's first weekday, so later slices start on
                // that weekday.
                cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
                for (long weekStart = this.startTime; weekStart < this.endTime; weekStart = cal.getTimeInMillis()) {
                    times.add(new Pair<>(weekStart, 0.0D));
                    cal.add(Calendar.WEEK_OF_YEAR, 1);
                }
                times.add(new Pair<>(this.endTime, 0.0D));
                break;
            case MONTH:
                // The cursor snaps to the first of the month, so later slices start on the first of
                // each month.
                cal.set(Calendar.DAY_OF_MONTH, 1);
                for (long monthStart = this.startTime; monthStart < this.endTime; monthStart = cal.getTimeInMillis()) {
                    times.add(new Pair<>(monthStart, 0.0D));
                    cal.add(Calendar.MONTH, 1);
                }
                times.add(new Pair<>(this.endTime, 0.0D));
                break;
            case YEAR:
                // The cursor snaps to January 1, so later slices start on January 1 of each year.
                cal.set(Calendar.DAY_OF_YEAR, 1);
                for (long yearStart = this.startTime; yearStart < this.endTime; yearStart = cal.getTimeInMillis()) {
                    times.add(new Pair<>(yearStart, 0.0D));
                    cal.add(Calendar.YEAR, 1);
                }
                times.add(new Pair<>(this.endTime, 0.0D));
                break;
            default:
                break;
        }

        Collection destination = new ArrayList();
        Iterator iterator = values.iterator();

        while (iterator.hasNext()) {
            Bill candidate = (Bill) iterator.next();
            // Half-open range: a bill exactly at endTime is excluded, matching the endTime
            // sentinel boundary.
            if (this.startTime <= candidate.timestamp && this.endTime > candidate.timestamp) {
                destination.add(candidate);
            }
        }

        Iterator sorted = CollectionsKt.sortedWith((Iterable) destination, new TimestampComparator()).iterator();

        // index points at the boundary after the current slice; slot index - 1 collects the
        // running total.
        int index = 1;
        double total = 0.0d;

        while (sorted.hasNext()) {
            Bill bill = (Bill) sorted.next();

            // A bill may skip several boundaries, so each passed slice is closed out; in
            // non-cumulative mode the empty ones keep 0.0.
            while (index < times.size() && bill.timestamp >= ((Number) ((Pair) times.get(index)).getFirst()).longValue()) {
                int previous = index - 1;
                if (((Number) ((Pair) times.get(previous)).getSecond()).doubleValue() != total) {
                    times.set(previous, new Pair<>(((Pair) times.get(previous)).getFirst(), total));
                }
                index++;

                if (!cumulative) {
                    total = 0.0d;
                }
            }

            total = operation.invoke(total, bill).doubleValue();
        }

        // Closes the slice holding the last bill; with no bills it writes total 0.0 into the first
        // slot.
        times.set(index - 1, new Pair<>(((Pair) times.get(index - 1)).getFirst(), total));

        // Cumulative results carry the final total into the trailing slices with no bills;
        // non-cumulative ones stay 0.0.
        while (cumulative && index < times.size()) {
            int previous = index - 1;
            times.set(previous, new Pair<>(((Pair) times.get(previous)).getFirst(), total));
            index++;
        }

        // Drops the endTime sentinel, leaving one pair per slice start.
        times.remove(times.size() - 1);
        return times;

    }


    public static List aggregateWithDefaults(TimeFilter time, List list, boolean cumulative, Function2 operation, int mask) {
        // Bit 2 of mask forces a non-cumulative aggregation regardless of the cumulative argument.
        return time.aggregate(list, !((mask & 2) != 0) ? cumulative : false, operation);
    }

    public final TimePeriod resolvePeriod() {
        switch (timePeriod) {
            case AUTO:
                switch (this.type) {
                    case TODAY:
                    case YESTERDAY:
                    case THIS_WEEK:
                    case THIS_MONTH:
                    case LAST_MONTH:
                    case CUSTOM:
                        return TimePeriod.DAY;
                    case THIS_YEAR:
                        return TimePeriod.MONTH;
                    default:
                        // Every filter type is listed, so this is reached only if a new constant
                        // is added without a period mapping.
                        throw new NoWhenBranchMatchedException();
                }
        }
        return timePeriod;
    }

    /**
     * The previous range always ends at this startTime and keeps the same type and an AUTO period.
     */
    public final TimeFilter previousFilter() {

        switch (this.type) {
            case TODAY:
            case YESTERDAY:
                // Fixed 86400000 ms (24 h) and 604800000 ms (7 days) steps ignore daylight-saving
                // shifts, unlike the calendar-based month and year cases.
                return new TimeFilter(this.type, this.startTime - 86400000, this.startTime, null, 8);
            case THIS_WEEK:
                return new TimeFilter(this.type, this.startTime - 604800000, this.startTime, null, 8);
            case THIS_MONTH:
            case LAST_MONTH:
                Calendar cal = Calendar.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
                cal.setTimeInMillis(this.startTime);
                Helpers.clearTimeOfDay(cal);
                cal.add(Calendar.MONTH, -1);
                return new TimeFilter(this.type, cal.getTimeInMillis(), this.startTime, null, 8);
            case THIS_YEAR:
                Calendar calendar = Calendar.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(calendar, "cal");
                calendar.setTimeInMillis(this.startTime);
                Helpers.clearTimeOfDay(calendar);
                calendar.add(Calendar.YEAR, -1);
                return new TimeFilter(this.type, calendar.getTimeInMillis(), this.startTime, null, 8);
            case CUSTOM:
                // CUSTOM goes back by its own length, e.g. a 3-day range yields the 3 days before
                // it.
                return new TimeFilter(this.type, this.startTime - (this.endTime - this.startTime), this.startTime, null, 8);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
