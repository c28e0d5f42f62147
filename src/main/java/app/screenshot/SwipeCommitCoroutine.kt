package app.screenshot

import app.bills.BillDaoImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Waits 500 ms, then inserts the bill; swipeState.category must be a BillDaoImpl.
 */
suspend fun swipeCommit(swipeState: SwipeState) {
    delay(500)
    (swipeState.category as BillDaoImpl).insertBill(swipeState.bill)
}

// The block SwipeState launches for Undo: runs swipeCommit; the continuation argument is unused.
class SwipeCommitCoroutine(private val state: SwipeState, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = swipeCommit(state)
}
