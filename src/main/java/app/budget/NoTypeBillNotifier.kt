package app.budget

import android.content.Context
import android.util.Log
import app.bills.Bill
import app.bills.BillCategory
import app.util.showNotification
import com.ixveren.mywallet.R
import com.ixveren.mywallet.persistence.BillsDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class NoTypeBillNotifier(
    val scope: CoroutineScope,
    private val bill: Bill,
    private val context: Context
) {
    suspend fun sendNoTypeBillNotification() {
        // Drop bills queued by earlier calls so only this one is pending
        while (true) {
            // Draining the whole channel means that when several calls overlap, only the most
            // recent bill stays queued.
            val old = BudgetAlertManager.channel.poll()
            if (old == null) break
        }

        BudgetAlertManager.channel.offer(bill)
        delay(10_000)

        // Notify only if no newer bill has drained the channel in the meantime; a newer bill
        // taken here goes back for its own call to judge
        val latest = BudgetAlertManager.channel.poll()
        if (latest != null && latest !== bill) BudgetAlertManager.channel.offer(latest)
        if (latest === bill) {
            // The bill is read again because its category may have been set during the delay; a
            // deleted bill yields no notice.
            val refreshed =
                BillsDatabase.getInstance(context)
                    .billDao()
                    .getBill(bill.id)
                    ?: return

            if (refreshed.type == BillCategory.OTHERS) {
                Log.i("PaymentListenerHelper", "sendNoTypeBillNotification")
                val intent = BudgetAlertManager.INSTANCE.createHomePendingIntent(context)
                val title = context.getString(R.string.notification_no_type_bill_title)
                val summary = context.getString(R.string.notification_no_type_bill_summary)
                showNotification(context, title, summary, intent)
            }
        }
    }
}
