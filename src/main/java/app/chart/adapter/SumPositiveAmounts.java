/*
 * Acts as a two-argument fold step: given a running sum and a Bill, it returns the sum plus the
 * bill's amount when that amount is zero or more, and otherwise the unchanged sum.
 * IncomeChartAdapter passes the shared INSTANCE to TimeFilter.aggregate.
 */
package app.chart.adapter;

import app.bills.Bill;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class SumPositiveAmounts extends Lambda implements Function2 {

    public static final SumPositiveAmounts INSTANCE = new SumPositiveAmounts();

    public SumPositiveAmounts() {
        super(2);
    }

    @Override
    public Object invoke(Object accumulator, Object element) {
        double sum = ((Number) accumulator).doubleValue();
        Bill bill = (Bill) element;
        if (bill == null) {
            Intrinsics.checkNotNullParameter(null, "bill");
            throw null;
        } else {
            // For example, sum 10 with amount 5 gives 15, while an amount of -3 leaves it at 10.
            return bill.amount >= (double) 0 ? (sum + bill.amount) : sum;
        }
    }
}
