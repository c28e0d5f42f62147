/*
 * Suspends the calling coroutine for half a second, without blocking threads.
 */
package app.bill.pattern

import kotlinx.coroutines.delay

class WechatBillPageWait {
    suspend fun run() {
        delay(500L)
    }
}
