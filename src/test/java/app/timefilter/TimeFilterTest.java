package app.timefilter;

import static org.junit.Assert.assertEquals;

import app.bills.Bill;
import app.bills.BillCategory;

import kotlin.Pair;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TimeFilterTest {
    /**
     * Calendar months are 0-based, so month 0 is January. clear() zeroes minutes, seconds and
     * millis, so equal arguments always give equal millis in the default time zone.
     */
    private static long at(int year, int month, int day, int hour) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month, day, hour, 0);
        return cal.getTimeInMillis();
    }

    /**
     * The id is built from the time, so each of these bills gets its own id.
     */
    private static Bill bill(long time, double amount) {
        return new Bill("id" + time, time, amount, BillCategory.FOOD, "");
    }

    /**
     * The Jan 1 bills sum to -6 and Jan 3 holds +10. The -100 bill sits exactly on Jan 4 00:00,
     * the end of the custom range.
     */
    private static final List<Bill> BILLS = Arrays.asList(
            bill(at(2024, 0, 1, 10), -5), bill(at(2024, 0, 1, 20), -1),
            bill(at(2024, 0, 3, 9), 10), bill(at(2024, 0, 4, 0), -100));

    @Test
    public void daySlicesAreHalfOpenAndCumulativeCarriesTheTotal() {
        TimeFilter filter = new TimeFilter(TimeFilterType.CUSTOM, at(2024, 0, 1, 0), at(2024, 0, 4, 0), TimePeriod.DAY, 0);
        List<Pair<Long, Double>> sums = filter.aggregate(BILLS, false, (total, b) -> total + b.amount);
        // Slices are half-open, so the bill at the end instant is left out. Jan 1 to Jan 4 then
        // gives exactly three day slices.
        assertEquals(3, sums.size());
        assertEquals(at(2024, 0, 2, 0), (long) sums.get(1).getFirst());
        assertEquals(-6.0, sums.get(0).getSecond(), 0);
        // A day with no bills still gets a slice, with a sum of 0.
        assertEquals(0.0, sums.get(1).getSecond(), 0);
        assertEquals(10.0, sums.get(2).getSecond(), 0);

        // With cumulation each slice carries the running total: -6, then -6, then -6 + 10 = 4.
        List<Pair<Long, Double>> running = filter.aggregate(BILLS, true, (total, b) -> total + b.amount);
        assertEquals(-6.0, running.get(1).getSecond(), 0);
        assertEquals(4.0, running.get(2).getSecond(), 0);
    }

    @Test
    public void autoPeriodAndMaskPickMonthsForTheYearAndDropCumulation() {
        TimeFilter year = new TimeFilter(TimeFilterType.THIS_YEAR, at(2024, 0, 1, 0), at(2025, 0, 1, 0), null, 8);
        // With a null period, a range of one year resolves to months.
        assertEquals(TimePeriod.MONTH, year.resolvePeriod());
        List<Pair<Long, Double>> months = TimeFilter.aggregateWithDefaults(year, BILLS, true, (kotlin.jvm.functions.Function2<Double, Bill, Double>) (total, b) -> total + b.amount, 2);
        assertEquals(12, months.size());
        // January holds every bill: -5 - 1 + 10 - 100 = -96. February is 0 even though cumulation
        // was asked for, because this mask drops it.
        assertEquals(-96.0, months.get(0).getSecond(), 0);
        assertEquals(0.0, months.get(1).getSecond(), 0);
    }

    @Test
    public void previousFilterEndsWhereThisOneStarts() {
        TimeFilter month = new TimeFilter(TimeFilterType.THIS_MONTH, at(2024, 2, 1, 0), at(2024, 3, 1, 0), null, 8);
        TimeFilter previous = month.previousFilter();
        // The previous filter of a calendar month is the month before it, ending where this one
        // starts.
        assertEquals(at(2024, 1, 1, 0), previous.startTime);
        assertEquals(at(2024, 2, 1, 0), previous.endTime);
        // A custom range is shifted back by its own length: Jan 10 to Jan 13 is 3 days, so it
        // starts Jan 7.
        TimeFilter custom = new TimeFilter(TimeFilterType.CUSTOM, at(2024, 0, 10, 0), at(2024, 0, 13, 0), null, 8).previousFilter();
        assertEquals(at(2024, 0, 7, 0), custom.startTime);
    }
}
