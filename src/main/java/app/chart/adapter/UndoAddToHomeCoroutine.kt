package app.chart.adapter

import kotlinx.coroutines.CoroutineScope

/**
 * Launched as a coroutine block. run is not suspending, so deleteById blocks whichever thread the
 * launch dispatches to.
 */
internal class UndoAddToHomeCoroutine(private val parent: SnackbarUndoListener) : suspend (CoroutineScope) -> Unit {

    // the coroutine block that launch runs
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Deletes the home chart that the parent listener holds, by its id.
     */
    fun run() {
        // The id is read when the block runs, not when it is created.
        parent.dao.deleteById(parent.homeChart.id)
    }
}
