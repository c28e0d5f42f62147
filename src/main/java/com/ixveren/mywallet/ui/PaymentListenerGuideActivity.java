/*
 * Guides the user through turning on the accessibility service, the notification listener and,
 * only where AppStateCheck.isKnownBrand() holds, an auto-start step, shown as ViewPager pages with
 * dot tabs. The adapter builds the page fragments by position, and onCreate jumps to the first
 * step still missing. Each page's onResume, through GuideFragment, checks both permissions and
 * writes the payment-listener switch to AppConfig. It finishes the activity when both are on and
 * there is no auto-start page. The first two pages also swap a settings button for a finished
 * label based on their own permission.
 */
package com.ixveren.mywallet.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import app.util.SystemUtilsKt;

import com.google.android.material.tabs.TabLayout;
import com.ixveren.mywallet.R;

import app.res.ViewIds;
import app.analytics.AppConfig;
import app.autostart.AppStateCheck;
import app.budget.BudgetAlertManager;
import app.bills.coroutines.AccessibilitySettingsClickListener;
import app.bills.coroutines.NotificationSettingsClickListener;
import app.bills.coroutines.PermissionFinishClickListener;

import java.util.HashMap;

public final class PaymentListenerGuideActivity extends AppCompatActivity {
   /**
    * Filled lazily by findCachedView with views from the activity layout.
    */
   public HashMap viewCache;

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_settings_guide);
      FragmentManager fm = this.getSupportFragmentManager();
      GuidePagerAdapter adapter = new GuidePagerAdapter(this, fm);
      ViewPager pager = (ViewPager) this.findCachedView(ViewIds.pager);
      pager.setAdapter(adapter);
      ViewPager currentPager = (ViewPager) this.findCachedView(ViewIds.pager);
      // Opens the first page whose permission is still missing
      int position;
      // Trace: accessibility on and notifications off gives 1; both on and isKnownBrand gives 2;
      // both on on other devices gives 0; accessibility off gives 0 whatever the notification
      // state.
      if (SystemUtilsKt.isAccessibilityServiceEnabled(adapter.context)) {
         if (!SystemUtilsKt.isNotificationListenerEnabled(adapter.context)) {
            position = 1;
         } else if (AppStateCheck.isKnownBrand()) {
            position = 2;
         } else {
            position = 0;
         }
      } else {
         position = 0;
      }
      currentPager.setCurrentItem(position);
      ((TabLayout) this.findCachedView(ViewIds.tabDots)).setupWithViewPager((ViewPager) this.findCachedView(ViewIds.pager), true);
      // Runs on every creation of this activity, before the user has granted anything.
      BudgetAlertManager.INSTANCE.setListenersEnabled(this, true);
   }

   /**
    * Caches findViewById results by id; a null result is looked up again on the next call.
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

   /**
    * Its page count and getItem must agree: positions 0 to 2 exist only when getCount returns 3.
    */
   public static final class GuidePagerAdapter extends FragmentPagerAdapter {
      public final Context context;

      public GuidePagerAdapter(Context context, FragmentManager fm) {
         super(fm);
         this.context = context;
      }

      @Override
      public int getCount() {
         // The third page, auto-start, is offered only for devices that
         // AppStateCheck.isKnownBrand() recognises.
         return AppStateCheck.isKnownBrand() ? 3 : 2;
      }

      @Override
      public Fragment getItem(int position) {
         GuideFragment fragment;
         if (position != 0) {
            if (position != 1) {
               if (position != 2) {
                  // Any position outside 0 to 2 throws the checked Exception "Wrong position!",
                  // which sneakyThrow lets escape without a throws clause.
                  throw sneakyThrow(new Exception("Wrong position!"));
               }
               fragment = new AutoStartupGuideFragment();
            } else {
               fragment = new NotificationGuideFragment();
            }
         } else {
            fragment = new AccessibilityGuideFragment();
         }
         return fragment;
      }

      // Throws a checked exception without declaring it
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
         // The cast to T is erased at runtime, so the checked Throwable is rethrown as it is; the
         // RuntimeException return type lets callers write throw sneakyThrow(...).
         throw (T) thrown;
      }
   }

   /**
    * Holds the check shared by all guide pages: each page's onResume must call super so that the
    * switch state and the finish decision are updated.
    */
   public abstract static class GuideFragment extends Fragment {
      @Override
      public void onDestroyView() {
         super.onDestroyView();
         this.clearViews();
      }

      @Override
      public void onResume() {
         super.onResume();
         Context context = this.getContext();
         if (SystemUtilsKt.isNotificationListenerEnabled(context)) {
            context = this.getContext();
            if (SystemUtilsKt.isAccessibilityServiceEnabled(context)) {
               context = this.getContext();
               AppConfig.setPaymentListenerSwitchUi(context, true);
               // On recognised brands the activity stays open, so the user can still reach the
               // auto-start page.
               if (!AppStateCheck.isKnownBrand()) {
                  Activity activity = this.getActivity();
                  activity.finish();
               }
               return;
            }
         }

         context = this.getContext();
         // Reached whenever either permission is missing, which turns the switch off even if it
         // was on before.
         AppConfig.setPaymentListenerSwitchUi(context, false);
      }

      /**
       * Each subclass empties its own view cache; onDestroyView calls this.
       */
      public abstract void clearViews();
   }

   /**
    * Shows the accessibility step, whose button is wired to an AccessibilitySettingsClickListener.
    */
   public static final class AccessibilityGuideFragment extends GuideFragment {
      public HashMap viewCache;

      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
         // attachToRoot is false because the ViewPager attaches the returned view itself.
         View view = inflater.inflate(R.layout.fragment_guide_accessibility, group, false);
         ((TextView) view.findViewById(ViewIds.go_to_settings)).setOnClickListener(new AccessibilitySettingsClickListener(this));
         return view;
      }

      @Override
      public void onDestroyView() {
         super.onDestroyView();
         this.clearViews();
      }

      @Override
      public void onResume() {
         // super runs first so the shared permission check happens before this page updates its
         // own labels.
         super.onResume();
         View view = this.getView();
         Context context = this.getContext();
         // The finished label replaces the settings button once the accessibility service is on;
         // otherwise the button is shown again, for example after the user turns the service off.
         if (SystemUtilsKt.isAccessibilityServiceEnabled(context)) {
            TextView goToSettings = (TextView) view.findViewById(ViewIds.go_to_settings);
            goToSettings.setVisibility(View.GONE);
            TextView finished = (TextView) view.findViewById(ViewIds.finished);
            finished.setVisibility(View.VISIBLE);
         } else {
            TextView goToSettings = (TextView) view.findViewById(ViewIds.go_to_settings);
            goToSettings.setVisibility(View.VISIBLE);
            TextView finished = (TextView) view.findViewById(ViewIds.finished);
            finished.setVisibility(View.GONE);
         }
      }

      @Override
      public void clearViews() {
         HashMap cache = this.viewCache;
         if (cache != null) {
            cache.clear();
         }
      }
   }

   /**
    * Shows the notification-listener step, wired to a NotificationSettingsClickListener.
    */
   public static final class NotificationGuideFragment extends GuideFragment {
      public HashMap viewCache;

      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
         View view = inflater.inflate(R.layout.fragment_guide_notification, group, false);
         ((TextView) view.findViewById(ViewIds.go_to_settings)).setOnClickListener(new NotificationSettingsClickListener(this));
         return view;
      }

      @Override
      public void onDestroyView() {
         super.onDestroyView();
         this.clearViews();
      }

      @Override
      public void onResume() {
         super.onResume();
         View view = this.getView();
         Context context = this.getContext();
         // Same as the accessibility page, but driven by SystemUtilsKt.isNotificationListenerEnabled.
         if (SystemUtilsKt.isNotificationListenerEnabled(context)) {
            TextView goToSettings = (TextView) view.findViewById(ViewIds.go_to_settings);
            goToSettings.setVisibility(View.GONE);
            TextView finished = (TextView) view.findViewById(ViewIds.finished);
            finished.setVisibility(View.VISIBLE);
         } else {
            TextView goToSettings = (TextView) view.findViewById(ViewIds.go_to_settings);
            goToSettings.setVisibility(View.VISIBLE);
            TextView finished = (TextView) view.findViewById(ViewIds.finished);
            finished.setVisibility(View.GONE);
         }
      }

      @Override
      public void clearViews() {
         HashMap cache = this.viewCache;
         if (cache != null) {
            cache.clear();
         }
      }
   }

   /**
    * Has no onResume of its own, so it gets only GuideFragment's shared check. Its labels are set
    * once at creation: the settings button shown and the finished label hidden.
    */
   public static final class AutoStartupGuideFragment extends GuideFragment {
      public HashMap viewCache;

      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
         View view = inflater.inflate(R.layout.fragment_guide_auto_startup, group, false);
         ((TextView) view.findViewById(ViewIds.go_to_settings)).setOnClickListener(new PermissionFinishClickListener(this));
         TextView goToSettings = (TextView) view.findViewById(ViewIds.go_to_settings);
         goToSettings.setVisibility(View.VISIBLE);
         TextView finished = (TextView) view.findViewById(ViewIds.finished);
         finished.setVisibility(View.GONE);
         return view;
      }

      @Override
      public void onDestroyView() {
         super.onDestroyView();
         this.clearViews();
      }

      @Override
      public void clearViews() {
         HashMap cache = this.viewCache;
         if (cache != null) {
            cache.clear();
         }
      }
   }
}
