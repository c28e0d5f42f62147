/*
 * Fold step that adds the size of each negative bill amount to a running sum, giving total
 * spending as a positive number.
 */
package app.screenshot;

import app.bills.Bill;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class NegativeSumFunction extends Lambda implements Function2 {
    public static final NegativeSumFunction INSTANCE = new NegativeSumFunction();

    public NegativeSumFunction() {
        super(2);
    }

    @Override
    public Object invoke(Object first, Object second) {
        return this.invoke(((Number)first).doubleValue(), (Bill)second);
    }

    public final double invoke(double sum, @NotNull Bill bill) {
        if(bill == null) {
            Intrinsics.checkNotNullParameter(null, "bill");
        }
        // Subtracting a negative adds its size: sum 10 with amount -4 gives 14, while amount 5 or
        // 0 leaves 10.
        return bill.amount < 0 ? sum - bill.amount : sum;
    }
}
