package app.bill.pattern

import android.content.Context
import app.bills.Bill
import app.bills.BillCategory
import app.bills.BillDaoImpl
import com.ixveren.mywallet.persistence.BillsDatabase
import kotlin.math.abs
import kotlin.math.min

/**
 * Changes only the in-memory bill's fields; apart from deleting later matches, nothing here writes
 * it back to the database.
 */
class AlipayDuplicateCheck(private val context: Context, private val bill: Bill) {
    suspend fun check() {
        val billDao = BillsDatabase.getInstance(context).billDao() as BillDaoImpl

        // Window is ±60 seconds, e.g. timestamp 120000 searches 60000 to 180000.
        val startTime = bill.timestamp - 60 * 1000L // 1 minute before
        val endTime = bill.timestamp + 60 * 1000L   // 1 minute after

        // Find all bills within the time window
        val allBillsInWindow = billDao.getBillsBetween(startTime, endTime)

        // Amounts within 0.01 count as the same bill, absorbing floating-point error; type and
        // note are not compared.
        val billsToMerge = allBillsInWindow.filter {
            abs(it.amount - bill.amount) < 0.01
        }

        if (billsToMerge.isNotEmpty()) {
            // Merge into the given bill, taking over the first match's id
            bill.id = billsToMerge[0].id
            // On equal note lengths the stored match's note wins.
            bill.note = if (bill.note.length > billsToMerge[0].note.length)
                bill.note
            else
                billsToMerge[0].note
            bill.timestamp = min(bill.timestamp, billsToMerge[0].timestamp)
            bill.type = if (bill.type == BillCategory.OTHERS)
                billsToMerge[0].type
            else
                bill.type

            // Delete all except the first one
            for (i in 1 until billsToMerge.size) {
                billDao.deleteBill(billsToMerge[i].id)
            }
        }
    }
}
