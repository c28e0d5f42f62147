package app.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.interstitial.InterstitialAds;
import app.bills.Bill;
import app.bills.BillCategory;
import app.bills.coroutines.BillChangedReceiver;
import app.screenshot.filter.FilterStateHolder;
import app.screenshot.filter.ToolbarFragment;
import app.util.UtilsKt;

import com.ixveren.mywallet.R;
import com.ixveren.mywallet.persistence.BillsDatabase;
import com.ixveren.mywallet.ui.AddRecordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Each test opens the page on a fresh host, except where a test builds its own host first, and
 * tearDown resets the static filter and database state afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordListPageTest {
    // A plain host with the MainActivity contract: the page's toolbar becomes the action bar.
    public static class Host extends AppCompatActivity implements ToolbarFragment.OnFragmentInteractionListener {
        @Override
        protected void onCreate(Bundle state) {
            // A NoActionBar theme is required because setSupportActionBar throws when the window
            // already supplies an action bar.
            setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(state);
            FrameLayout container = new FrameLayout(this);
            // openPage swaps the page into this container by id.
            container.setId(R.id.container);
            setContentView(container);
        }

        @Override
        public void setToolbar(Toolbar toolbar, boolean showHome) {
            setSupportActionBar(toolbar);
        }

        @Override
        public void showFragment(Fragment fragment, String tag) {
        }
    }

    private Host host;
    private RecordContract page;

    @After
    public void tearDown() {
        // The chosen range is kept in this static holder across pages, so it must be cleared or
        // the next test would open on this test's range.
        FilterStateHolder.savedFilters.clear();
        if (BillsDatabase.INSTANCE != null) {
            BillsDatabase.INSTANCE.getOpenHelper().getWritableDatabase(); // open before close: a close during a background open deadlocks
            BillsDatabase.INSTANCE.close();
            // Nulling the singleton makes the next getInstance build a new database.
            BillsDatabase.INSTANCE = null;
        }
    }

    /**
     * This reuses a host a test has already built, so a recreated or shared activity keeps
     * receiving the page. The looper is idled so work posted during creation has run before any
     * assertion.
     */
    private void openPage() {
        if (host == null) {
            host = Robolectric.buildActivity(Host.class).setup().get();
        }
        page = new RecordContract();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commitNow();
        ShadowLooper.idleMainLooper();
    }

    /**
     * This runs the work on another thread and blocks until it ends, keeping database calls off
     * the main thread. A failure surfaces as an ExecutionException.
     */
    private static <T> T io(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private void save(Bill... bills) throws Exception {
        io(() -> {
            for (Bill bill : bills) {
                BillsDatabase.getInstance(host).billDao().insertBill(bill);
            }
            return null;
        });
    }

    /**
     * This polls for up to 300 tries of 20 ms each, about 6 s. Each try idles the main looper
     * first so results posted from background loads reach the page.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met");
    }

    private RecyclerView list() {
        return page.getView().findViewById(R.id.list);
    }

    /**
     * This throws a NullPointerException if the position is not laid out yet.
     */
    private View row(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheRangesBillsNewestFirstUnderTheTotals() throws Exception {
        openPage();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list().getVisibility());

        // The bill one millisecond before this month's start falls outside the default range. So
        // the header sums only 100 income and 30 expenses, and the -5 is left out.
        long monthStart = UtilsKt.getThisMonthRange()[0];
        long now = System.currentTimeMillis();
        save(new Bill("lunch", now, -30.0, BillCategory.FOOD, "lunch"),
                new Bill("pay", monthStart, 100.0, BillCategory.WAGE, "salary"),
                new Bill("old", monthStart - 1, -5.0, BillCategory.FOOD, "last month"));
        // The three items are the totals header plus the two bills in this month.
        waitFor(() -> page.adapter.getItemCount() == 3);
        assertEquals(View.GONE, page.getView().findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.VISIBLE, list().getVisibility());

        View header = row(0);
        assertEquals("This month", text(header, R.id.text_date_header));
        assertEquals("¥100.00", text(header, R.id.text_income_header));
        assertEquals("¥30.00", text(header, R.id.text_expenses_header));
        assertNotNull(((com.github.mikephil.charting.charts.LineChart) header.findViewById(R.id.chart_income)).getData());

        // Newest first, so the bill at now sits above the one at the month's first millisecond.
        View lunch = row(1);
        assertEquals("Food", text(lunch, R.id.text_category));
        assertEquals("lunch", text(lunch, R.id.text_note));
        assertEquals("-¥30.00", text(lunch, R.id.text_balance));
        assertEquals(host.getColor(R.color.chart_bar_red), ((TextView) lunch.findViewById(R.id.text_balance)).getCurrentTextColor());
        assertEquals(UtilsKt.getShortDateFormat().format(now), text(lunch, R.id.text_date));
        assertNotNull(((android.widget.ImageView) lunch.findViewById(R.id.icon)).getDrawable());
        View pay = row(2);
        assertEquals("Wage", text(pay, R.id.text_category));
        assertEquals(host.getColor(R.color.chart_bar_green), ((TextView) pay.findViewById(R.id.text_balance)).getCurrentTextColor());
    }

    @Test
    public void pageWithItsBillsLoadedComesBackWhenTheHostIsRecreated() throws Exception {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        host = controller.get();
        openPage();
        // The page must have loaded its bills before the recreate, or the restored state would not
        // be tested.
        waitFor(() -> page.billViewModel.getAllBills().getValue() != null);
        controller.recreate();
        // The fragment manager restores a new page instance, so the old reference is stale.
        page = (RecordContract) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void spinnerAndPickerChooseTheRangeAndTheChoiceIsKept() throws Exception {
        openPage();
        long todayStart = UtilsKt.getStartOfToday().getTimeInMillis();
        // These bills lie one millisecond on either side of today's start, so each range holds
        // exactly one of them.
        save(new Bill("today", todayStart + 1, -1.0, BillCategory.FOOD, "today"),
                new Bill("yesterday", todayStart - 1, -2.0, BillCategory.FOOD, "yesterday"));
        Spinner spinner = page.filterSpinner;
        assertNotNull("spinner in the toolbar", spinner);

        spinner.setSelection(1);
        // items holds only bills, without the header row, so one match means the range excludes
        // the other day.
        waitFor(() -> page.adapter.items.size() == 1 && page.adapter.items.get(0).id.equals("yesterday"));
        spinner.setSelection(0);
        waitFor(() -> page.adapter.items.size() == 1 && page.adapter.items.get(0).id.equals("today"));

        // Custom: the picker opens on today for both ends; OK takes the whole day
        spinner.setSelection(6);
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) picker().getDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(todayStart, page.startTime);
        assertEquals(UtilsKt.getTodayRange()[1].longValue(), page.endTime);
        assertEquals("today", page.adapter.items.get(0).id);

        // Cancelling a second pick puts the spinner back on the last fixed range
        spinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        spinner.setSelection(6);
        ShadowLooper.idleMainLooper();
        picker().getDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(1, spinner.getSelectedItemPosition());

        // A new page starts on the kept choice
        openPage();
        assertEquals(UtilsKt.getYesterdayRange()[0].longValue(), page.startTime);
        assertEquals(1, page.filterSpinner.getSelectedItemPosition());
        waitFor(() -> page.adapter.items.size() == 1 && page.adapter.items.get(0).id.equals("yesterday"));
    }

    private DialogFragment picker() {
        // The tag must match the one the page uses when showing the picker.
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
    }

    @Test
    public void swipeDeletesTheRowAndItsBillAndUndoPutsThemBack() throws Exception {
        openPage();
        save(new Bill("b1", System.currentTimeMillis(), -8.0, BillCategory.FOOD, "tea"));
        waitFor(() -> page.adapter.getItemCount() == 2);

        // Position 1 is the first bill, because position 0 is the header. The row leaves the
        // adapter at once, while the database delete finishes later.
        new SwipeToDeleteCallback(page, 0, ItemTouchHelper.START).onSwiped(list().findViewHolderForAdapterPosition(1), ItemTouchHelper.START);
        assertEquals(1, page.adapter.getItemCount());
        waitFor(() -> io(() -> BillsDatabase.getInstance(host).billDao().getBill("b1")) == null);
        assertEquals("1 record deleted", text(host.getWindow().getDecorView(), R.id.snackbar_text));

        // Undo puts the item back in the list straight away, and the database insert follows.
        host.findViewById(R.id.snackbar_action).performClick();
        assertEquals("b1", page.adapter.items.get(0).id);
        waitFor(() -> io(() -> BillsDatabase.getInstance(host).billDao().getBill("b1")) != null);
        waitFor(() -> page.adapter.getItemCount() == 2);
    }

    @Test
    public void tapOpensTheRecordForEditAndASaveShowsTheChange() throws Exception {
        openPage();
        save(new Bill("b1", System.currentTimeMillis(), -8.0, BillCategory.FOOD, "tea"));
        waitFor(() -> page.adapter.getItemCount() == 2);

        row(1).performClick();
        Intent edit = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(AddRecordActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("b1", edit.getStringExtra("key_edit_bill_id"));

        // AddRecordActivity saves the bill and answers RESULT_OK; no ad is ready, so the snackbar shows
        InterstitialAds.interstitialAd = null;
        InterstitialAds.listeners.clear();
        // This writes under the same id b1, so row 1 is expected to show the new note.
        save(new Bill("b1", System.currentTimeMillis(), -9.0, BillCategory.FOOD, "coffee"));
        shadowOf(host).receiveResult(edit, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals("Record edited", text(host.getWindow().getDecorView(), R.id.snackbar_text));
        waitFor(() -> text(row(1), R.id.text_note).equals("coffee"));

        // Next time the ad asked for then is loaded: it shows, and the snackbar follows its close
        shadowOf(host.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds is longer than the first snackbar stays, so a snackbar found later must be
        // a new one.
        assertNull(host.findViewById(R.id.snackbar_text));
        assertTrue(InterstitialAds.interstitialAd.isLoaded());
        row(1).performClick();
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // Showing the ad uses it up, so it no longer reports loaded.
        assertFalse(InterstitialAds.interstitialAd.isLoaded());
        assertEquals("Record edited", text(host.getWindow().getDecorView(), R.id.snackbar_text));
    }

    @Test
    public void billsChangedBroadcastReloadsThePage() throws Exception {
        openPage();
        // The receiver is registered on the host so the broadcast below reaches it.
        host.registerReceiver(new BillChangedReceiver(), new IntentFilter("com.ixveren.mywallet.BILL_CHANGED"));
        save(new Bill("b1", System.currentTimeMillis(), -8.0, BillCategory.FOOD, "tea"));
        waitFor(() -> page.adapter.getItemCount() == 2);

        // A write that Room does not see, as from another connection
        SQLiteDatabase other = SQLiteDatabase.openDatabase(host.getDatabasePath("datas.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues row = new ContentValues();
        row.put("id", "b2");
        row.put("timestamp", System.currentTimeMillis());
        row.put("bill", -3.0);
        row.put("type", BillCategory.FOOD.code);
        row.put("note", "bread");
        other.insert("bills", null, row);
        other.close();
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        // Still the header plus one bill, so the page does not reload until the broadcast arrives.
        assertEquals(2, page.adapter.getItemCount());

        // The action must equal the filter registered above.
        host.sendBroadcast(new Intent("com.ixveren.mywallet.BILL_CHANGED"));
        waitFor(() -> page.adapter.getItemCount() == 3);
    }
}
