package com.ixveren.mywallet.service

import android.accessibilityservice.AccessibilityService
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.view.accessibility.AccessibilityEvent
import app.bill.pattern.ParserRegistry
import app.budget.WindowChangedHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * On each window change of a payment app, hands the window to WindowChangedHandler with the parser
 * whose isTargetClass takes the window's class, off the main thread (the parsers wait for the page).
 */
class PageListenerService : AccessibilityService() {
    private val tag = "PageListenerService"
    /**
     * Cancelled in onDestroy, which also stops any handler still running.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        // Only window state changes, such as a new activity or dialog coming up, are handled.
        if (event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return
        val className = event.className?.toString() ?: return
        // The first parser that accepts the class wins, so PARSERS order matters when two accept
        // the same class; windows that no parser accepts are ignored.
        val parser = ParserRegistry.PARSERS.firstOrNull { it.isTargetClass(className) } ?: return
        // the system reuses the event once this returns, so the handler gets a copy
        val copy = AccessibilityEvent.obtain(event)
        scope.launch { WindowChangedHandler(this, this@PageListenerService, parser, copy, className).handle() }
    }

    // the service gives no spoken or other feedback that could be interrupted
    override fun onInterrupt() {
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun getTag(service: PageListenerService): String = service.tag

        // turns the accessibility component on or off; the system binds only an enabled one
        @JvmStatic
        fun setListenerEnabled(context: Context, enabled: Boolean) {
            context.packageManager.setComponentEnabledSetting(
                ComponentName(context, PageListenerService::class.java),
                if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }
}
