package com.ixveren.mywallet.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * A message dialog with one button, set up by the caller's block (message, cancelable, button
 * text).
 */
class ConfirmDialog {
    var message: String? = null
    var isCancelable = true
    var positiveText: String? = null

    companion object {
        /**
         * Shows the dialog. With returnResult it waits until the dialog closes and returns true
         * when the button closed it; otherwise it returns null at once.
         */
        suspend fun show(context: Context, title: String?, returnResult: Boolean = true,
                         setup: ConfirmDialog.() -> Unit): Boolean? {
            val config = ConfirmDialog().apply(setup)
            // Set only by the button; dismissing the dialog any other way leaves it false, so the
            // result is false.
            var confirmed = false
            val dialog = AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(config.message)
                    .setCancelable(config.isCancelable)
                    .setPositiveButton(config.positiveText) { _, _ -> confirmed = true }
                    .show()
            // Without returnResult, the dialog stays open while the caller carries on.
            if (!returnResult) return null
            return suspendCancellableCoroutine { continuation ->
                dialog.setOnDismissListener { continuation.resume(confirmed) }
                // Cancelling the waiting coroutine closes the dialog; the resume from the dismiss
                // listener is then ignored.
                continuation.invokeOnCancellation { dialog.dismiss() }
            }
        }
    }
}
