package app.chart.adapter;

import java.util.Comparator;

import app.bills.Bill;

/**
 * Compares the amounts of two bills. Values that are not Bill throw ClassCastException.
 */
public final class AmountComparator<T> implements Comparator<T> {
    @Override public final int compare(T t, T t2) {
        return b.v.O.a(Double.valueOf(((Bill) t).amount), Double.valueOf(((Bill)t2).amount));
    }
}
