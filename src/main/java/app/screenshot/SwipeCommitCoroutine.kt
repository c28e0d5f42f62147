package app.screenshot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Waits 500 ms, then inserts the bill again.
 */
suspend fun swipeCommit(undoListener: SwipeUndoListener) {
    delay(500)
    undoListener.billDao.insertBill(undoListener.bill)
}

// The block SwipeUndoListener launches for Undo: runs swipeCommit; the continuation argument is unused.
class SwipeCommitCoroutine(private val undoListener: SwipeUndoListener, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = swipeCommit(undoListener)
}
