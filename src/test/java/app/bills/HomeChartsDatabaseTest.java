package app.bills;

import static app.bills.BillsDatabaseTest.io;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.chart.adapter.ChartType;
import app.timefilter.TimeFilterType;

import com.ixveren.mywallet.persistence.HomeChartsDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeChartsDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        if (HomeChartsDatabase.INSTANCE != null) {
            HomeChartsDatabase.INSTANCE.getOpenHelper().getWritableDatabase(); // open before close: a close during a background open deadlocks
            HomeChartsDatabase.INSTANCE.close();
            HomeChartsDatabase.INSTANCE = null;
        }
    }

    @Test
    public void rowsListInTimestampOrderAreReplacedByIdAndDeletedById() throws Exception {
        // Opening may happen on the test thread. The DAO calls go through io because Room refuses
        // the main thread.
        HomeChartDao dao = HomeChartsDatabase.getInstance(context).homeChartDao();
        io(() -> {
        // Inserted out of time order. getAll lists rows by timestamp ascending, so "first" (100)
        // precedes "later" (200).
        dao.insert(new HomeChart("later", 200L, TimeFilterType.THIS_YEAR, ChartType.CASH_FLOW));
        dao.insert(new HomeChart("first", 100L, TimeFilterType.TODAY, ChartType.RECENT_BILLS));
        dao.insert(new HomeChart("gone", 300L, TimeFilterType.TODAY, ChartType.BUDGET_CHART));
        List<HomeChart> rows = dao.getAll();
        assertEquals("first", rows.get(0).id);
        assertEquals(ChartType.RECENT_BILLS, rows.get(0).chartType);
        assertEquals("later", rows.get(1).id);

        // Same id replaces the row in place, changing only its time filter. After "gone" is
        // deleted, two rows remain.
        dao.insert(new HomeChart("later", 200L, TimeFilterType.LAST_MONTH, ChartType.CASH_FLOW));
        dao.deleteById("gone");
        rows = dao.getAll();
        assertEquals(2, rows.size());
        assertEquals(TimeFilterType.LAST_MONTH, rows.get(1).timeFilterType);
        });

        LiveData<List<HomeChart>> all = dao.observeAll();
        // Observed so Room runs the query. Polling takes up to 100 × 20 ms = 2 s, idling the main
        // looper to deliver it.
        all.observeForever(rows -> { });
        for (int i = 0; i < 100 && all.getValue() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, all.getValue().size());
        assertEquals("first", all.getValue().get(0).id);
        // Compared by value, so HomeChart equality covers all four fields.
        assertEquals(new HomeChart("later", 200L, TimeFilterType.LAST_MONTH, ChartType.CASH_FLOW), all.getValue().get(1));
    }
}
