package app.bill.pattern;

import android.content.Context;
import android.service.notification.StatusBarNotification;

import app.bills.Bill;

/**
 * Interface for parsing bills from notifications.
 */
public interface NotificationParser {

    /**
     * Parse bill from notification.
     * @param context context
     * @param statusBarNotification notification
     * @param title title of notification
     * @param content content of notification
     */
    public abstract Bill parseNotification(Context context, StatusBarNotification statusBarNotification, String title, String content);
}
