package com.ixveren.mywallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.bills.Bill;
import app.bills.BillCategory;
import app.bills.BillTypeFeature;
import app.classifier.BillClassifier;
import app.screenshot.CateItemFragment;

import com.ixveren.mywallet.R;
import com.ixveren.mywallet.persistence.BillsDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class AddRecordActivityTest {

    /**
     * Clearing INSTANCE makes the next getInstance() build a new database, so no bills leak
     * between tests.
     */
    @After
    public void closeDatabase() {
        if (BillsDatabase.INSTANCE != null) {
            BillsDatabase.INSTANCE.getOpenHelper().getWritableDatabase(); // open before close: a close during a background open deadlocks
            BillsDatabase.INSTANCE.close();
            BillsDatabase.INSTANCE = null;
        }
    }

    // Room refuses the main thread
    static <T> T io(Callable<T> work) throws Exception {
        // get() blocks until the work is done and rethrows its failure wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    static BillsDatabase database() {
        return BillsDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    static List<Bill> allBills() throws Exception {
        // The full long range selects every stored bill.
        return io(() -> database().billDao().getBillsBetween(Long.MIN_VALUE, Long.MAX_VALUE));
    }

    static void idle() {
        // Advancing the clock 100 ms also runs main-thread work that was posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // the save runs on the IO dispatcher and comes back to the main thread
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop polls at most 200 times, sleeping 10 ms each time, then fails the test if the
        // condition is still false.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static AddRecordActivity open(String billId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRecordActivity.class);
        // Without a bill id the screen adds a new bill. With one it edits that bill.
        if (billId != null) intent.putExtra(AddRecordActivity.BILL_ID_KEY, billId);
        AddRecordActivity activity = Robolectric.buildActivity(AddRecordActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void type(Activity activity, String keys) {
        // Each character's index in this string picks the button at the same index in ids. '<' is
        // delete, and a character outside the string makes the lookup throw.
        String order = "0123456789.+-*/<";
        int[] ids = {R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_five,
                R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine, R.id.btn_dot, R.id.btn_add,
                R.id.btn_sub, R.id.btn_multi, R.id.btn_div, R.id.btn_del};
        for (char key : keys.toCharArray()) {
            activity.findViewById(ids[order.indexOf(key)]).performClick();
        }
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // the category grid of the page on screen
    static RecyclerView.ViewHolder category(AddRecordActivity activity, int position) {
        // Category pages for other tabs can also be in the fragment manager. The page is matched
        // by the tab id and must have a view.
        int tab = activity.getMViewModel().getTabType().getValue().getId();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CateItemFragment && f.getArguments().getInt("cate-type") == tab && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.list);
                return list.findViewHolderForAdapterPosition(position);
            }
        }
        throw new AssertionError("no category page");
    }

    static void clickPositive(android.app.Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void addSavesExpenseWithCategoryDateAndNote() throws Exception {
        AddRecordActivity activity = open(null);
        type(activity, "12.5");
        assertEquals("12.5", text(activity, R.id.textview_expression));
        // A lone number is both the expression and the result.
        assertEquals("12.5", text(activity, R.id.textview_result));

        category(activity, 1).itemView.performClick(); // Transportation
        idle();
        assertTrue(((Checkable) category(activity, 1).itemView).isChecked());
        assertFalse(((Checkable) category(activity, 0).itemView).isChecked());
        activity.findViewById(R.id.textview_time_summary).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is March, because DatePickerDialog months are 0-based. That is why the summary
        // reads 2020/03/07.
        date.updateDate(2020, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.findViewById(R.id.textview_note_summary).performClick();
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) note.findViewById(R.id.input)).setText("bus");
        clickPositive(note);
        assertEquals("2020/03/07", text(activity, R.id.textview_time_summary));
        assertEquals("bus", text(activity, R.id.textview_note_summary));

        shadowOf(activity).clickMenuItem(R.id.action_done);
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Bill> bills = allBills();
        assertEquals(1, bills.size());
        Bill bill = bills.get(0);
        // An expense is stored with a negative amount.
        assertEquals(-12.5, bill.amount, 0);
        assertEquals(BillCategory.TRANSPORTATION, bill.type);
        assertEquals("bus", bill.note);
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(bill.timestamp);
        assertEquals(2020, time.get(Calendar.YEAR));
        assertEquals(2, time.get(Calendar.MONTH));
        assertEquals(7, time.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void zeroIsRefusedAndIncomeIsSavedPositive() throws Exception {
        AddRecordActivity activity = open(null);
        // Saving with nothing typed, an amount of 0, shows the snackbar and stores nothing.
        shadowOf(activity).clickMenuItem(R.id.action_done);
        idle();
        assertEquals(activity.getString(R.string.snackbar_invalid_text),
                text(activity, com.google.android.material.R.id.snackbar_text));
        assertTrue(allBills().isEmpty());

        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.layout_view_pager_tab))
                .getTabAt(1).select();
        idle();
        category(activity, 0).itemView.performClick(); // Wage
        idle();
        type(activity, "8");
        shadowOf(activity).clickMenuItem(R.id.action_done);
        waitFor(activity::isFinishing);
        Bill bill = allBills().get(0);
        // Income is stored positive.
        assertEquals(8.0, bill.amount, 0);
        assertEquals(BillCategory.WAGE, bill.type);
    }

    @Test
    public void incomeCategoryPickedFromTheListOnTheExpenseTabIsSavedAsIncome() throws Exception {
        AddRecordActivity activity = open(null);
        category(activity, 9).itemView.performClick(); // More
        // The category list is not run here. Its result is handed back directly with the captured
        // intent.
        Intent more = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(more, Activity.RESULT_OK,
                new Intent().putExtra("result_bill_type", BillCategory.WAGE.code));
        idle();
        type(activity, "250");
        shadowOf(activity).clickMenuItem(R.id.action_done);
        waitFor(activity::isFinishing);
        Bill bill = allBills().get(0);
        // A Wage bill picked from the list is saved as positive income even though the expense tab
        // is on screen.
        assertEquals(250.0, bill.amount, 0);
        assertEquals(BillCategory.WAGE, bill.type);
    }

    @Test
    public void keypadComputes() {
        AddRecordActivity activity = open(null);
        // Deleting the 8 leaves an empty right operand, which is shown as 0.
        type(activity, "5-8<");
        assertEquals("5-0", text(activity, R.id.textview_expression));
        type(activity, "<"); // the restored result is trimmed down to 0
        assertEquals("5", text(activity, R.id.textview_expression));
        type(activity, "<");
        assertEquals("0", text(activity, R.id.textview_expression));
        // Pressing + evaluates 5-8 to -3, and "<" then removes the pending operator.
        type(activity, "5-8+<");
        assertEquals("-3", text(activity, R.id.textview_expression));
        type(activity, "<"); // only the sign would be left
        assertEquals("0", text(activity, R.id.textview_expression));
        assertEquals("0", text(activity, R.id.textview_result));
        type(activity, "10/3");
        assertEquals("10/3", text(activity, R.id.textview_expression));
        // Results are shown to two decimals: 10/3 gives 3.33.
        assertEquals("3.33", text(activity, R.id.textview_result));
        type(activity, "<"); // the divisor 0
        assertEquals("10/0", text(activity, R.id.textview_expression));
        assertEquals("0", text(activity, R.id.textview_result));
        type(activity, "<"); // back to the left operand
        assertEquals("10", text(activity, R.id.textview_expression));
        assertEquals("10", text(activity, R.id.textview_result));
        type(activity, "*2+5");
        assertEquals("20+5", text(activity, R.id.textview_expression));
        assertEquals("25", text(activity, R.id.textview_result));
        type(activity, "-30");
        // Pressing - first folds 20+5 into 25, and 25-30 gives -5.
        assertEquals("-5", text(activity, R.id.textview_result));
        type(activity, "+<"); // back to the negative left operand
        assertEquals("-5", text(activity, R.id.textview_expression));
        assertEquals("-5", text(activity, R.id.textview_result));
    }

    static void tab(AddRecordActivity activity, int position) {
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.layout_view_pager_tab))
                .getTabAt(position).select();
        idle();
    }

    @Test
    public void swipeAfterAnIncomeCategoryPickedOnTheIncomeTabIsKept() {
        AddRecordActivity activity = open(null);
        tab(activity, 1);
        category(activity, 0).itemView.performClick(); // Wage
        idle();
        tab(activity, 0);
        // Picking an income category must not keep the tab type on income once the expense tab is
        // selected again.
        assertEquals(AddRecordActivity.TabType.EXPENSE, activity.getMViewModel().getTabType().getValue());
    }

    @Test
    public void closedScreenLeavesNoObserverOnItsTab() {
        org.robolectric.android.controller.ActivityController<AddRecordActivity> controller =
                Robolectric.buildActivity(AddRecordActivity.class).setup();
        idle();
        androidx.lifecycle.LiveData<?> tab = controller.get().getMViewModel().getTabType();
        // LiveData removes observers tied to a lifecycle owner on destroy. An observer added with
        // observeForever would remain and fail this check.
        controller.pause().stop().destroy();
        assertFalse(tab.hasObservers());
    }

    static void insert(Bill bill) throws Exception {
        io(() -> {
            database().billDao().insertBill(bill);
            return null;
        });
    }

    @Test
    public void editReplacesTheBill() throws Exception {
        insert(new Bill("b1", 1000L, -12.5, BillCategory.FAST_FOOD, "lunch"));
        io(() -> {
            // The feature row ties the text "kfc" to bill b1. The category change made below can
            // then be learned from it.
            database().billTypeFeatureDao().insert(new BillTypeFeature("kfc", "b1", "f1", 5L, false));
            return null;
        });
        AddRecordActivity activity = open("b1");
        // The bill loads in the background. Its amount is shown to two decimals once it arrives.
        waitFor(() -> "12.50".equals(text(activity, R.id.textview_result)));
        assertEquals("lunch", text(activity, R.id.textview_note_summary));

        // Typing after the load replaces the loaded amount rather than appending to it, which is
        // why -3 is saved.
        type(activity, "3");
        category(activity, 1).itemView.performClick(); // Transportation
        idle();
        shadowOf(activity).clickMenuItem(R.id.action_done);
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Bill> bills = allBills();
        assertEquals(1, bills.size());
        // The id, timestamp and note are kept. Only the amount and category change.
        assertEquals(new Bill("b1", 1000L, -3.0, BillCategory.TRANSPORTATION, "lunch"), bills.get(0));
        // the classifier learned the correction of the bill's text
        assertEquals(BillCategory.TRANSPORTATION, BillClassifier.INSTANCE.classify("kfc").getFirst());
    }

    @Test
    public void deleteAsksThenDeletes() throws Exception {
        insert(new Bill("b1", 1000L, -12.5, BillCategory.FAST_FOOD, "lunch"));
        AddRecordActivity activity = open("b1");
        waitFor(() -> "12.50".equals(text(activity, R.id.textview_result)));
        assertTrue(((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_delete).isVisible());
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        idle();
        // Nothing is deleted until the confirmation dialog is accepted.
        assertEquals(1, allBills().size());
        clickPositive(ShadowDialog.getLatestDialog());
        waitFor(activity::isFinishing);
        assertTrue(allBills().isEmpty());
    }

    @Test
    public void pickersReturnTheirPickAndTheTipShowsOnce() throws Exception {
        AddRecordActivity activity = open(null);
        // The first open shows the long-press tip.
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(android.R.id.message)).getText().toString().contains("long press"));
        clickPositive(tip);

        category(activity, 1).itemView.performLongClick(); // Transportation
        Intent quick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker is built by hand from the captured intent, and its result code and intent are
        // relayed back to the screen.
        QuickPickSubCateActivity picker = Robolectric.buildActivity(QuickPickSubCateActivity.class, quick).setup().get();
        idle();
        ((RecyclerView) picker.findViewById(R.id.list)).findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(quick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(BillCategory.TAXI, activity.getMViewModel().getCurrentCateItem().getValue().billType);
        idle();
        category(activity, 9).itemView.performClick(); // More
        Intent more = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CateItemListActivity.class.getName(), more.getComponent().getClassName());
        shadowOf(activity).receiveResult(more, Activity.RESULT_OK,
                new Intent().putExtra("result_bill_type", BillCategory.FUEL.code));
        assertEquals(BillCategory.FUEL, activity.getMViewModel().getCurrentCateItem().getValue().billType);

        int dialogs = ShadowDialog.getShownDialogs().size();
        // A second open shows no new dialog, so the tip appears only once.
        open(null);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
