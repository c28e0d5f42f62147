/*
 * Sends monthly budget notifications and starts background work for incoming bills on a shared
 * coroutine scope. checkBudgetAndNotify sums this month's bill amounts, where spending shows up as
 * a negative total. It alerts at most once per month for each level and stores the last alert time
 * in tray preferences. notifyBillAdded and saveBill pass a single bill to NoTypeBillNotifier or
 * BillReceivedHandler, on IO-dispatcher coroutines.
 */
package app.budget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.util.SystemUtilsKt;
import app.util.UtilsKt;

import com.ixveren.mywallet.R;
import com.ixveren.mywallet.persistence.BillsDatabase;
import com.ixveren.mywallet.service.NotiListenerService;
import com.ixveren.mywallet.service.PageListenerService;
import com.ixveren.mywallet.ui.MainActivity;

import app.analytics.AppConfig;
import app.bills.Bill;
import app.bills.BillCategory;
import app.bills.BillDao;

import net.grandcentrix.tray.TrayPreferences;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.channels.ArrayChannel;
import kotlinx.coroutines.channels.Channel;

/**
 * Budget notifications and background handling of received bills.
 */
public final class BudgetAlertManager {
    /**
     * The scope's job has no parent, and the main dispatcher is only its default. The launches
     * below override it with the IO dispatcher.
     */
    public final static CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
        JobKt.Job(null).plus(Dispatchers.getMain()));
    /**
     * Buffers up to 10 bills before a send suspends.
     */
    public final static Channel<Bill> channel = new ArrayChannel<>(10);

    public static final BudgetAlertManager INSTANCE = new BudgetAlertManager();

    public synchronized Bill getLastBill() {
        return lastBill;
    }

    public synchronized void setLastBill(Bill lastBill) {
        BudgetAlertManager.lastBill = lastBill;
    }

    public static Bill lastBill;

    public final void checkBudgetAndNotify(Context context){
        if(!AppConfig.isNotificationSwitchOn(context)) return;
        float budget = AppConfig.getBudgetByMonth(context);
        // A budget of 0 turns the check off before any database access.
        if(budget==0f) return;
        //sum all bills in this month, if it's more than budget. Notify the user
        BillDao billDao = BillsDatabase.Companion.getInstance(context).billDao();
        // Index 0 and index 1 are passed as the start and end of this month to getBillsBetween.
        // Index 0 is also the month start compared below.
        Long[] monthRange = UtilsKt.getThisMonthRange();
        List<Bill> bills = billDao.getBillsBetween(monthRange[0], monthRange[1]);
        double totalInMonth = 0.0;
        for(Bill bill : bills){
            totalInMonth += bill.amount;
        }
        // A total of zero or more means no net spending this month, so nothing is reported.
        if(totalInMonth >= 0) return;
        String title, summary;
        // Example with a budget of 500: a total of -600 alerts because 500 <= 600; a total of -450
        // warns because 450/500 = 0.9 > 0.8; a total of -300 returns because 0.6 is not above 0.8.
        if(budget <= -totalInMonth) {
            //over budget, but only notify each month
            long now = System.currentTimeMillis();
            long lastTime = new TrayPreferences(context, "config", 1)
                .getLong("last_time_alert_budget", 0L);
            // A stored time after the month start means this alert was already sent this month.
            // The default of 0 lets the first alert through.
            if(lastTime > monthRange[0]) return;
            new TrayPreferences(context, "config", 1).put("last_time_alert_budget", now);
            title = context.getString(R.string.notification_budget_alert_title);
            summary = context.getString(R.string.notification_budget_alert_summary);
        } else if (-totalInMonth/budget > 0.8){
            // more than 80% of the budget spent, also only once each month
            long now = System.currentTimeMillis();
            long lastTime = new TrayPreferences(context, "config", 1)
                .getLong("last_time_warning_budget", 0L);
            // The warning keeps its own timestamp key, so a warning and a later alert can both
            // fire in the same month.
            if(lastTime > monthRange[0]) return;
            new TrayPreferences(context, "config", 1).put("last_time_warning_budget", now);
            title = context.getString(R.string.notification_budget_warning_title);
            summary = context.getString(R.string.notification_budget_warning_summary);
        } else return;

        SystemUtilsKt.showNotification(context, title, summary, createHomePendingIntent(context));
    }

    public final void notifyBillAdded(Context context, Bill bill){
        if(!AppConfig.isNotificationSwitchOn(context)) return;
        // Only bills of type OTHERS trigger work; other bills return without launching anything.
        if(bill.type == BillCategory.OTHERS) {
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, continuation) -> new NoTypeBillNotifier(s, bill, context).sendNoTypeBillNotification(continuation));
        }
    }

    public final Job saveBill(Context context, Bill bill){
        // Returns the launched Job so the caller can wait for it or cancel it.
        return BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, continuation) -> { new BillReceivedHandler(s, context, bill).handle(); return Unit.INSTANCE; });
    }

    public final PendingIntent createHomePendingIntent(Context context){
        Intent intentHomePage = new Intent(context, MainActivity.class);
        // Opens MainActivity as a new task and clears any existing task first.
        intentHomePage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(context, 0, intentHomePage, 0);
    }

    /**
     * Turns both listener services on or off together with the same flag.
     */
    public final void setListenersEnabled(Context context, boolean enabled){
        NotiListenerService.setListenerEnabled(context, enabled);
        PageListenerService.setListenerEnabled(context, enabled);
    }
}
