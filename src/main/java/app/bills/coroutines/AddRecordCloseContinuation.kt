package app.bills.coroutines

import b.v.O
import kotlinx.coroutines.Dispatchers

internal suspend fun AddRecordConfirmListener.closeAddRecord() {
    O.a(Dispatchers.IO) {
        activity.saveAddRecord()
    }
    // The activity closes only after the preceding suspending call has returned.
    activity.finish()
}
