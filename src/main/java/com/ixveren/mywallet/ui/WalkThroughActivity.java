/*
 * Runs a three-page onboarding pager. onCreate inflates the layout, builds a
 * WalkThroughPagerAdapter, attaches it to the pager view, selects the first page and links the dot
 * TabLayout to the pager. The adapter creates a WalkThroughPageFragment for each position, and
 * each fragment fills its own page: always an image, then either a title and summary or, on the
 * last page, only a get-started button wired to GetStartedClickListener. The activity's views are
 * looked up through findCachedView, which memoizes findViewById results in viewCache.
 */
package com.ixveren.mywallet.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.res.ViewIds;
import app.bills.coroutines.GetStartedClickListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.ixveren.mywallet.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Shows the introductory walkthrough pages.
 */
public final class WalkThroughActivity extends AppCompatActivity {
    /**
     * Maps a boxed view id to its View; stays null until findCachedView first runs.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        WalkThroughPagerAdapter pagerAdapter = new WalkThroughPagerAdapter(this, supportFragmentManager);
        ViewPager viewPager = (ViewPager) findCachedView(ViewIds.pager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "pager");
        // The adapter is set first because setupWithViewPager builds one tab dot per adapter page,
        // three here.
        viewPager.setAdapter(pagerAdapter);
        ViewPager viewPager2 = (ViewPager) findCachedView(ViewIds.pager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager2, "pager");
        viewPager2.setCurrentItem(0);
        ((TabLayout) findCachedView(ViewIds.tabDots)).setupWithViewPager((ViewPager) findCachedView(ViewIds.pager), true);
    }


    /**
     * Holds the resource ids for one page; titleRes and summaryRes are resolved only when
     * showGetStarted is false, so the last page passes 0 for both.
     */
    public static final class WalkThroughPageFragment extends Fragment {
        public HashMap viewCache;
        public final boolean showGetStarted;
        public final int summaryRes;
        public final int titleRes;
        public final int imageRes;

        public WalkThroughPageFragment(int titleRes, int summaryRes, int imageRes, boolean showGetStarted) {
            this.titleRes = titleRes;
            this.summaryRes = summaryRes;
            this.imageRes = imageRes;
            this.showGetStarted = showGetStarted;
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
            // A null inflater fails at once through the Kotlin null-check helper, before any view
            // is made.
            if (layoutInflater == null) {
                Intrinsics.checkNotNullParameter(null, "inflater");
                throw null;
            }
            // attachToRoot is false because the fragment machinery adds the returned view to
            // container itself, and attaching here would add it twice.
            View inflate = layoutInflater.inflate(R.layout.fragment_walkthrough, container, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
            ((ImageView) inflate.findViewById(ViewIds.image_view)).setImageResource(this.imageRes);
            // Each branch sets the visibility of the button, title and summary, so a page's look
            // depends only on showGetStarted.
            if (this.showGetStarted) {
                TextView getStartedView = (TextView) inflate.findViewById(ViewIds.get_started_btn);
                Intrinsics.checkExpressionValueIsNotNull(getStartedView, "view.get_started_btn");
                getStartedView.setVisibility(View.VISIBLE);
                ((TextView) inflate.findViewById(ViewIds.get_started_btn)).setOnClickListener(new GetStartedClickListener(this));
                TextView titleView = (TextView) inflate.findViewById(ViewIds.title);
                Intrinsics.checkExpressionValueIsNotNull(titleView, "view.title");
                titleView.setVisibility(View.GONE);
                TextView summaryView = (TextView) inflate.findViewById(ViewIds.summary);
                Intrinsics.checkExpressionValueIsNotNull(summaryView, "view.summary");
                summaryView.setVisibility(View.GONE);
            } else {
                TextView getStartedView = (TextView) inflate.findViewById(ViewIds.get_started_btn);
                Intrinsics.checkExpressionValueIsNotNull(getStartedView, "view.get_started_btn");
                getStartedView.setVisibility(View.GONE);
                TextView titleView = (TextView) inflate.findViewById(ViewIds.title);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(getString(this.titleRes));
                TextView summaryView = (TextView) inflate.findViewById(ViewIds.summary);
                summaryView.setVisibility(View.VISIBLE);
                summaryView.setText(getString(this.summaryRes));
            }
            return inflate;
        }

        @Override
        public void onDestroyView() {
            // The base fragment tears its view down first; then the view cache is dropped.
            super.onDestroyView();
            HashMap cache = this.viewCache;
            if (cache != null) {
                cache.clear();
            }
        }

        /**
         * getItem uses this for the first two pages with false and defaults 8, so showGetStarted
         * ends up false on either path.
         */
        public WalkThroughPageFragment(int titleRes, int summaryRes, int imageRes, boolean showGetStarted, int defaults) {
            // Bit 8 of defaults marks showGetStarted as defaulted, so the passed showGetStarted is ignored and false
            // is used; with defaults = 0 the given showGetStarted is kept.
            showGetStarted = (defaults & 8) != 0 ? false : showGetStarted;
            this.titleRes = titleRes;
            this.summaryRes = summaryRes;
            this.imageRes = imageRes;
            this.showGetStarted = showGetStarted;
        }
    }


    /**
     * Reports three pages and creates a new fragment for a position when asked;
     * FragmentPagerAdapter keeps created fragments in the FragmentManager and can reuse them
     * without calling getItem again.
     */
    public static final class WalkThroughPagerAdapter extends FragmentPagerAdapter {
        public WalkThroughPagerAdapter(Context context, FragmentManager fm) {
            super(requireArguments(context, fm));
        }

        // Null checks that have to run before the super constructor call
        private static FragmentManager requireArguments(Context context, FragmentManager fm) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
            if (fm == null) {
                Intrinsics.checkNotNullParameter(null, "fm");
                throw null;
            }
            // Returns fm unchanged so the call can sit inside super(...); context is only checked,
            // never stored.
            return fm;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int i) {
            // Page order is set only by these position checks, and the images do not follow
            // numeric order: position 0 shows page4, 1 shows page2, 2 shows page1.
            if (i == 0) {
                return new WalkThroughPageFragment(R.string.guide_auto_record_title, R.string.guide_auto_record_summary, R.mipmap.page4, false, 8);
            }
            if (i == 1) {
                return new WalkThroughPageFragment(R.string.guide_chart_analytics_title, R.string.guide_chart_analytics_summary, R.mipmap.page2, false, 8);
            }
            if (i == 2) {
                return new WalkThroughPageFragment(0, 0, R.mipmap.page1, true);
            }
            // Any position outside 0..2 throws, matching the count of 3 returned by getCount(); changing
            // one without the other breaks paging.
            throw sneakyThrow(new Exception("Wrong position!"));
        }

        // Throws a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased, so no check happens and thrown leaves unchanged; the
            // RuntimeException return type never returns and only lets callers write throw
            // sneakyThrow(...) so the compiler sees the branch end.
            throw (T) thrown;
        }
    }

    /**
     * Checks viewCache first and falls back to findViewById, storing the result. A null result is
     * stored too but still counts as a miss, so an absent id is searched again on every call.
     * Cached views stay valid only while the content view set in onCreate stays in place.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
