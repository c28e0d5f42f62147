/*
 * Kotlin two-argument reducer that totals expense magnitudes. A negative bill amount is subtracted
 * from the sum, and any other amount leaves the sum unchanged.
 */
package app.chart.adapter;

import app.bills.Bill;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BillNegativeSum extends Lambda implements Function2 {
    public static final BillNegativeSum INSTANCE = new BillNegativeSum();

    public BillNegativeSum() {
        super(2);
    }

    @Override
    public Object invoke(Object sum, Object item) {
        double doubleValue = ((Number) sum).doubleValue();
        Bill bill = (Bill) item;
        // A sum of 10 with an amount of -25 gives 35; with an amount of 40 it stays 10.
        return Double.valueOf(bill.amount >= ((double) 0) ? doubleValue : doubleValue - bill.amount);
    }
}
