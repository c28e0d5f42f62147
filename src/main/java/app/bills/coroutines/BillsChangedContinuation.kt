package app.bills.coroutines

import android.content.Context
import app.bills.Bill
import app.bills.BillCategory
import com.ixveren.mywallet.persistence.BillsDatabase

/**
 * A null receiver makes this a no-op, with no database access.
 */
internal suspend fun Context?.billsChanged() {
    this?.let { ctx ->
        val billDao = BillsDatabase.getInstance(context = ctx).billDao()
        // id and time keep their default values
        val bill = Bill(
            amount = 0.0,
            category = BillCategory.OTHERS, note = ""
        )
        // a blank bill is inserted and removed again right away
        billDao.insertBill(bill = bill)
        // Deletion uses the id held by this Bill object, not any key returned by the insert.
        billDao.deleteBill(id = bill.id)
    }
}
