/*
 * Saves the record on the IO dispatcher, then returns RESULT_OK with an empty intent and finishes.
 */
package app.bills.coroutines

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.withContext
import com.ixveren.mywallet.ui.AddRecordActivity
import kotlinx.coroutines.Dispatchers

internal suspend fun AddRecordActivity.finishAddRecord() {
    withContext(Dispatchers.IO) { saveRecord() }
    // The result has to be set before finish() so that it reaches the caller.
    setResult(Activity.RESULT_OK, Intent())
    finish()
}
