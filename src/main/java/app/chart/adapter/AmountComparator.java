/*
 * Orders bills by amount, ascending, so with negative expense amounts −500 sorts before −20.
 */
package app.chart.adapter;

import java.util.Comparator;

import app.bills.Bill;
import kotlin.comparisons.ComparisonsKt;

public final class AmountComparator<T> implements Comparator<T> {
    @Override public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Double.valueOf(((Bill) t).amount), Double.valueOf(((Bill)t2).amount));
    }
}
