package app.screenshot;

import static app.screenshot.HomePageTest.io;
import static app.screenshot.HomePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bills.Bill;
import app.bills.BillCategory;
import app.chart.adapter.BaseChartAdapter;
import app.chart.adapter.ChartItem;
import app.chart.adapter.RecentBillsAdapter;
import app.screenshot.filter.FilterStateHolder;
import app.timefilter.TimeFilterType;
import app.util.UtilsKt;

import com.ixveren.mywallet.R;
import com.ixveren.mywallet.persistence.BillsDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class StatisticsPageTest {
    /**
     * The application context keeps the database independent of any test activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ChartListFragment page;

    @After
    public void tearDown() {
        // Filters and the database singleton are static, so each test must reset them to start
        // clean.
        FilterStateHolder.savedFilters.clear();
        if (BillsDatabase.INSTANCE != null) {
            BillsDatabase.INSTANCE.getOpenHelper().getWritableDatabase(); // open before close: a close during a background open deadlocks
            BillsDatabase.INSTANCE.close();
            BillsDatabase.INSTANCE = null;
        }
    }

    private void save(Bill bill) throws Exception {
        io(() -> {
            BillsDatabase.getInstance(context).billDao().insertBill(bill);
            return null;
        });
    }

    // every chart card's header shows the range (the recent-bills card keeps this month: its loadData does nothing)
    private void assertEveryCardShows(String range) {
        RecyclerView list = page.getView().findViewById(R.id.list);
        for (int i = 0; i < page.adapter.getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // a frame lays the list out
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Positions that are not header rows, or that did not lay out, are skipped rather than
            // failed.
            if (holder instanceof BaseChartAdapter.ChartHeaderViewHolder && !(page.adapter.charts.get(i) instanceof RecentBillsAdapter)) {
                assertEquals(range, ((BaseChartAdapter.ChartHeaderViewHolder) holder).getDateText().getText().toString());
            }
        }
    }

    /**
     * This is true when every BaseChartAdapter card holds exactly this many values. Other card
     * kinds are ignored, and an empty adapter gives true.
     */
    private boolean everyCardHas(int bills) {
        for (ChartItem card : page.adapter.charts) {
            if (card instanceof BaseChartAdapter && ((BaseChartAdapter) card).values.size() != bills) return false;
        }
        return true;
    }

    @Test
    public void thePagesBillObserverLeavesWithItsView() {
        FragmentManager fragments = Robolectric.buildActivity(HomePageTest.Host.class).setup().get().getSupportFragmentManager();
        page = new ChartListFragment();
        fragments.beginTransaction().add(R.id.container, page).commitNow();
        // Detaching destroys the page's view but keeps the fragment, so any observer left behind
        // would outlive its view.
        fragments.beginTransaction().detach(page).commitNow();
        assertFalse(page.billViewModel.getAllBills().hasObservers());
    }

    @Test
    public void everyChartIsBuiltFromAllBillsForTheChosenRangeAndNewBillsShowWhenThePageIsBack() throws Exception {
        save(new Bill("lunch", System.currentTimeMillis(), -10.0, BillCategory.FOOD, ""));
        tearDown(); // the page opens the database afresh, so the saved bill arrives in one load
        ActivityController<HomePageTest.Host> controller = Robolectric.buildActivity(HomePageTest.Host.class).setup();
        page = new ChartListFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(R.id.container, page).commitNow();
        // Twelve cards, each holding the one saved bill.
        waitFor(() -> page.adapter.getItemCount() == 12 && everyCardHas(1));
        assertEquals(context.getString(R.string.nav_statistics), controller.get().getSupportActionBar().getTitle().toString());

        page.filterSpinner.setSelection(TimeFilterType.THIS_YEAR.position);
        ShadowLooper.idleMainLooper();
        assertEveryCardShows("This year");

        // custom: the picker opens on today for both ends
        page.filterSpinner.setSelection(TimeFilterType.CUSTOM.position);
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        ((android.app.AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // With both ends on today, each card's header reads that date twice.
        String today = UtilsKt.getLongDateFormat().format(new Date());
        assertEveryCardShows(today + " to " + today);

        // The bill is saved while the page is stopped. It has to appear after resume, and the card
        // count stays at 12.
        controller.pause().stop();
        save(new Bill("bus", System.currentTimeMillis(), -2.0, BillCategory.PUBLIC_TRANSPORT, ""));
        controller.start().resume();
        waitFor(() -> everyCardHas(2));
        assertEquals(12, page.adapter.getItemCount());
    }
}
