/*
 * Deletes the edited record on the IO dispatcher, then finishes the activity only after deletion
 * completes.
 */
package app.bills.coroutines

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal suspend fun AddRecordConfirmListener.closeAddRecord() {
    withContext(Dispatchers.IO) {
        activity.deleteEditedRecord()
    }
    activity.finish()
}
