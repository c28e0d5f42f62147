/*
 * Two-argument fold step that adds a bill's amount to a running double total; it is shared through
 * INSTANCE.
 */
package app.chart.adapter;

import app.bills.Bill;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class IntegralAmountSum extends Lambda implements Function2 {
    public static final IntegralAmountSum INSTANCE = new IntegralAmountSum();

    public IntegralAmountSum() {
        // Arity 2 marks this as a Kotlin function of two parameters.
        super(2);
    }

    // Adds the bill's amount to the running total
    @Override
    public Object invoke(Object sum, Object item) {
        double total = ((Number)sum).doubleValue();
        Bill bill = (Bill)item;
        if(bill == null) {
            Intrinsics.checkNotNullParameter(null, "bill");
            throw null;
        }
        // A total of 12.5 and a bill of -4.0 give 8.5.
        return Double.valueOf(total + bill.amount);
    }
}
