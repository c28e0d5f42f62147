package app.budget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import app.analytics.AppConfig;

import com.ixveren.mywallet.service.NotiListenerService;
import com.ixveren.mywallet.service.PageListenerService;
import com.ixveren.mywallet.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BudgetAlertTest extends CaptureTestBase {

    /**
     * CaptureTestBase turns notifications off. These tests need them on.
     */
    @Override
    boolean notificationsOn() {
        return true;
    }

    private List<Notification> posted() {
        ShadowNotificationManager manager = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        return manager.getAllNotifications();
    }

    private String title(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    @Test
    public void warningPast80PercentThenAlertPast100PercentOnceAMonthOpeningTheMainScreen() throws Exception {
        // Budget 100: spending 85 is 85 %, past the 80 % warning. Adding 20 makes 105 %, past 100
        // %, which gives the alert.
        AppConfig.setBudgetByMonth(context, 100f);
        post(ALIPAY, "你有一笔85.00元的支出，点此查看详情。");
        awaitChanges(1);
        await(() -> posted().size() == 1);
        assertEquals("Budget nearly spent", title(posted().get(0)));

        post(ALIPAY, "你有一笔20.00元的支出，点此查看详情。");
        awaitChanges(2);
        await(() -> posted().size() == 2);
        Notification alert = posted().get(1);
        assertEquals("Over budget", title(alert));
        // Tapping the over-budget alert opens MainActivity.
        ComponentName opens = shadowOf(alert.contentIntent).getSavedIntent().getComponent();
        assertEquals(MainActivity.class.getName(), opens.getClassName());

        // A third payment, now 106 %, posts nothing more. The sleep gives a late notification time
        // to appear before the count.
        post(ALIPAY, "你有一笔1.00元的支出，点此查看详情。");
        awaitChanges(3);
        Thread.sleep(300);
        assertEquals(2, posted().size());
    }

    @Test
    public void billStillWithoutCategoryAfterTenSecondsPostsTheReminder() throws Exception {
        capturedUncategorised();
        // Nothing is posted at capture time. The reminder comes only after ten seconds without a
        // category, within await's 20 s.
        assertEquals(0, posted().size());
        await(() -> posted().size() == 1);
        assertEquals("A bill without a category", title(posted().get(0)));
    }

    @Test
    public void listenerSwitchTurnsBothServicesOnAndOff() {
        PackageManager pm = context.getPackageManager();
        ComponentName noti = new ComponentName(context, NotiListenerService.class);
        ComponentName page = new ComponentName(context, PageListenerService.class);
        // One switch sets both listener services' enabled state together.
        BudgetAlertManager.INSTANCE.setListenersEnabled(context, false);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(noti));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(page));
        BudgetAlertManager.INSTANCE.setListenersEnabled(context, true);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(noti));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(page));
    }
}
