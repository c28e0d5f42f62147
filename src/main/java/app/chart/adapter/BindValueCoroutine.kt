package app.chart.adapter

import kotlinx.coroutines.CoroutineScope

internal class BindValueCoroutine(private val parent: SnackbarUndoListener) : suspend (CoroutineScope) -> Unit {

    // the coroutine block that launch runs
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Deletes the record whose id matches the deleted bill held by the parent listener.
     */
    fun run() {
        parent.deletedRecord.deleteById(parent.deletedBill.id)
    }
}
