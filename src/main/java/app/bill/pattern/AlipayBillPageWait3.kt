package app.bill.pattern

import kotlinx.coroutines.delay

/**
 * Suspends for one second without blocking the thread.
 */
class AlipayBillPageWait3  {
    suspend fun run() {
        delay(1000L)
    }
}
