package app.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.interstitial.InterstitialAds;
import app.analytics.AppConfig;
import app.bills.Bill;
import app.bills.BillCategory;
import app.bills.HomeChart;
import app.bills.coroutines.SingleFragmentActivity;
import app.chart.ChartMarkerView;
import app.chart.adapter.AddButtonAdapter;
import app.chart.adapter.AssistantTipItem;
import app.chart.adapter.BaseChartAdapter;
import app.chart.adapter.BottomItem;
import app.chart.adapter.BudgetChartItem;
import app.chart.adapter.CashFlowChartItem;
import app.chart.adapter.ChartAnimation;
import app.chart.adapter.ChartItem;
import app.chart.adapter.ChartType;
import app.chart.adapter.ExpensesStructureChart;
import app.chart.adapter.SimpleTipsAdapter;
import app.timefilter.TimeFilterType;
import app.util.UtilsKt;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixveren.mywallet.R;
import com.ixveren.mywallet.persistence.BillsDatabase;
import com.ixveren.mywallet.persistence.HomeChartsDatabase;
import com.ixveren.mywallet.ui.AddChartActivity;
import com.ixveren.mywallet.ui.AddRecordActivity;
import com.ixveren.mywallet.ui.PaymentListenerGuideActivity;
import com.ixveren.mywallet.ui.UserSupportActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class HomePageTest {
    // A host with the main screen's contract: a container, the page's toolbar as action bar.
    public static class Host extends SingleFragmentActivity {
        @Override
        protected void onCreate(Bundle state) {
            // The theme is set before super.onCreate. The page supplies its own toolbar as the
            // action bar, which AppCompat refuses while the window already has one.
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(state);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.container);
            setContentView(container);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private Host host;
    private HomeFragment home;

    @After
    public void tearDown() {
        // Static state survives between tests in one JVM, so the ad, its listeners, the sent
        // analytics events and the animation flag are reset here.
        InterstitialAds.interstitialAd = null;
        InterstitialAds.listeners.clear();
        MobclickAgent.sentEvents.clear();
        ChartAnimation.animationEnabled = true;
        if (BillsDatabase.INSTANCE != null) {
            BillsDatabase.INSTANCE.getOpenHelper().getWritableDatabase(); // open before close: a close during a background open deadlocks
            BillsDatabase.INSTANCE.close();
            // Nulling the instance makes the next test's getInstance build a fresh database.
            BillsDatabase.INSTANCE = null;
        }
        if (HomeChartsDatabase.INSTANCE != null) {
            HomeChartsDatabase.INSTANCE.getOpenHelper().getWritableDatabase(); // open before close: a close during a background open deadlocks
            HomeChartsDatabase.INSTANCE.close();
            HomeChartsDatabase.INSTANCE = null;
        }
    }

    /**
     * Runs work on a new background thread and blocks for its result, because Room refuses queries
     * on the main thread.
     */
    static <T> T io(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * Polls up to 300 times, 20 ms apart (about 6 s), draining the main looper each round so
     * posted results land. Fails if the condition never holds.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met");
    }

    private void save(Bill... bills) throws Exception {
        io(() -> {
            for (Bill bill : bills) BillsDatabase.getInstance(context).billDao().insertBill(bill);
            return null;
        });
    }

    private void save(HomeChart... charts) throws Exception {
        io(() -> {
            for (HomeChart chart : charts) HomeChartsDatabase.getInstance(context).homeChartDao().insert(chart);
            return null;
        });
    }

    private List<HomeChart> savedCharts() throws Exception {
        return io(() -> HomeChartsDatabase.getInstance(context).homeChartDao().getAll());
    }

    // no payment-listener guide: not a first start, guide closed just now
    private void noGuide() {
        AppConfig.getPreferences(context).put("is_first_startup", false);
        AppConfig.setLastTimeClosePaymentListener(context, System.currentTimeMillis());
    }

    private void open() throws Exception {
        host = Robolectric.buildActivity(Host.class).setup().get();
        home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, home).commitNow();
        // BottomItem closes the list once loading has filled it; waiting for it avoids reading a
        // half-built list.
        waitFor(() -> !cards().isEmpty() && cards().get(cards().size() - 1) instanceof BottomItem);
    }

    private List<ChartItem> cards() {
        return home.mAdapter.charts;
    }

    /**
     * Scrolls the card into view and lays it out, because an off-screen position has no holder.
     */
    private RecyclerView.ViewHolder holder(int position) {
        RecyclerView list = home.getView().findViewById(R.id.list);
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position);
    }

    private String snackbar() {
        TextView text = host.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Returns null when no snackbar is showing.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void headerShowsTheMonthsSpendingAndItsDailyLineAboveTheCardsInStoredOrder() throws Exception {
        noGuide();
        long now = System.currentTimeMillis();
        long month = UtilsKt.getThisMonthRange()[0];
        long today = UtilsKt.getTodayRange()[0];
        // This month's expenses are 12.5 + 7.5 = 20. The wage is income, and "old" is a
        // millisecond before the month, so neither counts.
        save(new Bill("lunch", now, -12.5, BillCategory.FAST_FOOD, ""), new Bill("rent", month, -7.5, BillCategory.RENT, ""),
                new Bill("wage", now, 30.0, BillCategory.WAGE, ""), new Bill("old", month - 1, -99.0, BillCategory.RENT, ""));
        save(new HomeChart("flow", 200L, TimeFilterType.THIS_MONTH, ChartType.CASH_FLOW),
                new HomeChart("shares", 100L, TimeFilterType.THIS_YEAR, ChartType.EXPENSES_STRUCTURE),
                new HomeChart("custom", 50L, TimeFilterType.CUSTOM, ChartType.CASH_FLOW));
        open();

        assertEquals("¥20.0", home.mTotalText.getText().toString());
        LineDataSet line = (LineDataSet) home.mChart.getData().getDataSetByIndex(0);
        Entry newest = line.getEntryForIndex(line.getEntryCount() - 1);
        // The newest day's point starts out highlighted.
        assertEquals(newest, home.mChart.getData().getEntryForHighlight(home.mChart.getHighlighted()[0]));
        ((ChartMarkerView) home.mChart.getMarker()).refreshContent(newest, home.mChart.getHighlighted()[0]);
        String marker = ((ChartMarkerView) home.mChart.getMarker()).textView.getText().toString();
        // The line holds one point per day, from the month's first day to today.
        if (month + 24 * 3600 * 1000L >= today) {
            // the month's first two days: a flat line from the month's start to now
            assertEquals(2, line.getEntryCount());
            assertEquals(0f, newest.getY(), 0f);
        } else {
            // Rounding absorbs a day that is an hour short or long across a clock change. For
            // example, on the 10th, 9 days after the 1st, there are 10 points.
            assertEquals(1 + Math.round((today - month) / (24 * 3600 * 1000.0)), line.getEntryCount());
            // The rent falls on day one and the lunch today.
            assertEquals(7.5f, line.getEntryForIndex(0).getY(), 0f);
            assertEquals(12.5f, newest.getY(), 0f);
            assertEquals(UtilsKt.getLongDateFormat().format(new Date(today)) + "\n¥12.5", marker);
        }

        // The budget card leads, then stored cards by ascending order value ("shares" at 100
        // before "flow" at 200), then the add-chart card and BottomItem. The stored CUSTOM card is
        // not among them.
        assertEquals(5, cards().size());
        assertTrue(cards().get(0) instanceof BudgetChartItem);
        assertTrue(cards().get(1) instanceof ExpensesStructureChart);
        assertEquals("shares", ((BaseChartAdapter) cards().get(1)).getFilter().id);
        assertTrue(cards().get(2) instanceof CashFlowChartItem);
        assertTrue(cards().get(3) instanceof AddButtonAdapter);
        assertTrue(cards().get(4) instanceof BottomItem);
    }

    @Test
    public void addButtonOpensAddRecordAndAnAddedRecordShowsTheSnackbarOrTheAdFirst() throws Exception {
        noGuide();
        open();
        home.getView().findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(AddRecordActivity.class.getName(), started.intent.getComponent().getClassName());

        // no ad loaded yet: the snackbar at once
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals("Record added", snackbar());

        // an ad has loaded since: it is shown, and the snackbar comes when it closes
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertTrue(InterstitialAds.interstitialAd.isLoaded());
        home.getView().findViewById(R.id.fab).performClick();
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Showing the ad consumes it.
        assertFalse(InterstitialAds.interstitialAd.isLoaded());
        ShadowLooper.idleMainLooper();
        // Once the ad closes, its listeners are released.
        assertTrue(InterstitialAds.listeners.isEmpty());
        assertEquals("Record added", snackbar());
    }

    @Test
    public void addChartCardOpensTheAddChartPageWhoseCardsGoOnHome() throws Exception {
        noGuide();
        open();
        // size - 2 is the add-chart card, just above BottomItem.
        holder(cards().size() - 2).itemView.findViewById(R.id.btn_add).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AddChartActivity.class.getName(), intent.getComponent().getClassName());

        AddChartActivity page = Robolectric.buildActivity(AddChartActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        TextView hint = page.findViewById(com.google.android.material.R.id.snackbar_text);
        // The page opens with a hint snackbar.
        assertEquals(context.getString(R.string.snackbar_add_chart_activity_note), hint.getText().toString());
        ChartListFragment list = (ChartListFragment) page.getSupportFragmentManager().findFragmentById(R.id.container);
        // Twelve cards, each fed the same 48 sample bills.
        assertEquals(12, list.adapter.getItemCount());
        for (ChartItem card : list.adapter.charts) {
            if (card instanceof BaseChartAdapter) assertEquals(48, ((BaseChartAdapter) card).values.size());
        }

        RecyclerView cards = list.getView().findViewById(R.id.list);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_add_to_home).performClick();
        waitFor(() -> savedCharts().size() == 1);
        assertEquals(ChartType.TOTAL_INCOME_EXPENSES, savedCharts().get(0).chartType);
        // Home gains the new card right after the budget card: budget, new card, add-chart card,
        // bottom.
        waitFor(() -> cards().size() == 4 && cards().get(1).getViewType() == list.adapter.charts.get(0).getViewType());

        page.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // Undo removes both the row and the card.
        waitFor(() -> savedCharts().isEmpty() && cards().size() == 3);
    }

    @Test
    public void homeCardsKeepTheirNewRangeTheirRemovalAndTheirDraggedOrder() throws Exception {
        noGuide();
        save(new HomeChart("a", 100L, TimeFilterType.THIS_MONTH, ChartType.CASH_FLOW),
                new HomeChart("b", 200L, TimeFilterType.THIS_MONTH, ChartType.RECENT_BILLS),
                new HomeChart("c", 300L, TimeFilterType.THIS_MONTH, ChartType.STATISTIC_TABLE));
        // After opening, the cards are: budget, a, b, c, add-chart card, bottom.
        open();

        ((BaseChartAdapter.ChartHeaderViewHolder) holder(1)).getSettingsIcon().performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.filter));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(TimeFilterType.THIS_YEAR.position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // savedCharts lists rows in stored order, so index 0 is still "a".
        waitFor(() -> savedCharts().get(0).timeFilterType == TimeFilterType.THIS_YEAR);

        ((BaseChartAdapter.ChartHeaderViewHolder) holder(3)).getSettingsIcon().performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.remove_item));
        // Removing "c" at position 3 leaves one fewer row and one fewer card.
        waitFor(() -> savedCharts().size() == 2 && cards().size() == 5);

        // a long-press drag of "b" above "a"
        new ReorderTouchCallback(home, 3, 0).onMove(home.getView().findViewById(R.id.list), holder(2), holder(1));
        // The drag rewrites the stored order, so "b" now lists first.
        waitFor(() -> savedCharts().get(0).id.equals("b"));

        // A fresh host reloads from the database, which shows that the range, the removal and the
        // order were all persisted.
        open();
        assertEquals("b", ((BaseChartAdapter) cards().get(1)).getFilter().id);
        BaseChartAdapter.ChartHeaderViewHolder a = (BaseChartAdapter.ChartHeaderViewHolder) holder(2);
        assertEquals("a", ((BaseChartAdapter) cards().get(2)).getFilter().id);
        assertEquals("This year", a.getDateText().getText().toString());
        assertEquals(5, cards().size());
    }

    @Test
    public void tipsFollowTheFirstStartThePaymentListenersAccessAndBillsWithoutCategory() throws Exception {
        // This bill is two days old, so it falls outside the 24 h window that raises the
        // no-category tip.
        save(new Bill("tea", System.currentTimeMillis() - 48 * 3600 * 1000L, -3.0, BillCategory.OTHERS, ""));
        open();
        // first start: the payment-listener guide; a tap opens the guide
        assertEquals(context.getString(R.string.first_guide_dialog_title), ((AssistantTipItem) cards().get(0)).titleText);
        // Showing the guide clears the first-start flag.
        assertFalse(AppConfig.isFirstStartup(context));
        ((AssistantTipItem.AssistantTipViewHolder) holder(0)).rootView.performClick();
        assertEquals(PaymentListenerGuideActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The tap also removes the tip.
        assertTrue(cards().get(0) instanceof BudgetChartItem);
        // shown again while it was never closed; closing it records the time and it stays away
        HomeFragment.refreshCards(home);
        ((AssistantTipItem.AssistantTipViewHolder) holder(0)).closeView.performClick();
        // Closing stores the time under this key, and it must be within the last minute.
        assertTrue(System.currentTimeMillis() - AppConfig.getPreferences(context).getLong("last_time_close_payment_listener", 0L) < 60000);
        HomeFragment.refreshCards(home);
        assertTrue(cards().get(0) instanceof BudgetChartItem);

        // the listener switch on without access: the permission tip, and the help tip after more than two counts
        AppConfig.setPaymentListenerSwitchUi(context, true);
        AppConfig.setPaymentListenerClosedAbnormallyCount(context, 3);
        HomeFragment.refreshCards(home);
        assertEquals(context.getString(R.string.payment_listener_invalid_dialog_title), ((AssistantTipItem) cards().get(0)).titleText);
        assertEquals(context.getString(R.string.auto_startup_need_help_tips_title), ((SimpleTipsAdapter) cards().get(1)).text);
        // After the refresh, the count reads 1, down from 3.
        assertEquals(1, AppConfig.getPaymentListenerClosedAbnormallyCount(context));
        // a swipe takes a tip away (the help tip's action opens the support page)
        new ReorderTouchCallback(home, 3, 0).onSwiped(holder(1), ItemTouchHelper.LEFT);
        assertTrue(cards().get(1) instanceof BudgetChartItem);
        assertEquals(UserSupportActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // a bill of the last 24 h still without a category
        save(new Bill("snack", System.currentTimeMillis() - 3600 * 1000L, -4.0, BillCategory.OTHERS, ""));
        // There is no refresh call here: storing the bill alone brings the tip to the top.
        waitFor(() -> cards().get(0) instanceof SimpleTipsAdapter);
        assertEquals(context.getString(R.string.tips_has_no_type_bills_title), ((SimpleTipsAdapter) cards().get(0)).text);
    }

    @Test
    public void withNoBillsTheGuideOverlayOpensAddRecordOrJustCloses() throws Exception {
        noGuide();
        open();
        // With no bills, the overlay fragment is added under this tag.
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("add_record_guide") != null);
        View guide = host.getSupportFragmentManager().findFragmentByTag("add_record_guide").getView();
        guide.findViewById(R.id.button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(AddRecordActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The overlay can still be found by its tag but is no longer added.
        assertFalse(host.getSupportFragmentManager().findFragmentByTag("add_record_guide").isAdded());

        // A second host, so the overlay shows again.
        open();
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("add_record_guide") != null);
        host.getSupportFragmentManager().findFragmentByTag("add_record_guide").getView().findViewById(R.id.ic_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(host.getSupportFragmentManager().findFragmentByTag("add_record_guide").isAdded());
        // Closing the overlay starts nothing.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void shareRendersTheCardsAsOnePngAndOffersItThroughTheShareSheet() throws Exception {
        noGuide();
        save(new Bill("lunch", System.currentTimeMillis(), -12.5, BillCategory.FAST_FOOD, ""));
        open();
        shadowOf(host).clickMenuItem(R.id.action_share);
        ShadowLooper.idleMainLooper();
        // A progress dialog covers the render.
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("progressDialog"));
        // the task waits 100 ms on the main thread, then renders on the IO dispatcher
        for (int i = 0; i < 300 && !home.mShareJob.isCompleted(); i++) {
            // Up to 300 rounds of 100 ms of main-looper time let both the delayed start and the IO
            // render run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }

        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.example.mywallet.fileprovider", uri.getAuthority());
        // The shared file sits in the cache's images folder, named "screenshot-" plus digits.
        File png = new File(new File(context.getCacheDir(), "images"), uri.getLastPathSegment());
        assertTrue(png.getName().matches("screenshot-\\d+\\.png"));
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(png)) {
            assertEquals(4, in.read(head));
        }
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
        // Animations are switched back on after the render.
        assertTrue(ChartAnimation.animationEnabled);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("progressDialog"));
        assertEquals("event_share", MobclickAgent.sentEvents.get(MobclickAgent.sentEvents.size() - 1).id);
    }
}
