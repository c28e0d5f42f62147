/*
 * Two-argument step that adds a bill's amount to a running double only when the amount's sign
 * matches the kind, and returns the sum unchanged otherwise. INCOME keeps zero and positive
 * amounts. EXPENSES keeps negative ones, so its result never rises above its starting value.
 */
package app.chart.adapter;

import app.bills.Bill;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillSumFunction
  extends Lambda
  implements Function2
{
  public static final BillSumFunction INCOME = new BillSumFunction(0);
  public static final BillSumFunction EXPENSES = new BillSumFunction(1);
  public final int kind;

  public BillSumFunction(int kind)
  {
    // Arity 2 given to Kotlin's Lambda base matches the two-argument invoke.
    super(2);
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object accumulator, Object item)
  {
    switch (kind) {
      case 0: {
        double sum = ((Number)accumulator).doubleValue();
        Bill bill = (Bill)item;
        if (bill == null) {
          Intrinsics.checkNotNullParameter(null, "bill");
          throw null;
        }
        // Example: a sum of 10 with a bill of 5 gives 15, and a bill of 0 or -4 leaves it at 10.
        double amount = bill.amount;
        // only non-negative amounts are added
        return amount >= 0 ? sum + amount : sum;
      }
      case 1: {
        double sum = ((Number)accumulator).doubleValue();
        Bill bill = (Bill)item;
        if (bill == null) {
          Intrinsics.checkNotNullParameter(null, "bill");
          throw null;
        }
        // Example: a sum of 10 with a bill of -4 gives 6, and a bill of 0 or 5 leaves it at 10.
        double amount = bill.amount;
        // only negative amounts are added
        return amount < 0 ? sum + amount : sum;
      }
      default:
        throw null;
    }
  }
}
