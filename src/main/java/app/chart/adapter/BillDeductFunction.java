/*
 * Two-argument step that takes a running double and a Bill. It subtracts the bill's amount only
 * when the necessity of the bill's type matches the instance's kind, and otherwise returns the
 * running value unchanged. The shared instances fix kind 0 to MUST, kind 1 to NEED or NONE, and
 * kind 2 to WANT.
 */
package app.chart.adapter;

import app.bills.Bill;
import app.bills.Necessity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillDeductFunction
  extends Lambda
  implements Function2
{
  public static final BillDeductFunction INSTANCE_MUST = new BillDeductFunction(0);
  public static final BillDeductFunction INSTANCE_NEED = new BillDeductFunction(1);
  public static final BillDeductFunction INSTANCE_WANT = new BillDeductFunction(2);
  public final int kind;

  public BillDeductFunction(int kind)
  {
    super(2);
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object amount, Object item)
  {
    // Example: a running value of 100 and a WANT bill of 30 give 70 under kind 2 but 100 under
    // kinds 0 and 1. A negative amount raises the result.
    switch (kind) {
      case 0: {
        double value = ((Number)amount).doubleValue();
        Bill bill = (Bill)item;
        // A null running value already failed at the doubleValue call above, and a null bill fails
        // Kotlin's parameter null check here.
        if (bill == null) {
          Intrinsics.checkNotNullParameter(null, "bill");
          throw null;
        }
        return bill.type.necessity == Necessity.MUST ? value - bill.amount : value;
      }
      case 1: {
        double value = ((Number)amount).doubleValue();
        Bill bill = (Bill)item;
        if (bill == null) {
          Intrinsics.checkNotNullParameter(null, "bill");
          throw null;
        }
        Necessity priority = bill.type.necessity;
        return priority == Necessity.NEED || priority == Necessity.NONE ? value - bill.amount : value;
      }
      case 2: {
        double value = ((Number)amount).doubleValue();
        Bill bill = (Bill)item;
        if (bill == null) {
          Intrinsics.checkNotNullParameter(null, "bill");
          throw null;
        }
        return bill.type.necessity == Necessity.WANT ? value - bill.amount : value;
      }
      default:
        throw null;
    }
  }
}
