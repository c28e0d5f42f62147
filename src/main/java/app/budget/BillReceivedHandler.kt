/*
 * Saves one bill and tells the rest of the app: it is inserted through the bills DAO and a change
 * broadcast always follows, while budget checks, a statistics broadcast and an added-bill
 * notification run only for an id not stored before.
 */
package app.budget

import android.content.Context
import android.content.Intent
import app.bills.Bill
import com.ixveren.mywallet.persistence.BillsDatabase
import kotlinx.coroutines.CoroutineScope

class BillReceivedHandler(
    val scope: CoroutineScope,
    private val context: Context,
    private val bill: Bill
) {
    fun handle() {
        val dao = BillsDatabase.getInstance(context).billDao()
        // Must run before the insert below, or every bill would already be found and look stored.
        val isNew = dao.getBill(bill.id) == null

        BudgetAlertManager.INSTANCE.setLastBill(bill)
        dao.insertBill(bill)

        context.sendBroadcast(Intent("com.ixveren.mywallet.BILL_CHANGED"))

        // Follow-up actions only for bills that were not stored before
        if (isNew) {
            BudgetAlertManager.INSTANCE.checkBudgetAndNotify(context)
            val cate = bill.type.name
            val amount = bill.amount
            val intent =
                Intent("com.walletdev.mywallet.REMOTE_STATISTIC_RECORD_BILL")
            intent.putExtra("cate", cate)
            intent.putExtra("bill", amount)
            context.sendBroadcast(intent)
            BudgetAlertManager.INSTANCE.notifyBillAdded(context, bill)
        }
    }
}
