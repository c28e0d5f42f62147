package app.screenshot

import app.bills.BillDaoImpl
import kotlinx.coroutines.delay

/**
 * Waits 500 ms, then inserts the bill; swipeState.dao must be a BillDaoImpl.
 */
suspend fun swipeCommit(swipeState: SwipeState) {
    delay(500)
    (swipeState.dao as BillDaoImpl).insertBill(swipeState.bill)
}
