package app.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.analytics.AppConfig;
import app.bills.HomeChart;
import app.chart.adapter.ChartType;
import app.timefilter.TimeFilterType;

import com.ixveren.mywallet.persistence.HomeChartsDatabase;
import com.ixveren.mywallet.ui.MainActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Starting the main screen sends one event for each setting, and a second start on the same day
 * sends none.
 */
@RunWith(RobolectricTestRunner.class)
public class DailySettingsReportTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        HomeChartsDatabase.INSTANCE.getOpenHelper().getWritableDatabase(); // open before close: a close during a background open deadlocks
        HomeChartsDatabase.INSTANCE.close();
        // The closed instance is dropped, so nothing in the next test reaches it through this
        // field.
        HomeChartsDatabase.INSTANCE = null;
    }

    /**
     * Starts the main screen and returns the params of each settings event sent during the wait.
     * If an id repeats, the later event wins.
     */
    private Map<String, Map<String, String>> startMain(long waitMs) throws Exception {
        MobclickAgent.sentEvents.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        // the home charts are read on the IO dispatcher and reported on the main thread
        long end = System.currentTimeMillis() + waitMs;
        // Stops once three events have arrived, one for each setting checked below, or when the
        // wait runs out.
        while (MobclickAgent.sentEvents.size() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Map<String, Map<String, String>> events = new HashMap<>();
        for (MobclickAgent.Event event : MobclickAgent.sentEvents) {
            // Other events sent during start are left out, so only settings events are counted.
            if (event.id.startsWith("event_settings_")) {
                events.put(event.id, event.params);
            }
        }
        return events;
    }

    @Test
    public void reportsTheSettingsOnceADay() throws Exception {
        AppConfig.getPreferences(context).put("notification_switch", false);
        AppConfig.setPaymentListenerSwitch(context, true);
        // The insert runs on its own thread, and get() blocks until the row is stored, before the
        // activity reads it.
        Executors.newSingleThreadExecutor().submit(() -> HomeChartsDatabase.getInstance(context).homeChartDao()
                .insert(new HomeChart(TimeFilterType.THIS_MONTH, ChartType.CASH_FLOW))).get();

        Map<String, Map<String, String>> events = startMain(5_000);
        assertEquals("false", events.get("event_settings_notification").get("enabled"));
        assertEquals("true", events.get("event_settings_payment_listener").get("enabled"));
        Map<String, String> charts = events.get("event_settings_home_charts");
        // Every chart type is reported. Only the inserted CASH_FLOW is "true".
        assertEquals(ChartType.values().length, charts.size());
        for (ChartType type : ChartType.values()) {
            assertEquals(String.valueOf(type == ChartType.CASH_FLOW), charts.get(type.name()));
        }

        // The second start sends no settings events. The short wait is enough because none are
        // expected.
        assertEquals(0, startMain(500).size());
    }
}
