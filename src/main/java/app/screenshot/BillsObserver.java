/*
 * Refreshes the chart list whenever the observed LiveData emits. It rebuilds the fragment's bills
 * from the view model's full bill list through BillFactory and hands a copy of them to the
 * adapter. The emitted list itself is only checked for null; its contents are not read.
 */
package app.screenshot;

import java.util.Collection;
import java.util.List;

import androidx.lifecycle.Observer;

import app.analytics.BillFactory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BillsObserver<T> implements Observer {

  public final ChartListFragment fragment;

  @Override public void onChanged(Object t) {
    List list = (List) t;
    if (list == null) return;

    // A null all-bills value throws, so this observer relies on that value being set before it
    // fires.
    Object allBills = ChartListFragment.getBillViewModel(this.fragment).getAllBills().getValue();
    if (allBills != null) {
      Intrinsics.checkExpressionValueIsNotNull(allBills, "mBillViewModel.mAllBills.value!!");
      ChartListFragment.setBills(this.fragment, BillFactory.createBills((List) allBills));
      // Copies the bills into a new list for the adapter, then notifies its observers so it
      // redraws.
      ChartListFragment.getAdapter(this.fragment).charts = CollectionsKt.toMutableList((Collection) ChartListFragment.getBills(this.fragment));
      ChartListFragment.getAdapter(this.fragment).notifyDataSetChanged();
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  public BillsObserver(ChartListFragment fragment) {
    this.fragment = fragment;
  }
}
