package app.cloud

import android.content.Context
import android.os.Handler
import cn.leancloud.core.AVOSCloud
import cn.leancloud.core.AppConfiguration
import io.reactivex.schedulers.Schedulers

/** The setting (a system property of the host) that holds the URL of the cloud-object server. */
const val CLOUD_SERVER_SETTING = "mywallet.cloud.server"

private const val APP_ID = "mywallet-feedback"
private const val APP_KEY = "mywallet-feedback-key"

/**
 * Initialises the cloud-object SDK, through which feedback is saved, with the server URL from
 * [CLOUD_SERVER_SETTING]; MyApplication calls it at start. Requests run in the background and
 * their results come back on the main thread. Without a server URL the SDK stays uninitialised.
 */
fun initCloud(context: Context) {
    // An unset property returns before any setting is applied, so the SDK stays unconfigured.
    val serverUrl = System.getProperty(CLOUD_SERVER_SETTING) ?: return
    val mainThread = Handler(context.mainLooper)
    // the SDK's caches go under the app's own files, not the working directory
    val cache = context.filesDir.absolutePath + "/cloud/"
    // Each cache gets its own folder, e.g. files/cloud/persist.
    AppConfiguration.configCacheSettings(cache + "persist", cache + "data", cache + "file", cache + "query",
        cache + "command", cache + "stats", AppConfiguration.getDefaultSetting())
    // Every callback is posted through the main-looper Handler, so results arrive on the main
    // thread.
    AppConfiguration.config(true) { Schedulers.from { mainThread.post(it) } }
    // Called last, after the cache paths and the callback scheduler are set.
    AVOSCloud.initialize(APP_ID, APP_KEY, serverUrl)
}
