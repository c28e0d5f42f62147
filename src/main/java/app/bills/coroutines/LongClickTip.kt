package app.bills.coroutines

import androidx.constraintlayout.widget.ConstraintLayout
import app.res.ViewIds
import com.google.android.material.snackbar.Snackbar
import com.ixveren.mywallet.R
import com.ixveren.mywallet.ui.AddRecordActivity
import kotlinx.coroutines.delay

/**
 * Displays a Snackbar with the long-click category tip.
 *
 * Waits for a short delay before showing the tip.
 */
internal suspend fun AddRecordActivity.showLongClickTip() {
    // Waits 500 ms before showing the tip
    delay(500)
    // The Snackbar is anchored to the content layout, which must exist in the activity's layout.
    val content = findViewById<ConstraintLayout>(ViewIds.content_layout)
    // LENGTH_LONG lets the tip stay visible for a while unless the action dismisses it sooner.
    val snackbar = Snackbar.make(content, R.string.long_click_cate_tips, Snackbar.LENGTH_LONG)
    // The action listener holds the Snackbar so tapping it can dismiss that same instance.
    snackbar.setAction(R.string.i_know, SnackbarDismissListener(snackbar)).show()
}
