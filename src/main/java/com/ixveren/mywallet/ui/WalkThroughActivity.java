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
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);
        // The adapter's pages are created and kept by this fragment manager, so it must be the one
        // bound to this activity.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        WalkThroughPagerAdapter pagerAdapter = new WalkThroughPagerAdapter(this, supportFragmentManager);
        // The same cached pager view is fetched three times; the cache makes repeat lookups cheap
        // after the first findViewById.
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(ViewIds.pager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "pager");
        viewPager.setAdapter(pagerAdapter);
        ViewPager viewPager2 = (ViewPager) _$_findCachedViewById(ViewIds.pager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager2, "pager");
        // Starts on page 0, the first of the three pages the adapter returns.
        viewPager2.setCurrentItem(0);
        ((TabLayout) _$_findCachedViewById(ViewIds.tabDots)).setupWithViewPager((ViewPager) _$_findCachedViewById(ViewIds.pager), true);
    }


    public static final class WalkThroughPageFragment extends Fragment {
        public HashMap _$_findViewCache;
        public final boolean showGetStarted;
        public final int summaryRes;
        public final int titleRes;
        public final int imageRes;

        public WalkThroughPageFragment(int i, int i2, int i3, boolean z) {
            this.titleRes = i;
            this.summaryRes = i2;
            this.imageRes = i3;
            this.showGetStarted = z;
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
            if (layoutInflater == null) {
                Intrinsics.checkNotNullParameter(null, "inflater");
                throw null;
            }
            View inflate = layoutInflater.inflate(R.layout.fragment_walkthrough, container, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
            ((ImageView) inflate.findViewById(ViewIds.image_view)).setImageResource(this.imageRes);
            // The button page and the text pages are exclusive: exactly one of the button or the
            // title and summary pair is visible, never both.
            if (this.showGetStarted) {
                TextView textView = (TextView) inflate.findViewById(ViewIds.get_started_btn);
                Intrinsics.checkExpressionValueIsNotNull(textView, "view.get_started_btn");
                textView.setVisibility(View.VISIBLE);
                ((TextView) inflate.findViewById(ViewIds.get_started_btn)).setOnClickListener(new GetStartedClickListener(this));
                TextView textView2 = (TextView) inflate.findViewById(ViewIds.title);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "view.title");
                textView2.setVisibility(View.GONE);
                TextView textView3 = (TextView) inflate.findViewById(ViewIds.summary);
                Intrinsics.checkExpressionValueIsNotNull(textView3, "view.summary");
                textView3.setVisibility(View.GONE);
            } else {
                TextView textView4 = (TextView) inflate.findViewById(ViewIds.get_started_btn);
                Intrinsics.checkExpressionValueIsNotNull(textView4, "view.get_started_btn");
                textView4.setVisibility(View.GONE);
                TextView textView5 = (TextView) inflate.findViewById(ViewIds.title);
                textView5.setVisibility(View.VISIBLE);
                textView5.setText(getString(this.titleRes));
                TextView textView7 = (TextView) inflate.findViewById(ViewIds.summary);
                textView7.setVisibility(View.VISIBLE);
                textView7.setText(getString(this.summaryRes));
            }
            return inflate;
        }

        @Override
        public void onDestroyView() {
            // The base fragment tears its view down first; then the view cache is dropped.
            super.onDestroyView();
            HashMap hashMap = this._$_findViewCache;
            if (hashMap != null) {
                hashMap.clear();
            }
        }

        public WalkThroughPageFragment(int i, int i2, int i3, boolean z, int i4) {
            // Bit 8 of i4 marks showGetStarted as defaulted, so the passed z is ignored and false
            // is used; with i4 = 0 the given z is kept.
            z = (i4 & 8) != 0 ? false : z;
            this.titleRes = i;
            this.summaryRes = i2;
            this.imageRes = i3;
            this.showGetStarted = z;
        }
    }


    public static final class WalkThroughPagerAdapter extends FragmentPagerAdapter {
        public WalkThroughPagerAdapter(Context context, FragmentManager oVar) {
            // The null checks run inside the super argument because nothing may execute before the
            // super constructor call.
            super(requireArguments(context, oVar));
        }

        // Null checks that have to run before the super constructor call
        private static FragmentManager requireArguments(Context context, FragmentManager oVar) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
            if (oVar == null) {
                Intrinsics.checkNotNullParameter(null, "fm");
                throw null;
            }
            return oVar;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                return new WalkThroughPageFragment(R.string.guide_auto_record_title, R.string.guide_auto_record_summary, R.mipmap.page4, false, 8);
            }
            if (i == 1) {
                return new WalkThroughPageFragment(R.string.guide_chart_analytics_title, R.string.guide_chart_analytics_summary, R.mipmap.page2, false, 8);
            }
            if (i == 2) {
                // Only the last page shows the get-started button; its title and summary ids are 0
                // because that branch hides both text views and never reads them.
                return new WalkThroughPageFragment(0, 0, R.mipmap.page1, true);
            }
            // Any position outside 0..2 throws, matching the count of 3 returned by getCount(); changing
            // one without the other breaks paging.
            throw sneakyThrow(new Exception("Wrong position!"));
        }

        // Throws a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Lazily creates the cache on first use, then keeps each view found by id. A null result from
     * findViewById is stored too, so a missing id is looked up again on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
