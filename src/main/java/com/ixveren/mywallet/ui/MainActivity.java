/*
 * Runs the main screen, a drawer-driven activity that switches between three page fragments inside
 * R.id.container. The fragments map holds one fragment per MainTab. showPage adds or shows the
 * chosen one, hides the others and marks the matching drawer item. The page to show comes from the
 * "drawer_page" intent extra, from drawer clicks, or from back presses that fall back to HOME.
 * onPause records a timestamp, and onResume uses it to drop and recreate every page after a long
 * enough absence. onCreate also registers the bill-change receiver, which onDestroy unregisters,
 * sends a settings report when the stored report time is old enough, and opens the walkthrough on
 * first startup.
 */
package com.ixveren.mywallet.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import app.util.UtilsKt;

import com.google.android.material.navigation.NavigationView;
import com.umeng.analytics.MobclickAgent;
import com.ixveren.mywallet.R;

import app.res.ViewIds;
import app.analytics.AppConfig;
import app.analytics.RecordSettingsTask;
import app.bills.coroutines.BillChangedReceiver;
import app.bills.coroutines.SingleFragmentActivity;
import app.screenshot.ChartListFragment;
import app.screenshot.HomeFragment;
import app.screenshot.RecordContract;

import kotlin.collections.MapsKt;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import net.grandcentrix.tray.TrayPreferences;

public final class MainActivity extends SingleFragmentActivity implements NavigationView.OnNavigationItemSelectedListener {
   /**
    * Set in onPause and read in onResume; it stays 0 until the first pause.
    */
   public long lastPauseTime;
   /**
    * Created lazily by findCachedView; it maps view ids to views found in the activity layout.
    */
   public HashMap viewCache;
   /**
    * Holds at most one fragment per tab; onResume clears it, and showPage fills it again on
    * demand.
    */
   public final HashMap<MainTab, Fragment> fragments = new HashMap<>();
   /**
    * Remembered across pause and resume so that a rebuild in onResume shows the same page again.
    */
   public MainTab currentPage = MainTab.HOME;
   public final BroadcastReceiver billChangedReceiver = new BillChangedReceiver();

   /**
    * Installs the toolbar as the action bar; when withDrawer is set, it also links a hamburger
    * toggle to the drawer layout.
    */
   @Override
   public void setToolbar(Toolbar toolbar, boolean withDrawer) {
      this.setSupportActionBar(toolbar);
      if (withDrawer) {
         ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, (DrawerLayout) this.findCachedView(ViewIds.drawer_layout), toolbar,
               R.string.navigation_drawer_open, R.string.navigation_drawer_close);
         ((DrawerLayout) this.findCachedView(ViewIds.drawer_layout)).addDrawerListener(toggle);
         // Brings the toggle in line with the current drawer state
         toggle.syncState();
      }
   }

   /**
    * A missing extra gives HOME.code (0); an unknown code, such as 7, makes findByCode return null
    * and leaves currentPage as it was. This method only picks the page, and callers must call
    * showPage to display it.
    */
   public final void handleIntent(Intent intent) {
      if (intent == null) {
         return;
      }
      MainTab page = MainTab.finder.findByCode(intent.getIntExtra("drawer_page", MainTab.HOME.code));
      if (page != null) {
         this.currentPage = page;
      }
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_main);
      ((NavigationView) this.findCachedView(ViewIds.nav_view)).setNavigationItemSelectedListener(this);
      ((NavigationView) this.findCachedView(ViewIds.nav_view)).setItemIconTintList(null);
      ((NavigationView) this.findCachedView(ViewIds.nav_view)).setCheckedItem(R.id.nav_home);
      // Pages restored with a recreated activity go back into the map, so the first onResume
      // removes them before it shows fresh ones.
      for (MainTab tab : MainTab.values()) {
         // showPage adds each fragment with tab.name() as its tag, which is what lets this lookup
         // find fragments the fragment manager restored.
         Fragment restored = this.getSupportFragmentManager().findFragmentByTag(tab.name());
         if (restored != null) this.fragments.put(tab, restored);
      }
      this.handleIntent(this.getIntent());
      // Reports the current settings when the last report is not newer than UtilsKt.getTodayRange()[0]
      if (new TrayPreferences(this, "config", 1).getLong("statistic_every_day", 0L) <= UtilsKt.getTodayRange()[0]) {
         // A fresh Job on the main dispatcher, so the launched task is tied to no lifecycle; the
         // task itself runs on the IO dispatcher.
         CoroutineScope scope = CoroutineScopeKt.CoroutineScope(JobKt.Job((Job) null).plus(Dispatchers.getMain()));
         long now = System.currentTimeMillis();
         // The timestamp is stored before the events are sent, so later launches skip the report
         // while UtilsKt.getTodayRange()[0] is still below it.
         new TrayPreferences(this, "config", 1).put("statistic_every_day", now);
         // Each event carries a single "enabled" parameter whose value is "true" or "false", taken
         // from the matching AppConfig switch.
         Map<String, String> params = Collections.singletonMap("enabled", String.valueOf(AppConfig.isNotificationSwitchOn(this)));
         MobclickAgent.onEvent(this, "event_settings_notification", params);
         params = Collections.singletonMap("enabled", String.valueOf(AppConfig.isPaymentListenerSwitchOn(this)));
         MobclickAgent.onEvent(this, "event_settings_payment_listener", params);
         BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RecordSettingsTask(this, null));
      }

      IntentFilter filter = new IntentFilter();
      filter.addAction("com.ixveren.mywallet.BILL_CHANGED");
      // This registration is paired with the unregisterReceiver in onDestroy; removing one side
      // leaks the receiver or makes the unregister call throw.
      this.registerReceiver(this.billChangedReceiver, filter);
      if (AppConfig.isFirstStartup(this)) {
         // Started after the main screen is set up, so the walkthrough opens on top of it.
         this.startActivity(new Intent(this, WalkThroughActivity.class));
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.unregisterReceiver(this.billChangedReceiver);
   }

   /**
    * Settings opens a separate activity and leaves currentPage unchanged, while the three page
    * items go through showPage. Every item closes the drawer, and the method returns true so the
    * click counts as handled.
    */
   @Override
   public boolean onNavigationItemSelected(MenuItem item) {
      MainTab page;
      switch (item.getItemId()) {
         case R.id.nav_home:
            page = MainTab.HOME;
            this.showPage(page);
            break;
         case R.id.nav_records:
            page = MainTab.RECORD_LIST;
            this.showPage(page);
            break;
         case R.id.nav_settings:
            this.startActivity(new Intent(this, SettingsActivity.class));
            break;
         case R.id.nav_statistics:
            page = MainTab.STATISTICS;
            this.showPage(page);
            break;
         default:
            break;
      }
      ((DrawerLayout) this.findCachedView(ViewIds.drawer_layout)).closeDrawer(GravityCompat.START);
      return true;
   }

   /**
    * Creates a tab's fragment the first time it is needed and tags it with page.name(). It then
    * shows or adds it in one transaction that also hides every other added fragment, so only one
    * page is visible at a time.
    */
   public final void showPage(MainTab page) {
      this.currentPage = page;
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      if (!this.fragments.containsKey(page)) {
         this.fragments.put(page, page.createFragment());
      }
      Fragment shown = this.fragments.get(page);
      // Shows the selected page and hides every other added one
      if (shown.isAdded()) {
         transaction.show(shown);
      } else {
         transaction.add(R.id.container, shown, page.name());
      }
      for (Fragment fragment : this.fragments.values()) {
         if (!fragment.equals(shown)) {
            if (fragment.isAdded()) {
               transaction.hide(fragment);
            }
         }
      }
      // commit() is asynchronous, so isAdded() may still read false for a fragment added in a
      // transaction that has not run yet.
      transaction.commit();
      NavigationView navView;
      int checkedItem;
      // Keeps the drawer's checked item in step with the page when the change comes from back
      // presses, intents or onResume rather than from a drawer click.
      switch (page) {
         case HOME:
            navView = (NavigationView) this.findCachedView(ViewIds.nav_view);
            checkedItem = R.id.nav_home;
            break;
         case RECORD_LIST:
            navView = (NavigationView) this.findCachedView(ViewIds.nav_view);
            checkedItem = R.id.nav_records;
            break;
         case STATISTICS:
            navView = (NavigationView) this.findCachedView(ViewIds.nav_view);
            checkedItem = R.id.nav_statistics;
            break;
         default:
            return;
      }
      navView.setCheckedItem(checkedItem);
   }

   /**
    * Caches findViewById results by id. A null result is stored too, but get then returns null, so
    * a missing id is looked up again on every call.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onBackPressed() {
      // Back first closes an open drawer, then returns from any other page to HOME, and only on
      // HOME uses the default behaviour.
      if (((DrawerLayout) this.findCachedView(ViewIds.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
         ((DrawerLayout) this.findCachedView(ViewIds.drawer_layout)).closeDrawer(GravityCompat.START);
      } else if (this.currentPage != MainTab.HOME) {
         this.showPage(MainTab.HOME);
      } else {
         super.onBackPressed();
      }
   }

   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      this.handleIntent(intent);
      // Shows the page at once, because onResume may skip its rebuild if it runs within 20 seconds
      // of the pause.
      this.showPage(this.currentPage);
   }

   @Override
   public void onPause() {
      super.onPause();
      this.lastPauseTime = System.currentTimeMillis();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Pages are rebuilt only after at least 20 seconds in the background
      if (System.currentTimeMillis() - this.lastPauseTime < 20000L) {
         return;
      }

      // Every fragment is removed and the map cleared, so showPage builds a new instance of the
      // current page; the other pages are built again only when selected.
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      for (Fragment fragment : this.fragments.values()) {
         transaction.remove(fragment);
      }
      transaction.commit();
      this.fragments.clear();
      this.showPage(this.currentPage);
   }

   /**
    * Each constant carries the integer code used in the "drawer_page" extra, and its own factory
    * for the page fragment.
    */
   public enum MainTab {
      HOME(0) {
         @Override
         public Fragment createFragment() {
            return new HomeFragment();
         }
      },
      RECORD_LIST(1) {
         @Override
         public Fragment createFragment() {
            return new RecordContract();
         }
      },
      STATISTICS(2) {
         @Override
         public Fragment createFragment() {
            return new ChartListFragment();
         }
      };

      public static final DrawerPageFinder finder = new DrawerPageFinder();
      public static final Map<Integer, MainTab> byCode;
      public final int code;

      static {
         // Builds the code lookup once, when the class loads; the capacity is at least 16, and
         // insertion order follows the declaration order.
         MainTab[] tabs = values();
         int capacity = MapsKt.mapCapacity(tabs.length);
         int initialCapacity = capacity < 16 ? 16 : capacity;
         Map<Integer, MainTab> map = new LinkedHashMap<>(initialCapacity);
         for (MainTab tab : tabs) {
            map.put(tab.code, tab);
         }
         byCode = map;
      }

      MainTab(int code) {
         this.code = code;
      }

      public abstract Fragment createFragment();

      public static final class DrawerPageFinder {
         public final MainTab findByCode(int code) {
            // Returns null for any code other than 0, 1 or 2.
            return MainTab.byCode.get(code);
         }
      }
   }
}
