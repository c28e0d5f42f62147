package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.analytics.AppConfig;
import app.bills.Bill;
import app.bills.BillCategory;
import app.chart.adapter.SimpleTipsAdapter;
import app.res.ViewIds;
import app.screenshot.HomeFragment;

import com.google.android.material.navigation.NavigationView;
import com.ixveren.mywallet.R;
import com.ixveren.mywallet.persistence.BillsDatabase;
import com.ixveren.mywallet.persistence.HomeChartsDatabase;
import com.ixveren.mywallet.ui.MainActivity;
import com.ixveren.mywallet.ui.MainActivity.MainTab;
import com.ixveren.mywallet.ui.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

// The drawer switches the pages and opens Settings; Back closes the drawer, returns Home, then leaves.
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void notFirstStartWithABill() throws Exception {
        // Not a first start, so no walkthrough is started over the main screen.
        AppConfig.getPreferences(app).put("is_first_startup", false);
        // a bill, so that Home shows no add-record guide (a back-stack entry of its own)
        Executors.newSingleThreadExecutor().submit(() -> BillsDatabase.getInstance(app).billDao()
                .insertBill(new Bill("tea", System.currentTimeMillis(), -3.0, BillCategory.OTHERS, ""))).get();
    }

    @After
    public void closeDatabases() {
        if (BillsDatabase.INSTANCE != null) {
            BillsDatabase.INSTANCE.getOpenHelper().getWritableDatabase(); // open before close: a close during a background open deadlocks
            BillsDatabase.INSTANCE.close();
            BillsDatabase.INSTANCE = null;
        }
        if (HomeChartsDatabase.INSTANCE != null) {
            HomeChartsDatabase.INSTANCE.getOpenHelper().getWritableDatabase(); // open before close: a close during a background open deadlocks
            HomeChartsDatabase.INSTANCE.close();
            HomeChartsDatabase.INSTANCE = null;
        }
    }

    private DrawerLayout drawer() {
        return main.findViewById(ViewIds.drawer_layout);
    }

    // Runs the clock and draws frames, as the screen would, so that the drawer's slide plays out.
    private void frames() {
        // The pixels are not used. Drawing each frame is what lets the drawer's slide advance.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 30 steps of 50 ms give the slide 1.5 s of clock.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    private void pick(int item) {
        // Opened without animation, so the item is picked from a drawer that is already open.
        drawer().openDrawer(Gravity.START, false);
        NavigationView nav = main.findViewById(ViewIds.nav_view);
        // Runs the item's action as a tap would.
        nav.getMenu().performIdentifierAction(item, 0);
        frames();
        // Picking an item closes the drawer.
        assertFalse(drawer().isDrawerOpen(Gravity.START));
    }

    // The page's fragment is shown, every other one hidden, and the drawer checks its item.
    private void assertShown(MainTab page, int item) {
        ShadowLooper.idleMainLooper();
        for (Map.Entry<MainTab, Fragment> entry : main.fragments.entrySet()) {
            // Exactly the page's fragment is visible.
            assertEquals(entry.getKey() == page, entry.getValue().isVisible());
        }
        // Also fails if the page has no fragment in the map, which the loop alone would not catch.
        assertTrue(main.fragments.get(page).isVisible());
        assertEquals(item, ((NavigationView) main.findViewById(ViewIds.nav_view)).getCheckedItem().getItemId());
    }

    @Test
    public void drawerSwitchesPagesAndOpensSettingsAndBackStepsOut() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown(MainTab.HOME, R.id.nav_home);
        pick(R.id.nav_records);
        assertShown(MainTab.RECORD_LIST, R.id.nav_records);
        pick(R.id.nav_statistics);
        assertShown(MainTab.STATISTICS, R.id.nav_statistics);
        pick(R.id.nav_home);
        assertShown(MainTab.HOME, R.id.nav_home);
        pick(R.id.nav_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Settings is a separate activity. The main screen stays on Home with Home checked.
        assertShown(MainTab.HOME, R.id.nav_home);

        pick(R.id.nav_statistics);
        drawer().openDrawer(Gravity.START, false);
        assertTrue(drawer().isDrawerOpen(Gravity.START));
        // With the drawer open, Back only closes it and the page stays.
        main.onBackPressed();
        frames();
        assertFalse(drawer().isDrawerOpen(Gravity.START));
        assertShown(MainTab.STATISTICS, R.id.nav_statistics);
        // From another page, Back returns Home without finishing.
        main.onBackPressed();
        assertShown(MainTab.HOME, R.id.nav_home);
        assertFalse(main.isFinishing());
        // On Home with the drawer closed, Back leaves.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreatedMainScreenShowsOnePage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        pick(R.id.nav_records);
        // After recreation the page picked before is not kept, and Home shows.
        main = controller.recreate().get();
        assertShown(MainTab.HOME, R.id.nav_home);
        int shown = 0;
        // Counts every fragment in the manager, not just the map, so a restored copy left visible
        // next to a new one is caught.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page.isVisible()) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void drawerPageExtraOpensThatPage() {
        // The extra carries the page's code and selects that page at start.
        Intent intent = new Intent(app, MainActivity.class).putExtra("drawer_page", MainTab.RECORD_LIST.code);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertShown(MainTab.RECORD_LIST, R.id.nav_records);
    }

    // The tip for bills still without a category switches to the record list
    @Test
    public void noCategoryTipSwitchesToTheRecordList() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.fragments.get(MainTab.HOME);
        SimpleTipsAdapter tip = null;
        // The tip card is added after the bills load. It is polled for up to 200 × 20 ms = 4 s and
        // found by its title. If it is not found, tip stays null and the test fails below.
        for (int i = 0; i < 200 && tip == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (Object card : home.mAdapter.charts) {
                if (card instanceof SimpleTipsAdapter && app.getString(R.string.tips_has_no_type_bills_title).equals(((SimpleTipsAdapter) card).text)) {
                    tip = (SimpleTipsAdapter) card;
                }
            }
        }
        // The tip's action is invoked directly with Home's view, as a tap on it would.
        tip.actionClickAction.invoke(home.getView());
        assertShown(MainTab.RECORD_LIST, R.id.nav_records);
    }
}
