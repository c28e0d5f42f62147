package app.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ixveren.mywallet.R
import com.ixveren.mywallet.service.PageListenerService

// The app's own checks of the payment listeners' permissions, and its notification helper.

private const val CHANNEL_ID = "mywallet"

// whether our PageListenerService is among the accessibility services turned on in Settings
fun isAccessibilityServiceEnabled(context: Context): Boolean {
    // Settings returns a colon-separated list of flattened component names, or null when no
    // service is enabled.
    val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        ?: return false
    val ours = ComponentName(context, PageListenerService::class.java)
    // Compared as ComponentName, so the short ".Service" form matches too; entries that fail to
    // parse never match.
    return enabled.split(':').any { ComponentName.unflattenFromString(it) == ours }
}

// whether this app may read notifications (our NotiListenerService is granted access)
fun isNotificationListenerEnabled(context: Context): Boolean =
    NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

// posts a notification on the app's channel; one of the same title replaces the earlier one
fun showNotification(context: Context, title: String, summary: String, intent: PendingIntent) {
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Channels exist only from Android O; creating one that already exists leaves the user's
    // settings for it in place.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
    val notification = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(title)
        .setContentText(summary)
        .setContentIntent(intent)
        .setAutoCancel(true)
        .build()
    // The id comes from the title's hash, so two different titles with the same hash also replace
    // each other.
    manager.notify(title.hashCode(), notification)
}
