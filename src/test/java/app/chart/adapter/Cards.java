package app.chart.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bills.Bill;
import app.bills.BillCategory;
import app.screenshot.filter.ToolbarFragment;
import app.timefilter.TimeFilterType;
import app.ui.adapter.ChartAdapter;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.ixveren.mywallet.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

// Shows chart cards through ChartAdapter in a RecyclerView, as the app's pages do, and reads them back.
final class Cards {
    // March 1 to March 4, 2020 (end excluded): three day slices
    static final long START = at(Calendar.MARCH, 1, 0);
    /**
     * The range ends at midnight starting March 4, excluded, giving three day slices: March 1, 2
     * and 3.
     */
    static final long END = at(Calendar.MARCH, 4, 0);

    static long at(int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes minutes, seconds and millis, so each value is an exact hour in the
        // default time zone.
        c.clear();
        c.set(2020, month, day, hour, 0);
        return c.getTimeInMillis();
    }

    // four bills in the range (income 500, spending 250), three around it
    static List<Bill> bills() {
        // 2020 is a leap year, so February 29 exists. "before" and "bonus" fall just before START
        // and "after" after END, so none are counted.
        return Arrays.asList(
                new Bill("wage", at(Calendar.MARCH, 1, 10), 500.0, BillCategory.WAGE, "salary"),
                new Bill("lunch", at(Calendar.MARCH, 1, 12), -120.0, BillCategory.FAST_FOOD, "lunch"),
                new Bill("rent", at(Calendar.MARCH, 2, 9), -80.0, BillCategory.RENT, "march rent"),
                new Bill("chips", at(Calendar.MARCH, 3, 18), -50.0, BillCategory.SNACKS, "chips"),
                new Bill("before", at(Calendar.FEBRUARY, 28, 10), -40.0, BillCategory.FAST_FOOD, ""),
                new Bill("bonus", at(Calendar.FEBRUARY, 29, 10), 200.0, BillCategory.WAGE, ""),
                new Bill("after", at(Calendar.MARCH, 5, 10), -777.0, BillCategory.RENT, ""));
    }

    static <T extends BaseChartAdapter> T ranged(T card) {
        // CUSTOM makes the card use START and END instead of a preset period.
        card.loadData(TimeFilterType.CUSTOM, START, END);
        return card;
    }

    static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // Set before setup. AppCompat widgets need an AppCompat theme when the activity is
        // created.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    // the page's host is only checked for null by ChartAdapter
    static final ToolbarFragment.OnFragmentInteractionListener HOST =
            (ToolbarFragment.OnFragmentInteractionListener) Proxy.newProxyInstance(Cards.class.getClassLoader(),
                    new Class<?>[]{ToolbarFragment.OnFragmentInteractionListener.class}, (proxy, method, args) -> null);

    static RecyclerView show(AppCompatActivity activity, ChartPage page, ChartItem... cards) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Arrays.asList has a fixed size. The ArrayList copy lets the adapter add or remove cards.
        list.setAdapter(new ChartAdapter(activity, HOST, new ArrayList<>(Arrays.asList(cards)), page));
        activity.setContentView(list);
        // Idling lets the RecyclerView lay out and bind, so view holders exist afterwards.
        ShadowLooper.idleMainLooper();
        return list;
    }

    @SuppressWarnings("unchecked")
    static <H extends RecyclerView.ViewHolder> H card(ChartPage page, ChartItem card) {
        // Returns null if position 0 was not laid out.
        return (H) show(activity(), page, card).findViewHolderForAdapterPosition(0);
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    static void assertYs(IDataSet<?> set, float... ys) {
        float[] actual = new float[set.getEntryCount()];
        for (int i = 0; i < actual.length; i++) actual[i] = set.getEntryForIndex(i).getY();
        assertArrayEquals(ys, actual, 0.001f);
    }

    static void assertStacks(IDataSet<?> set, float[]... stacks) {
        assertEquals(stacks.length, set.getEntryCount());
        for (int i = 0; i < stacks.length; i++) {
            // Each stacked bar is compared by its own list of segment values.
            assertArrayEquals(stacks[i], ((BarEntry) set.getEntryForIndex(i)).getYVals(), 0.001f);
        }
    }

    // Room refuses the main thread; the cards' own writes run on the IO dispatcher
    static <T> T io(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    // waits for work that the cards launch on the IO dispatcher
    static <T> T await(Callable<T> read, java.util.function.Predicate<T> done) throws Exception {
        // Polls up to 250 × 20 ms = 5 s. The last value is returned even if done never held, so
        // callers must still assert it.
        T value = io(read);
        for (int i = 0; i < 250 && !done.test(value); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            value = io(read);
        }
        return value;
    }
}
