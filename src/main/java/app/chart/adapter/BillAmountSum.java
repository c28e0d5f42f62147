/*
 * Kotlin two-argument reducer that adds each bill's amount to the running sum and returns the new
 * sum as a boxed Double.
 */
package app.chart.adapter;

import app.bills.Bill;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BillAmountSum extends Lambda implements Function2 {
    public static final BillAmountSum INSTANCE = new BillAmountSum();

    public BillAmountSum() {
        super(2);
    }

    @Override
    public Object invoke(Object sum, Object item) {
        double doubleValue = ((Number) sum).doubleValue();
        Bill bill = (Bill) item;
        // For example, a sum of 10 and a bill amount of -4 give 6.
        return Double.valueOf(doubleValue + bill.amount);
    }
}
