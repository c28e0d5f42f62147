package app.bill.pattern

import kotlinx.coroutines.delay

/**
 * Suspends for one second without blocking the thread.
 */
class TaobaoBillPageWait4 {
    suspend fun run() {
        delay(1000L)
    }
}
