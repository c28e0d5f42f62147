package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import app.analytics.AppConfig;
import app.res.ViewIds;
import app.screenshot.HomeFragment;

import com.google.android.material.navigation.NavigationView;
import com.ixveren.mywallet.R;
import com.ixveren.mywallet.persistence.BillsDatabase;
import com.ixveren.mywallet.persistence.HomeChartsDatabase;
import com.ixveren.mywallet.ui.LoadingActivity;
import com.ixveren.mywallet.ui.MainActivity;
import com.ixveren.mywallet.ui.WalkThroughActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

// The launcher loads, asks for the permission, opens the main screen on Home; the walkthrough only on a first start.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabases() {
        // A test may end without opening a database, so each one is closed only if it exists.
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

    // Starts the launcher and waits (the classifier loads in the background) until it opens the next screen.
    private MainActivity launch(boolean answerPermission) throws Exception {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(loading);
        Intent next = null;
        // Up to 300 rounds of a 20 ms sleep plus an idle, about 6 s, until the launcher starts the
        // next screen.
        for (int i = 0; i < 300 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            // The request is answered once, with a denial. The flag is cleared because the same
            // request stays "last requested" on later rounds.
            if (answerPermission && request != null) {
                assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
                loading.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[] {PackageManager.PERMISSION_DENIED});
                answerPermission = false;
            }
            // Taking the intent removes it from the queue, so a later getNextStartedActivity sees
            // only what comes after MainActivity.
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        // If the wait ran out, next is still null and the test fails here.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());
        // Started intents are only recorded, so the main screen is built from that intent by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets the pending fragment work run before visibility is checked.
        ShadowLooper.idleMainLooper();
        Fragment home = main.fragments.get(MainActivity.MainTab.HOME);
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isVisible());
        NavigationView nav = main.findViewById(ViewIds.nav_view);
        assertEquals(R.id.nav_home, nav.getCheckedItem().getItemId());
        return main;
    }

    @Test
    public void firstStartAsksThePermissionThenOpensHomeWithTheWalkThroughOverIt() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The manifest's launcher entry has to be LoadingActivity.
        assertEquals(LoadingActivity.class.getName(), app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
        launch(true);
        // On a first start the main screen then starts the walkthrough.
        assertEquals(WalkThroughActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartWithThePermissionOpensHomeOnly() throws Exception {
        // Not a first start and the permission already held: no request is made, and nothing
        // follows the main screen.
        AppConfig.getPreferences(app).put("is_first_startup", false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        launch(false);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
