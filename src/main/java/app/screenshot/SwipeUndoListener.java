/*
 * Undo action for a bill removed by a swipe: it puts the bill back into the record adapter and
 * launches SwipeCommitCoroutine.
 */
package app.screenshot;

import android.view.View;

import app.bills.Bill;
import app.bills.BillDao;
import app.ui.adapter.RecordListAdapter;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;

public final class SwipeUndoListener implements View.OnClickListener {
    public final SwipeToDeleteCallback callback;

    public final int position;

    public final Bill bill;

    public final BillDao billDao;

    public final void onClick(View v) {
        RecordListAdapter recordAdapter = this.callback.owner.adapter;
        int position = this.position;
        Bill bill = this.bill;
        // The bill goes into the items list at one less than the adapter position passed to
        // notifyItemInserted.
        recordAdapter.items.add(position - 1, bill);
        recordAdapter.notifyItemInserted(position);
        // Runs on the IO dispatcher inside the fragment's scope, so it is cancelled with the
        // fragment.
        BuildersKt.launch(this.callback.owner.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SwipeCommitCoroutine(this, null));
    }

    public SwipeUndoListener(SwipeToDeleteCallback callback, int position, Bill bill, BillDao billDao) {
        this.callback = callback;
        this.position = position;
        this.bill = bill;
        this.billDao = billDao;
    }
}
