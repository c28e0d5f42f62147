package app.bills.coroutines

import android.content.Context
import app.bills.Bill
import app.bills.BillCategory
import com.ixveren.mywallet.persistence.BillsDatabase
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A null receiver makes this a no-op, with no database access.
 */
internal suspend fun Context?.billsChanged() {
    // Inserting and then deleting leaves the rows unchanged but still writes to bills, so
    // observers such as getAllBills' LiveData run again.
    this?.let { ctx ->
        val billDao = BillsDatabase.getInstance(ctx).billDao()
        // id and time keep their default values
        val bill = Bill(
            amount = 0.0,
            type = BillCategory.OTHERS, note = ""
        )
        // a blank bill is inserted and removed again right away
        billDao.insertBill(bill = bill)
        // Deletion uses the id held by this Bill object, not any key returned by the insert.
        billDao.deleteBill(id = bill.id)
    }
}

// The block BillChangedReceiver launches: runs billsChanged on the context; the continuation
// argument is unused.
class BillsChangedTask(private val context: Context?, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The call returns after the delete, so the blank bill no longer exists once it finishes.
     */
    override suspend fun invoke(scope: CoroutineScope) = context.billsChanged()
}
