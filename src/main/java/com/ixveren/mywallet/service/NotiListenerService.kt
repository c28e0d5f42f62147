package com.ixveren.mywallet.service

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.budget.NotificationPostedHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Reads each posted notification's title and text and hands them to NotificationPostedHandler,
 * off the main thread (the parsers wait on the database).
 */
class NotiListenerService : NotificationListenerService() {
    private val tag = "NotiListenerService"
    /**
     * One IO scope for the service's lifetime; onDestroy cancels it, along with any handler still
     * running.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val extras = sbn.notification.extras
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: ""
        // A notification without text is dropped; a missing title becomes an empty string.
        val text = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: return
        // The handler gets the launched coroutine's own scope as its first argument, so it can
        // start further work within it.
        scope.launch { NotificationPostedHandler(this, this@NotiListenerService, sbn, title, text).handle() }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun getTag(service: NotiListenerService): String = service.tag

        // turns the listener component on or off; the system binds only an enabled one
        @JvmStatic
        fun setListenerEnabled(context: Context, enabled: Boolean) {
            context.packageManager.setComponentEnabledSetting(
                ComponentName(context, NotiListenerService::class.java),
                if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }
}
