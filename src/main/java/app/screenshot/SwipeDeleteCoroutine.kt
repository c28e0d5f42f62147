package app.screenshot

import app.bills.Bill
import app.bills.BillDao
import app.bills.BillDaoImpl
import kotlinx.coroutines.delay

/**
 * Waits 500 ms, then deletes by id; dao must be a BillDaoImpl.
 */
suspend fun swipeDelete(dao: BillDao, bill: Bill) {
    delay(500)
    (dao as BillDaoImpl).deleteBill(bill.id)
}
