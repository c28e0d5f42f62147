package app.chart.adapter;

import static app.chart.adapter.Cards.await;
import static app.chart.adapter.Cards.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppConfig;
import app.bills.Bill;
import app.bills.BillCategory;
import app.bills.HomeChart;
import app.bills.HomeChartDao;
import app.timefilter.TimeFilterType;
import app.util.UtilsKt;

import com.github.mikephil.charting.data.BarDataSet;
import com.ixveren.mywallet.R;
import com.ixveren.mywallet.persistence.HomeChartsDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.List;

/**
 * Each test gets a fresh activity and opens the chart database through it; closeDatabase resets
 * the shared instance afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ChartCardActionsTest {
    private final AppCompatActivity activity = Cards.activity();
    private final HomeChartDao dao = HomeChartsDatabase.getInstance(activity).homeChartDao();

    @After
    public void closeDatabase() {
        if (HomeChartsDatabase.INSTANCE != null) {
            HomeChartsDatabase.INSTANCE.getOpenHelper().getWritableDatabase(); // open before close: a close during a background open deadlocks
            HomeChartsDatabase.INSTANCE.close();
            HomeChartsDatabase.INSTANCE = null;
        }
    }

    /**
     * Types into the open dialog's input, confirms it and drains the main looper so the stored
     * budget and the redrawn card can be read. It returns the dialog so a test can check that it
     * closed.
     */
    private static AlertDialog answer(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void budgetCardShowsWhatIsLeftOfTheMonthlyBudgetAndItsDialogStoresTheBudget() {
        // Bills a to c fall in this month. Bill d is a second before the month's start, so it must
        // stay out of the spent total.
        long month = UtilsKt.getThisMonthRange()[0];
        List<Bill> bills = Arrays.asList(new Bill("a", month + 1000, -120.0, BillCategory.FAST_FOOD, ""),
                new Bill("b", month + 2000, -80.0, BillCategory.RENT, ""),
                new Bill("c", month + 3000, 500.0, BillCategory.WAGE, ""),
                new Bill("d", month - 1000, -999.0, BillCategory.RENT, "last month"));
        BudgetChartItem.BudgetViewHolder h = (BudgetChartItem.BudgetViewHolder)
                Cards.show(activity, ChartPage.HOME, new BudgetChartItem(bills)).findViewHolderForAdapterPosition(0);
        // With no budget set, the card offers the set-budget text instead of the chart.
        assertEquals(View.VISIBLE, h.getSetBudgetText().getVisibility());
        assertEquals(View.GONE, h.getChart().getVisibility());

        h.getSetBudgetText().performClick();
        answer("1000");
        assertEquals(1000f, AppConfig.getBudgetByMonth(activity), 0f);
        // This month's spending is 120 + 80 = 200, and the wage does not count, so 1000 - 200
        // leaves 800.
        assertEquals("¥800.00", h.amountText.getText().toString());
        assertEquals(View.VISIBLE, h.getChart().getVisibility());
        // The bar axis tops out at the budget, so the spent bar reads as a share of it.
        assertEquals(1000f, h.getChart().getAxisLeft().getAxisMaximum(), 0f);
        BarDataSet spent = (BarDataSet) h.getChart().getData().getDataSetByIndex(0);
        assertEquals(200f, spent.getEntryForIndex(0).getY(), 0f);
        assertEquals(ContextCompat.getColor(activity, R.color.chart_bar_green), (int) spent.getColors().get(0));

        h.getChart().performClick();
        answer("150");
        // 150 - 200 = -50, and an overspent budget turns the bar red.
        assertEquals("-¥50.00", h.amountText.getText().toString());
        spent = (BarDataSet) h.getChart().getData().getDataSetByIndex(0);
        assertEquals(ContextCompat.getColor(activity, R.color.chart_bar_red), (int) spent.getColors().get(0));

        h.getChart().performClick();
        // A non-numeric answer keeps the stored budget at 150, yet the dialog still closes.
        AlertDialog dialog = answer("a lot");
        assertEquals(150f, AppConfig.getBudgetByMonth(activity), 0f);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void addToHomeSavesTheCardsTypeAndUndoDeletesIt() throws Exception {
        BaseChartAdapter.ChartHeaderViewHolder h = (BaseChartAdapter.ChartHeaderViewHolder)
                Cards.show(activity, ChartPage.ADD_CHART_PAGE, new IncomeChartAdapter(Cards.bills())).findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, h.getAddButton().getVisibility());
        h.getAddButton().performClick();
        // The insert runs off the main thread, so await polls until the row appears.
        List<HomeChart> rows = await(dao::getAll, list -> list.size() == 1);
        assertEquals(1, rows.size());
        assertEquals(ChartType.COMPARE_INCOME, rows.get(0).chartType);
        assertEquals(TimeFilterType.THIS_MONTH, rows.get(0).timeFilterType);
        // LOOKUP rebuilds a saved row into the same card class it was added from.
        assertTrue(ChartType.LOOKUP.createChartItem(rows.get(0)) instanceof IncomeChartAdapter);

        // Drains the main looper so the posted snackbar is in the view tree before its undo action
        // is tapped.
        ShadowLooper.idleMainLooper();
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(await(dao::getAll, List::isEmpty).isEmpty());
    }

    @Test
    public void homeCardMenuChangesTheSavedFilterAndRemovesTheRowAfterHalfASecond() throws Exception {
        HomeChart row = new HomeChart(TimeFilterType.THIS_MONTH, ChartType.CASH_FLOW);
        // The row is stored first, because the menu actions update and delete it.
        io(() -> { dao.insert(row); return null; });
        BaseChartAdapter card = ChartType.LOOKUP.createChartItem(row);
        card.values = Cards.bills();
        card.loadData(row.timeFilterType, 0L, 0L);
        RecyclerView list = Cards.show(activity, ChartPage.HOME, card);
        BaseChartAdapter.ChartHeaderViewHolder h = (BaseChartAdapter.ChartHeaderViewHolder) list.findViewHolderForAdapterPosition(0);

        h.getSettingsIcon().performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.filter));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(TimeFilterType.THIS_YEAR.position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("This year", h.getDateText().getText().toString());
        HomeChart saved = await(() -> dao.getAll().get(0), r -> r.timeFilterType == TimeFilterType.THIS_YEAR);
        assertEquals(TimeFilterType.THIS_YEAR, saved.timeFilterType);
        // The filter change updates the existing row rather than adding a new one.
        assertEquals(row.id, saved.id);

        h.getSettingsIcon().performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.remove_item));
        // The card leaves the list at once while its row is still stored. The delete comes after a
        // delay, so only await sees the table empty.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(1, io(dao::getAll).size());
        assertTrue(await(dao::getAll, List::isEmpty).isEmpty());
    }
}
