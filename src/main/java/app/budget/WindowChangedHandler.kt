/*
 * Hands one accessibility event to a single given parser and, when it yields a bill, logs its
 * amount and saves it through BudgetAlertManager; a null result is dropped without any log.
 */
package app.budget

import android.util.Log
import android.view.accessibility.AccessibilityEvent
import app.bill.pattern.BaseParser
import com.ixveren.mywallet.service.PageListenerService
import kotlinx.coroutines.CoroutineScope

class WindowChangedHandler(
    val scope: CoroutineScope,
    private val service: PageListenerService,
    private val handler: BaseParser,
    private val event: AccessibilityEvent,
    private val className: String
) {
    fun handle() {
        // Only this one parser is tried, unlike the registry loop used for notifications.
        val bill = handler.parseEvent(service, event, className)
        if (bill != null) {
            Log.i(
                PageListenerService.getTag(service),
                "New bill from ${handler.javaClass.simpleName}: ${bill.amount}"
            )
            BudgetAlertManager.INSTANCE.saveBill(service, bill)
        }
    }
}
