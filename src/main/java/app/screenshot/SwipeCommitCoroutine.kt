package app.screenshot

import app.bills.BillDaoImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Waits 500 ms, then inserts the bill; undoListener.billDao must be a BillDaoImpl.
 */
suspend fun swipeCommit(undoListener: SwipeUndoListener) {
    delay(500)
    (undoListener.billDao as BillDaoImpl).insertBill(undoListener.bill)
}

// The block SwipeUndoListener launches for Undo: runs swipeCommit; the continuation argument is unused.
class SwipeCommitCoroutine(private val undoListener: SwipeUndoListener, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = swipeCommit(undoListener)
}
