package app.chart.adapter;

import java.util.Comparator;
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders pairs by their numeric second element, ascending; both arguments must be Pairs holding a
 * Number as their second element.
 */
public final class ByValueComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(Double.valueOf(((Number) ((Pair) t1).getSecond()).doubleValue()), Double.valueOf(((Number) ((Pair) t2).getSecond()).doubleValue()));

    }

}
