/*
 * Two-argument step that takes a running double and a Bill and returns the running value minus the
 * bill's amount, with no filter on the bill.
 */
package app.chart.adapter;

import app.bills.Bill;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fold step that subtracts every bill amount; both kinds behave identically.
 */
public final class BillSubtractFunction
  extends Lambda
  implements Function2
{
  public static final BillSubtractFunction FOR_ALL = new BillSubtractFunction(0);
  public static final BillSubtractFunction FOR_CATEGORY = new BillSubtractFunction(1);
  public final int kind;

  public BillSubtractFunction(int kind)
  {
    // Arity 2 given to Kotlin's Lambda base matches the two-argument invoke.
    super(2);
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object acc, Object item)
  {
    switch (kind) {
      // Example: a running value of 50 and a bill of 20 give 30, while a bill of -20 gives 70. A
      // null bill fails Kotlin's parameter null check.
      case 0: {
        double value = ((Number)acc).doubleValue();
        Bill bill = (Bill)item;
        if (bill == null) {
          Intrinsics.checkNotNullParameter(null, "bill");
          throw null;
        }
        return value - bill.amount;
      }
      case 1: {
        double value = ((Number)acc).doubleValue();
        Bill bill = (Bill)item;
        if (bill == null) {
          Intrinsics.checkNotNullParameter(null, "bill");
          throw null;
        }
        return value - bill.amount;
      }
      default:
        throw null;
    }
  }
}
