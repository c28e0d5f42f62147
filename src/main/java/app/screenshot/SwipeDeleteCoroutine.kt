package app.screenshot

import app.bills.Bill
import app.bills.BillDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Waits 500 ms, then deletes by id.
 */
suspend fun swipeDelete(dao: BillDao, bill: Bill) {
    delay(500)
    dao.deleteBill(bill.id)
}

// The block SwipeToDeleteCallback launches: runs swipeDelete; the continuation argument is unused.
class SwipeDeleteCoroutine(private val dao: BillDao, private val bill: Bill, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = swipeDelete(dao, bill)
}
