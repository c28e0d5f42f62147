package app.chart.adapter

internal class BindValueCoroutine(private val parent: SnackbarUndoListener) {

    /**
     * Deletes the record whose id matches the deleted bill held by the parent listener.
     */
    fun run() {
        parent.deletedRecord.deleteById(parent.deletedBill.id)
    }
}
