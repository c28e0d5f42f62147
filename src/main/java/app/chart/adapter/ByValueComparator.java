package app.chart.adapter;

import java.util.Comparator;

/**
 * Orders pairs by their numeric second element, ascending; both arguments must be h.f_2 holding a
 * Number in b.
 */
public final class ByValueComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t1, T t2) {
        return b.v.O.a(Double.valueOf(((Number) ((h.f_2) t1).b).doubleValue()), Double.valueOf(((Number) ((h.f_2) t2).b).doubleValue()));

    }

}
