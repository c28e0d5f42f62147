package app.bills

import androidx.lifecycle.LiveData

interface BillDao {
    /**
     * Null when no bill has this id.
     */
    fun getBill(id: String): Bill?

    // replaces a bill with the same id
    fun insertBill(bill: Bill)

    fun deleteBill(id: String)

    /**
     * Both bounds are inclusive, in epoch milliseconds.
     */
    fun getBillsBetween(start: Long, end: Long): List<Bill>

    // every bill, newest first
    fun getAllBills(): LiveData<List<Bill>>
}
