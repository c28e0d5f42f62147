/*
 * Opens `AddRecordActivity` for the tapped bill's id, started from the presenter's fragment so the
 * result returns to that fragment.
 */
package app.ui.adapter

import android.content.Intent
import android.view.View
import app.bills.Bill
import app.screenshot.RecordContract
import app.screenshot.RecordListPresenter
import com.ixveren.mywallet.ui.AddRecordActivity

class BillClickListener(private val adapter: RecordListAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        // The view's tag must hold a `Bill`, or the cast throws.
        val item = view.tag as Bill
        val callback = adapter.callback
        if (callback != null) {
            // A non-null callback must be a `RecordListPresenter`; with no callback the click is
            // ignored.
            callback as RecordListPresenter
            val intent = Intent(callback.fragment.activity, AddRecordActivity::class.java)
                .putExtra(AddRecordActivity.BILL_ID_KEY, item.id)

            callback.fragment.startActivityForResult(intent, RecordContract.getRequestCode(callback.fragment), null)
        }
    }
}
