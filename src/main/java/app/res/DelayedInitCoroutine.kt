/*
 * Waits half a second, then trims the BillClassifier cache using the application context.
 */
package app.res

import android.app.Application
import app.classifier.BillClassifier
import kotlinx.coroutines.delay

class DelayedInitCoroutine(private val application: Application) {

    suspend fun run() {

        delay(500)

        BillClassifier.trimCache(application.applicationContext)
    }
}
