package app.wallet.res

import android.app.Application
import app.res.DelayedInitCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The start-up work that MyApplication posts: runs DelayedInitCoroutine on the main thread.
 */
class DelayedInit(private val application: Application) : Runnable {
    override fun run() {
        // A new scope on each run that is never cancelled, so the coroutine is tied to no
        // lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            DelayedInitCoroutine(application).run()
        }
    }
}
