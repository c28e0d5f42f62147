package app.screenshot;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.interstitial.InterstitialAds;
import app.analytics.AppConfig;
import app.bills.Bill;
import app.bills.BillCategory;
import app.bills.HomeChart;
import app.bills.HomeChartDao;
import app.ui.adapter.ChartAdapter;
import app.timefilter.TimeFilter;
import app.timefilter.TimeFilterType;
import app.chart.adapter.AddButtonAdapter;
import app.chart.adapter.AssistantTipItem;
import app.chart.adapter.BaseChartAdapter;
import app.chart.adapter.BottomItem;
import app.chart.adapter.BudgetChartItem;
import app.chart.adapter.ChartItem;
import app.chart.adapter.ChartPage;
import app.chart.adapter.ChartType;
import app.chart.adapter.SimpleTipsAdapter;
import app.screenshot.filter.ToolbarFragment;
import app.bills.coroutines.chart.ChartMarkerView;
import app.wallet.core.viewmodel.BillViewModel;
import app.wallet.core.viewmodel.HomeChartViewModel;
import app.wallet.core.viewmodel.ViewModelFactories;
import app.wallet.core.viewmodel.factory.HomeChartViewModelFactory;
import unnamed.GuideClickHandler;

import b.v.O;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.umeng.analytics.MobclickAgent;
import com.ixveren.mywallet.R;
import com.ixveren.mywallet.persistence.HomeChartsDatabase;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class HomeFragment extends ToolbarFragment {
    public View mRootView;
    public LineChart mChart;
    public TextView mTotalText;
    public final DecimalFormat mAmountFormat;
    public final DecimalFormat mPercentFormat;
    public final DateFormat mDateFormat;
    public final int mRequestCode = 1;
    public ChartAdapter mAdapter;
    public final d.c.a.b_2 mProgressDialog;
    public HomeChartViewModel mHomeChartViewModel;
    public HashMap viewCache;

    public Job mShareJob;

    public final CoroutineScope mScope = O.a(O.a((Job) null, 1, (Object) null).plus(Dispatchers.getMain()));

    /**
     * The amount format always keeps one decimal and groups thousands, rounding half up. For
     * example, 1234.56 is shown as "1,234.6".
     */
    public HomeFragment() {
        mAmountFormat = new DecimalFormat("#,###,##0.0");
        mAmountFormat.setRoundingMode(RoundingMode.HALF_UP);
        mPercentFormat = O.e();
        mDateFormat = O.a();
        mProgressDialog = new d.c.a.b_2();
        mProgressDialog.k = false;
    }

    public BillViewModel mBillViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        Window window = getActivity().getWindow();
        mRootView = window.getDecorView().findViewById(R.id.container);
        mTotalText = view.findViewById(R.id.this_month_total);
        mChart = view.findViewById(R.id.chart);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        CollapsingToolbarLayout collapsingToolbar = view.findViewById(R.id.collapsing_toolbar_layout);
        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar_layout);
        /// Set toolbar title
        toolbar.setTitle(getString(R.string.nav_home));
        ToolbarFragment.setupToolbarDefault(this, toolbar, false, 2, null);
        final h.d.b.p<String> titleRef = new h.d.b.p<>();
        titleRef.a = "";
        final h.d.b.o showTitleRef = new h.d.b.o();
        showTitleRef.a = true;

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(appBarLayout, collapsingToolbar, titleRef, showTitleRef));

        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new FabClickListener(this));

        mBillViewModel = (BillViewModel) a.a.a.b.c_2.a(this, ViewModelFactories.billViewModelFactory(getContext())).a(BillViewModel.class);
        HomeChartDao dao = HomeChartsDatabase.Companion.getInstance(getContext()).homeChartDao();
        mHomeChartViewModel = (HomeChartViewModel) a.a.a.b.c_2.a(this, new HomeChartViewModelFactory(dao)).a(HomeChartViewModel.class);

        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ChartAdapter(getContext(), mListener, new ArrayList<ChartItem>(), ChartPage.HOME);
        list.setAdapter(mAdapter);
        list.setItemAnimator(new b.s.a.k_2());
        // The touch callback is given 3 as drag directions and 0 as swipe directions, so cards can
        // be dragged but not swiped.
        new b.s.a.x(new ReorderTouchCallback(this, 3, 0)).a(list);
        mBillViewModel.getAllBills().a(this, mBillObserver);
        mHomeChartViewModel.getHomeCharts().a(this, mChartObserver);

        return view;
    }

    public final b.o.q<List<Bill>> mBillObserver = new BillObserver(this);
    public final b.o.q<List<HomeChart>> mChartObserver = new ChartObserver(this);

    private class BillObserver implements b.o.q<List<Bill>> {
        private final HomeFragment mFragment;

        public BillObserver(HomeFragment host) {
            mFragment = host;
        }

        @Override
        public void a(List<Bill> bills) {
            mFragment.drawChart();
            refreshCards(mFragment);
        }
    }

    private class ChartObserver implements b.o.q<List<HomeChart>> {
        private final HomeFragment mFragment;

        public ChartObserver(HomeFragment host) {
            mFragment = host;
        }

        @Override
        public void a(List<HomeChart> homeCharts) {
            refreshCards(mFragment);
        }
    }

    public static final void refreshCards(HomeFragment host) {
        List<HomeChart> homeCharts = (List<HomeChart>) host.mHomeChartViewModel.getHomeCharts().a();
        if (homeCharts == null) {
            return;
        }
        List<Bill> bills = (List<Bill>) host.mBillViewModel.getAllBills().a();
        if (bills == null) {
            return;
        }
        // Charts with a CUSTOM time filter are left out here; every other saved chart is rebuilt
        // against the full bill list each time either source changes.
        List<ChartItem> chartAdapters = homeCharts.stream()
                .filter(it -> it.timeFilterType != TimeFilterType.CUSTOM)
                .<ChartItem>map(it -> {
                    BaseChartAdapter adapter = ChartType.LOOKUP.create(it);
                    adapter.loadData(it.timeFilterType, 0, 0);
                    adapter.bills = bills;
                    adapter.applyFilter();
                    return adapter;
                })
                .collect(Collectors.toList());
        List<ChartItem> items = h.a.c_2.a(chartAdapters);
        // Add budget chart
        items.add(0, new BudgetChartItem(bills));
        // The add button and bottom item stay last because every later insertion goes to index 0
        // or 1.
        items.add(new AddButtonAdapter());
        items.add(new BottomItem());

        /// First startup guide
        boolean showGuide = AppConfig.isFirstStartup(host.getContext());
        if (!showGuide) {
            long now = System.currentTimeMillis();
            long lastTime = new i.a.a.b_2(host.getContext(), "config", 1).b("last_time_close_payment_listener", 0L);
            // 3 * 24 * 3600 * 1000 = 259,200,000, which fits in an int before being widened to
            // long.
            long switch_when_close = 3 * 24 * 3600 * 1000; // 3 days in millis
            showGuide = now - lastTime > switch_when_close && !AppConfig.isPaymentListenerSwitchUiOn(host.getContext());
        }
        if (showGuide) {
            // Clears the first-startup flag as soon as the guide is built, so the next refresh
            // uses the three-day rule.
            new i.a.a.b_2(host.getContext(), "config", 1).
                                            a("is_first_startup", false);
            AssistantTipItem guideItem = new AssistantTipItem();
            AssistantTipItem.setTitleText(guideItem, host.getString(R.string.first_guide_dialog_title));
            AssistantTipItem.setSummaryText(guideItem, host.getString(R.string.first_guide_dialog_summary));
            AssistantTipItem.setActionText(guideItem, host.getString(R.string.first_guide_dialog_yes));
            AssistantTipItem.setOnDismissCallback(guideItem, new GuideClickHandler(1, host));
            AssistantTipItem.setOnItemShownCallback(guideItem, new GuideClickHandler(2, host));
            items.add(0, guideItem);
        }
        /// Check permission
        if (AppConfig.isPaymentListenerSwitchUiOn(host.getContext()) && (!O.c(host.getContext()) || !O.b(host.getContext()))) {
            AssistantTipItem guideItem = new AssistantTipItem();
            AssistantTipItem.setTitleText(guideItem, host.getString(R.string.payment_listener_invalid_dialog_title));
            AssistantTipItem.setSummaryText(guideItem, host.getString(R.string.payment_listener_invalid_dialog_summary));
            AssistantTipItem.setActionText(guideItem, host.getString(R.string.first_guide_dialog_yes));
            AssistantTipItem.setOnDismissCallback(guideItem, new GuideClickHandler(3, host));
            items.add(0, guideItem);

            /// show maintain help tips
            int closedCount = AppConfig.getPaymentListenerClosedAbnormallyCount(host.getContext());
            int threshold = 2;
            if (closedCount > threshold) {
                AppConfig.setPaymentListenerClosedAbnormallyCount(host.getContext(), 0);
                String title = host.getString(R.string.auto_startup_need_help_tips_title);
                String summary = host.getString(R.string.auto_startup_need_help_tips_summary);
                GuideClickHandler callback = new GuideClickHandler(0, host);
                // Placed at index 1, directly under the permission tip that was just put at index
                // 0.
                items.add(1, new SimpleTipsAdapter(R.drawable.ic_help_outline_32dp, title, summary, callback, null, 16));
            }
            /// increase count
            AppConfig.setPaymentListenerClosedAbnormallyCount(host.getContext(), AppConfig.getPaymentListenerClosedAbnormallyCount(host.getContext()) + 1);
        }

        // Checked at most once a day by the stored time, but no write to
        // "last_time__check_no_type_bill" happens here, so with only this code the scan runs on
        // every refresh.
        if (System.currentTimeMillis() - new i.a.a.b_2(host.getContext(), "config", 1).b("last_time__check_no_type_bill", 0L) > 24 * 3600 * 1000) {
            final ArrayList/* <Bill> */ noTypeBills = new ArrayList();
            Iterator it = bills.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                Bill bill = (Bill) item;
                // Picks bills of type OTHERS whose timestamp falls within the past 24 hours.
                boolean isRecentOther = bill.timestamp > System.currentTimeMillis() - 24 * 3600 * 1000  && bill.type == BillCategory.OTHERS;
                if (isRecentOther == true ){
                    noTypeBills.add(item);
                }
            }

            if (noTypeBills.size() > 0) {
                String title = host.getString(R.string.tips_has_no_type_bills_title);
                String summary = host.getString(R.string.tips_has_no_type_bills_summary);
                GuideClickHandler callback = new GuideClickHandler(4, host);
                // Added last at index 0, so this tip is shown above every other card.
                items.add(0, new SimpleTipsAdapter(R.drawable.ic_payment_black_32dp, title, summary, callback, null, 16));
            }
        }


        // Swaps the whole list and then notifies the adapter's observers so the list redraws.
        host.mAdapter.items = items;
        host.mAdapter.mObservable.b();
    }



    /**
     * Draws the header line chart of this month's spending and sets the total text. Does nothing
     * until the bill list has a value.
     */
    public final void drawChart() {
        Long[] thisMonthClipped = O.f();

        List<Bill> bills = (List<Bill>) mBillViewModel.getAllBills().a();
        if (bills == null) {
            return;
        }
        List<Bill> billsThisMonth = bills.stream().filter(it -> it.timestamp >= thisMonthClipped[0]).collect(Collectors.toList());
        // Only negative amounts count as spending and add their absolute value. For example, -12.5
        // and +30 give a total of 12.5.
        double total = billsThisMonth.stream().mapToDouble(it -> it.amount < 0 ? -it.amount : 0).sum();

        TimeFilter filter = new TimeFilter(TimeFilterType.THIS_MONTH, thisMonthClipped[0], System.currentTimeMillis(), null, 8);
        long todayStart = O.i()[0];
        List<h.f_2<Long, Double>> data;
        // If only 1 day this month
        if (thisMonthClipped[0] <= todayStart && thisMonthClipped[0] + AlarmManager.INTERVAL_DAY >= todayStart) {
          data = h.a.c_2.c(new h.f_2<>(System.currentTimeMillis(), 0.0), new h.f_2<>(System.currentTimeMillis(), 0.0));
        } else {
          data = filter.aggregate(bills, false, NegativeSumFunction.INSTANCE);
        }

        mTotalText.setText(O.a(getContext(), total, mAmountFormat));
        ArrayList<Entry> values = new ArrayList<>();
        // x values are point indices 0..n-1, not timestamps; axisIndex maps each index back to its
        // time for the labels.
        float i = 0;
        for (h.f_2<Long, Double> either : data) {
            float item = (float) (double) either.b;
            values.add(new Entry(i, item));
            i++;
        }
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setHighLightColor(Color.alpha(0));
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setCubicIntensity(0.2f);
        set1.setDrawCircles(false);
        set1.setLineWidth(1f);
        set1.setDrawFilled(true);
        set1.setColor(Color.WHITE);
        set1.setFillDrawable(b.h.b.a_2.c(getContext(), R.drawable.home_chart_fill_color));
        set1.setFillFormatter(new ChartFillFormatter(this));
        LineData lineData = new LineData(set1);
        lineData.setDrawValues(false);

        mChart.setData(lineData);

        MarkerView markerView = new ChartMarkerView(getContext(), R.layout.chart_custom_marker_view, new MarkerDataProvider(this, data));
        markerView.setChartView(mChart); // For bounds control
        mChart.setMarker(markerView);
        // After the loop, i is the point count, so i - 1 highlights the newest point and the
        // marker shows on it.
        mChart.highlightValue(i - 1, 0);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setMaxHighlightDistance(300f);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        int labelCount = 4;
        // Fewer x labels are used for short series so labels don't repeat. For example, 2 points
        // give 2 labels, 5 points give 3, and 7 or more give 4.
        switch ((int) i) {
            case 2:
            case 1:
                labelCount = 2;
                break;
            case 5:
            case 3:
            case 6:
                labelCount = 3;
                break;
        }

        xAxis.setTextColor(Color.WHITE);
        xAxis.setLabelCount(labelCount);
        // toMap keys by indexOf, so equal pairs share the first index and the merge keeps the
        // later value. The size-1 case covers the month start through now.
        Map<Integer, Long> axisIndex = data.size() == 1 ?
            h.a.c_2.a(
                new h.f_2<>(0, O.f()[0]),
                new h.f_2<>(1, System.currentTimeMillis())
        ) : data.stream().collect(Collectors.toMap(it -> data.indexOf(it), it -> it.a, (first, second) -> second, LinkedHashMap::new));
        xAxis.setValueFormatter(new BaseChartAdapter.DateAxisFormatter(axisIndex, O.a()));


        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setEnabled(false);
        yAxis.setLabelCount(5);


        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);

        float chartPadding = getResources().getDimensionPixelOffset(R.dimen.home_header_chart_padding);
        float chartPaddingTop = getResources().getDimensionPixelOffset(R.dimen.home_header_chart_padding_top);
        // The bottom offset is doubled to leave room for the x-axis labels.
        mChart.setViewPortOffsets(chartPadding, chartPaddingTop, chartPadding, chartPadding * 2);

        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.animateY( 1000, Easing.EaseOutSine );

        mChart.notifyDataSetChanged();
        // final redraw

        mChart.invalidate();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // item may be null, so the id is boxed and checked before the compare.
        Integer menuId = item != null ? item.getItemId() : null;
        if (menuId != null && menuId == R.id.action_share) {
            // Ignores repeated taps while a share job is still running, so only one share runs at
            // a time.
            if (mShareJob != null && !mShareJob.isCompleted()) {
                return true;
            }
            mProgressDialog.show(mFragmentManager, "progressDialog");
            MobclickAgent.onEvent(getContext(), "event_share");
            mShareJob = O.a(mScope, null, null, new ShareTask(this, null), 3,null);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }


    @Override
    public void releaseViews() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for mRequestCode (1) with RESULT_OK are handled. The success snackbar is
        // shown only when no interstitial was ready to show.
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            InterstitialAds.instance.addListener(new ActivityResultCallback(this));
            if (!InterstitialAds.instance.showIfReady(getContext())) {
                Snackbar.make(mRootView, R.string.snackbar_add_record_success, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (inflater != null) {
            inflater.inflate(R.menu.home_menu, menu);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels mScope when the fragment is destroyed, stopping any pending share task.
        O.a(mScope, null, 1);
    }
}
