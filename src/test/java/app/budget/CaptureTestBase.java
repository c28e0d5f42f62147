package app.budget;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import app.analytics.AppConfig;
import app.bill.pattern.TaobaoParser;
import app.bill.pattern.WechatBillParser;
import app.bills.Bill;
import app.bills.BillDao;
import app.classifier.BillClassifier;

import com.ixveren.mywallet.persistence.BillsDatabase;
import com.ixveren.mywallet.service.NotiListenerService;
import com.ixveren.mywallet.service.PageListenerService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.JobKt;

/** Starts both listener services and feeds them what the system would; reads the bills back. */
abstract class CaptureTestBase {
    /**
     * Package name whose notifications and pages the tests present as Alipay's.
     */
    static final String ALIPAY = "com.eg.android.AlipayGphone";
    final Application context = RuntimeEnvironment.getApplication();
    /**
     * One thread for DAO reads, kept off the main thread that Room refuses.
     */
    final ExecutorService io = Executors.newSingleThreadExecutor();
    NotiListenerService notifications;
    PageListenerService pages;
    /**
     * Incremented on the main looper when the broadcast is delivered, so it only advances while
     * await idles the looper.
     */
    int billChanges;

    @Before
    public void startServices() throws Exception {
        // the classifier learns its built-in keywords at the app's start
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> BillClassifier.INSTANCE.trimCache(context, c));
        // Started after the classifier is ready, so the first captured bill is categorised against
        // the built-in keywords.
        notifications = Robolectric.setupService(NotiListenerService.class);
        pages = Robolectric.setupService(PageListenerService.class);
        // MainActivity listens for this action to refresh its lists
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                billChanges++;
            }
        }, new IntentFilter("com.ixveren.mywallet.BILL_CHANGED"));
        // Written after the services start. Each subclass's notificationsOn decides the value.
        AppConfig.getPreferences(context).put("notification_switch", notificationsOn());
    }

    boolean notificationsOn() {
        return false;
    }

    @After
    public void reset() {
        // Cancels pending alert work, such as the ten-second reminder, so it cannot post into the
        // next test.
        JobKt.cancelChildren(BudgetAlertManager.scope.getCoroutineContext(), null);
        BudgetAlertManager.INSTANCE.setLastBill(null);
        // Parser statics outlive a test. Stale records would merge or rename bills in the next
        // one.
        WechatBillParser.lastRecord = null;
        TaobaoParser.lastOrderSum = 0;
        TaobaoParser.lastOrderName = "";
        if (BillsDatabase.INSTANCE != null) {
            BillsDatabase.INSTANCE.getOpenHelper().getWritableDatabase(); // open before close: a close during a background open deadlocks
            BillsDatabase.INSTANCE.close();
            BillsDatabase.INSTANCE = null;
        }
    }

    void post(String pkg, String text) {
        Notification n = new Notification.Builder(context, "any").setContentTitle("title").setContentText(text).build();
        // The package is given as both package and op package, with id 1, uid 0, pid 0 and post
        // time now.
        notifications.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n,
                Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    /** A window of the given class whose nodes show the texts, depth-first in this order. */
    void showWindow(String className, String... texts) {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        for (String text : texts) {
            AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
            node.setText(text);
            // All nodes are direct children of root, so depth-first order is the order given.
            shadowOf(root).addChild(node);
        }
        shadowOf(pages).setRootInActiveWindow(root);
        // A window-state change carrying the class name is the event the page listener reads.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setClassName(className);
        pages.onAccessibilityEvent(event);
    }

    List<Bill> bills() throws Exception {
        BillDao dao = BillsDatabase.getInstance(context).billDao();
        // 0 to Long.MAX_VALUE covers every bill, in the order getBillsBetween returns them.
        return io.submit(() -> dao.getBillsBetween(0L, Long.MAX_VALUE)).get();
    }

    /** Runs the main looper and waits up to 20 s for the condition. */
    void await(Callable<Boolean> condition) throws Exception {
        // 400 rounds of 50 ms make the 20 s limit.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        fail("timed out");
    }

    void awaitChanges(int n) throws Exception {
        // At least n, not exactly n, counted since the test began. Callers pass running totals.
        await(() -> billChanges >= n);
    }

    /** A captured bill under 10 s old, still without a category. */
    Bill capturedUncategorised() throws Exception {
        // Taken before posting so the wait is for one more change, whatever earlier steps
        // broadcast.
        int before = billChanges;
        post(ALIPAY, "你有一笔30.00元的支出，点此查看详情。");
        awaitChanges(before + 1);
        // The bill the alert manager now holds as the last one, which later pages update.
        return BudgetAlertManager.INSTANCE.getLastBill();
    }
}
