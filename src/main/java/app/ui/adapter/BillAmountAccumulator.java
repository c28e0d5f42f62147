/*
 * A fold step over bills that takes a running total and a bill and returns the new total. Mode 1
 * adds amounts of zero or more. Mode 0 adds the size of negative amounts. Any other amount leaves
 * the total as it is. The two shared instances fix the two modes.
 */
package app.ui.adapter;

import app.bills.Bill;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillAmountAccumulator extends Lambda<Double> implements Function2<Number, Bill, Double> {
    public static final BillAmountAccumulator negativeAdjuster = new BillAmountAccumulator(0);
    public static final BillAmountAccumulator positiveAdjuster = new BillAmountAccumulator(1);

    // 0 sums the magnitudes of negative amounts, 1 sums the non-negative amounts
    public final int mode;

    public BillAmountAccumulator(int i) {
        super(2);
        this.mode = i;
    }

    @Override
    public final Double invoke(Number total, Bill bill) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                // A mode other than 0 or 1 ends here with a NullPointerException.
                throw null;
            }
            double totalPending = total.doubleValue();
            Bill pendingBill = bill;
            if (pendingBill == null) {
                Intrinsics.checkNotNullParameter(null, "bill");
                throw null;
            }
            // A zero amount passes this test but adds nothing.
            if (pendingBill.amount >= 0.0d) {
                return Double.valueOf(totalPending + pendingBill.amount);
            }
            return Double.valueOf(totalPending);
        }
        double totalPending2 = total.doubleValue();
        Bill pendingBill2 = bill;
        if (pendingBill2 == null) {
            Intrinsics.checkNotNullParameter(null, "bill");
            throw null;
        }
        if (pendingBill2.amount < 0.0d) {
            // Subtracting a negative amount adds its size, so a total of 10 with an amount of -3
            // gives 13.
            return Double.valueOf(totalPending2 - pendingBill2.amount);
        }
        return Double.valueOf(totalPending2);
    }
}
