/*
 * Turns one posted status-bar notification into a bill by offering it to each registered parser in
 * order and saving the first result through BudgetAlertManager.
 */
package app.budget

import android.service.notification.StatusBarNotification
import android.util.Log
import app.bills.Bill
import app.bill.pattern.ParserRegistry
import com.ixveren.mywallet.service.NotiListenerService
import kotlinx.coroutines.CoroutineScope

class NotificationPostedHandler(
    val scope: CoroutineScope,
    private val service: NotiListenerService,
    private val notification: StatusBarNotification,
    private val title: String,
    private val text: String
) {
    fun handle() {
        var bill: Bill? = null
        // The first parser that recognizes the notification wins
        for (parser in ParserRegistry.PARSERS) {
            // Once a bill is found the rest of the loop is skipped, so later parsers never see
            // this notification.
            if (bill != null) continue
            bill = parser.parseNotification(service, notification, title, text)
            if (bill != null) {
                Log.i(
                    NotiListenerService.getTag(service),
                    "New bill from ${parser.javaClass.simpleName}: ${bill!!.amount}"
                )
            }
        }
        // If no parser matches, nothing is saved.
        if (bill != null) {
            BudgetAlertManager.INSTANCE.saveBill(service, bill!!)
        }
    }
}
