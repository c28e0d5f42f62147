/*
 * Shows the home screen: a header line chart with this month's spending total, and a draggable
 * list of chart cards and tip cards built from the stored bills and the saved home-chart settings.
 * onCreateView wires up the views and both view models, then observes the bill list with
 * mBillObserver and the chart settings with mChartObserver. refreshCards reads the current value
 * of both LiveData sources and returns early until both are non-null. drawChart builds the header
 * chart from the current bill list. The share menu action launches a coroutine in mScope, which
 * onDestroy cancels; the static accessors at the end give the helper classes access to the
 * fragment's fields.
 */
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
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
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
import app.chart.ChartMarkerView;
import app.viewmodel.BillViewModel;
import app.wallet.core.viewmodel.HomeChartViewModel;
import app.viewmodel.ViewModelFactories;
import app.wallet.core.viewmodel.factory.HomeChartViewModelFactory;

import app.util.SystemUtilsKt;
import app.util.UtilsKt;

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
import net.grandcentrix.tray.TrayPreferences;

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

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class HomeFragment extends ToolbarFragment {
    /**
     * Looked up in the activity's window decor rather than in this fragment's layout, and used as
     * the anchor for the add-record Snackbar.
     */
    public View mRootView;
    public LineChart mChart;
    public TextView mTotalText;
    /**
     * Rounds half up to one decimal with grouping, so 1234.56 becomes "1,234.6"; drawChart uses it
     * for the header total.
     */
    public final DecimalFormat mAmountFormat;
    public final DecimalFormat mPercentFormat;
    public final DateFormat mDateFormat;
    /**
     * Compared in onActivityResult with the request code the result comes back with.
     */
    public final int mRequestCode = 1;
    public ChartAdapter mAdapter;
    /**
     * Made non-cancelable in the constructor, so it cannot be dismissed while a share is running;
     * it is shown just before the share coroutine starts.
     */
    public final ProgressDialogFragment mProgressDialog;
    public HomeChartViewModel mHomeChartViewModel;
    /**
     * Cleared in both onDestroyView and releaseViews.
     */
    public HashMap viewCache;

    /**
     * Kept so that a second share tap while this job is still running is ignored.
     */
    public Job mShareJob;

    /**
     * Uses its own Job on the main dispatcher, so its coroutines start on the UI thread and are
     * all cancelled together in onDestroy.
     */
    public final CoroutineScope mScope = CoroutineScopeKt.CoroutineScope(JobKt.Job((Job) null).plus(Dispatchers.getMain()));

    public HomeFragment() {
        mAmountFormat = new DecimalFormat("#,###,##0.0");
        mAmountFormat.setRoundingMode(RoundingMode.HALF_UP);
        mPercentFormat = UtilsKt.getCompactAmountFormat();
        mDateFormat = UtilsKt.getLongDateFormat();
        mProgressDialog = new ProgressDialogFragment();
        mProgressDialog.setCancelable(false);
    }

    public BillViewModel mBillViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // getActivity() must be non-null here, which holds while the fragment is attached and
        // creating its view.
        Window window = getActivity().getWindow();
        mRootView = window.getDecorView().findViewById(R.id.container);
        mTotalText = view.findViewById(R.id.this_month_total);
        mChart = view.findViewById(R.id.chart);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        CollapsingToolbarLayout collapsingToolbar = view.findViewById(R.id.collapsing_toolbar_layout);
        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar_layout);
        /// Set toolbar title
        toolbar.setTitle(getString(R.string.nav_home));
        ToolbarFragment.setSupportActionBar$default(this, toolbar, false, 2, null);
        // The title and the show-title flag are wrapped in Ref holders, so CollapsingTitleListener
        // gets mutable cells that it can change across offset callbacks. They start as an empty
        // title with the flag set to true.
        final Ref.ObjectRef<String> titleRef = new Ref.ObjectRef<>();
        titleRef.element = "";
        final Ref.BooleanRef showTitleRef = new Ref.BooleanRef();
        showTitleRef.element = true;

        appBarLayout.addOnOffsetChangedListener(new CollapsingTitleListener(appBarLayout, collapsingToolbar, titleRef, showTitleRef));

        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new AddRecordClickListener(this));

        // Both view models are scoped to this fragment. The home-chart one is built over the DAO
        // taken from the HomeChartsDatabase singleton.
        mBillViewModel = ViewModelProviders.of(this, ViewModelFactories.billViewModelFactory(getContext())).get(BillViewModel.class);
        HomeChartDao dao = HomeChartsDatabase.Companion.getInstance(getContext()).homeChartDao();
        mHomeChartViewModel = ViewModelProviders.of(this, new HomeChartViewModelFactory(dao)).get(HomeChartViewModel.class);

        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; refreshCards later replaces the adapter's charts list as a whole.
        mAdapter = new ChartAdapter(getContext(), listener, new ArrayList<ChartItem>(), ChartPage.HOME);
        list.setAdapter(mAdapter);
        list.setItemAnimator(new DefaultItemAnimator());
        new ItemTouchHelper(new ReorderTouchCallback(this, 3, 0)).attachToRecyclerView(list);
        // Both observers use the fragment as lifecycle owner. Each of them ends up in
        // refreshCards, which needs both values, so it does nothing until both sources have
        // emitted.
        mBillViewModel.getAllBills().observe(this, mBillObserver);
        mHomeChartViewModel.getHomeCharts().observe(this, mChartObserver);

        return view;
    }

    public final Observer<List> mBillObserver = new EmptyListObserver(this);
    public final Observer<List<HomeChart>> mChartObserver = new ChartObserver(this);

    /**
     * Redraws the header chart before rebuilding the cards. Both steps read the bill LiveData
     * value again rather than using the list passed in.
     */
    private class BillObserver implements Observer<List<Bill>> {
        private final HomeFragment mFragment;

        public BillObserver(HomeFragment host) {
            mFragment = host;
        }

        @Override
        public void onChanged(List<Bill> bills) {
            mFragment.drawChart();
            refreshCards(mFragment);
        }
    }

    /**
     * Only the cards depend on the chart settings, so a settings change rebuilds the cards and
     * leaves the header chart as it is.
     */
    private class ChartObserver implements Observer<List<HomeChart>> {
        private final HomeFragment mFragment;

        public ChartObserver(HomeFragment host) {
            mFragment = host;
        }

        @Override
        public void onChanged(List<HomeChart> homeCharts) {
            refreshCards(mFragment);
        }
    }

    /**
     * Rebuilds the whole card list. Tip cards inserted later at index 0 end up above earlier ones,
     * so the final order is: no-type tip, permission tip, help tip, first-start guide, budget
     * card, chart cards, add button, bottom item. Each tip appears only when its condition holds.
     */
    public static final void refreshCards(HomeFragment host) {
        List<HomeChart> homeCharts = host.mHomeChartViewModel.getHomeCharts().getValue();
        if (homeCharts == null) {
            return;
        }
        List<Bill> bills = host.mBillViewModel.getAllBills().getValue();
        if (bills == null) {
            return;
        }
        // Charts with a CUSTOM time filter are skipped. Every other saved chart becomes an item
        // through ChartType.LOOKUP and is loaded with its own filter type. The bills must be
        // assigned before applyFilter so that the filter runs over the current list.
        List<ChartItem> chartAdapters = homeCharts.stream()
                .filter(it -> it.timeFilterType != TimeFilterType.CUSTOM)
                .<ChartItem>map(it -> {
                    BaseChartAdapter adapter = ChartType.LOOKUP.createChartItem(it);
                    adapter.loadData(it.timeFilterType, 0, 0);
                    adapter.values = bills;
                    adapter.applyFilter();
                    return adapter;
                })
                .collect(Collectors.toList());
        // A mutable copy is needed because cards are inserted both at the front and at the end.
        List<ChartItem> items = CollectionsKt.toMutableList(chartAdapters);
        // Add budget chart
        items.add(0, new BudgetChartItem(bills));
        items.add(new AddButtonAdapter());
        items.add(new BottomItem());

        /// First startup guide
        boolean showGuide = AppConfig.isFirstStartup(host.getContext());
        if (!showGuide) {
            long now = System.currentTimeMillis();
            long lastTime = new TrayPreferences(host.getContext(), "config", 1).getLong("last_time_close_payment_listener", 0L);
            long switch_when_close = 3 * 24 * 3600 * 1000; // 3 days in millis
            showGuide = now - lastTime > switch_when_close && !AppConfig.isPaymentListenerSwitchUiOn(host.getContext());
        }
        if (showGuide) {
            // The first-startup flag is cleared as soon as the guide is built, so later refreshes
            // use only the time rule.
            new TrayPreferences(host.getContext(), "config", 1).
                                            put("is_first_startup", false);
            AssistantTipItem guideItem = new AssistantTipItem();
            AssistantTipItem.setTitleText(guideItem, host.getString(R.string.first_guide_dialog_title));
            AssistantTipItem.setSummaryText(guideItem, host.getString(R.string.first_guide_dialog_summary));
            AssistantTipItem.setActionText(guideItem, host.getString(R.string.first_guide_dialog_yes));
            AssistantTipItem.setOnDismissCallback(guideItem, new GuideClickHandler(1, host));
            AssistantTipItem.setOnItemShownCallback(guideItem, new GuideClickHandler(2, host));
            items.add(0, guideItem);
        }
        /// Check permission
        if (AppConfig.isPaymentListenerSwitchUiOn(host.getContext()) && (!SystemUtilsKt.isNotificationListenerEnabled(host.getContext()) || !SystemUtilsKt.isAccessibilityServiceEnabled(host.getContext()))) {
            AssistantTipItem guideItem = new AssistantTipItem();
            AssistantTipItem.setTitleText(guideItem, host.getString(R.string.payment_listener_invalid_dialog_title));
            AssistantTipItem.setSummaryText(guideItem, host.getString(R.string.payment_listener_invalid_dialog_summary));
            AssistantTipItem.setActionText(guideItem, host.getString(R.string.first_guide_dialog_yes));
            AssistantTipItem.setOnDismissCallback(guideItem, new GuideClickHandler(3, host));
            // Inserted at index 0, so this tip sits above the first-start guide when both are
            // present.
            items.add(0, guideItem);

            /// show maintain help tips
            int closedCount = AppConfig.getPaymentListenerClosedAbnormallyCount(host.getContext());
            int threshold = 2;
            if (closedCount > threshold) {
                AppConfig.setPaymentListenerClosedAbnormallyCount(host.getContext(), 0);
                String title = host.getString(R.string.auto_startup_need_help_tips_title);
                String summary = host.getString(R.string.auto_startup_need_help_tips_summary);
                GuideClickHandler callback = new GuideClickHandler(0, host);
                items.add(1, new SimpleTipsAdapter(R.drawable.ic_help_outline_32dp, title, summary, null, callback, 8));
            }
            /// increase count
            AppConfig.setPaymentListenerClosedAbnormallyCount(host.getContext(), AppConfig.getPaymentListenerClosedAbnormallyCount(host.getContext()) + 1);
        }

        // Runs only when more than 24 hours have passed since the stored check time. With the
        // default of 0, the check passes whenever the key is absent.
        if (System.currentTimeMillis() - new TrayPreferences(host.getContext(), "config", 1).getLong("last_time__check_no_type_bill", 0L) > 24 * 3600 * 1000) {
            final ArrayList/* <Bill> */ noTypeBills = new ArrayList();
            Iterator it = bills.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                Bill bill = (Bill) item;
                // Collects bills from the last 24 hours that are still in the OTHERS category.
                boolean isRecentOther = bill.timestamp > System.currentTimeMillis() - 24 * 3600 * 1000  && bill.type == BillCategory.OTHERS;
                if (isRecentOther == true ){
                    noTypeBills.add(item);
                }
            }

            if (noTypeBills.size() > 0) {
                String title = host.getString(R.string.tips_has_no_type_bills_title);
                String summary = host.getString(R.string.tips_has_no_type_bills_summary);
                GuideClickHandler callback = new GuideClickHandler(4, host);
                // Inserted at index 0, so this tip is the topmost card.
                items.add(0, new SimpleTipsAdapter(R.drawable.ic_payment_black_32dp, title, summary, null, callback, 8));
            }
        }


        // Replaces the adapter's list and signals a full change rather than per-item changes.
        host.mAdapter.charts = items;
        host.mAdapter.notifyDataSetChanged();
    }



    /**
     * Builds the header chart: the total spending since the month started, plus one point per
     * slice returned by TimeFilter.aggregate. It returns without drawing while the bill list is
     * still null.
     */
    public final void drawChart() {
        Long[] thisMonthClipped = UtilsKt.getThisMonthRange();

        List<Bill> bills = mBillViewModel.getAllBills().getValue();
        if (bills == null) {
            return;
        }
        // Only a lower bound is applied, so every bill stamped at or after the month start counts
        // toward the total.
        List<Bill> billsThisMonth = bills.stream().filter(it -> it.timestamp >= thisMonthClipped[0]).collect(Collectors.toList());
        // Only negative amounts count, and they are counted as positive: bills of -30, -20 and
        // +100 give a total of 50.
        double total = billsThisMonth.stream().mapToDouble(it -> it.amount < 0 ? -it.amount : 0).sum();

        TimeFilter filter = new TimeFilter(TimeFilterType.THIS_MONTH, thisMonthClipped[0], System.currentTimeMillis(), null, 8);
        long todayStart = UtilsKt.getTodayRange()[0];
        List<Pair<Long, Double>> data;
        // If only 1 day this month
        if (thisMonthClipped[0] <= todayStart && thisMonthClipped[0] + AlarmManager.INTERVAL_DAY >= todayStart) {
          data = CollectionsKt.listOf(new Pair<>(System.currentTimeMillis(), 0.0), new Pair<>(System.currentTimeMillis(), 0.0));
        } else {
          // Each pair is a slice start time and the summed value of that slice, produced with
          // NegativeSumFunction over the range from month start to now.
          data = filter.aggregate(bills, false, NegativeSumFunction.INSTANCE);
        }

        mTotalText.setText(UtilsKt.formatAmount(getContext(), total, mAmountFormat));
        ArrayList<Entry> values = new ArrayList<>();
        float i = 0;
        // The x value is the slice index, not its time. The time is recovered through axisIndex
        // for labels and through data in the marker.
        for (Pair<Long, Double> either : data) {
            float item = (float) (double) either.getSecond();
            values.add(new Entry(i, item));
            i++;
        }
        LineDataSet set1 = new LineDataSet(values, "");
        // Color.alpha(0) is 0, a fully transparent colour, so tapping draws no highlight line.
        set1.setHighLightColor(Color.alpha(0));
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setCubicIntensity(0.2f);
        set1.setDrawCircles(false);
        set1.setLineWidth(1f);
        set1.setDrawFilled(true);
        set1.setColor(Color.WHITE);
        set1.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.home_chart_fill_color));
        set1.setFillFormatter(new ChartFillFormatter(this));
        LineData lineData = new LineData(set1);
        lineData.setDrawValues(false);

        mChart.setData(lineData);

        // The marker formatter receives data so it can map a highlighted index back to its time
        // and value.
        MarkerView markerView = new ChartMarkerView(getContext(), R.layout.chart_custom_marker_view, new ChartMarkerFormatter(this, data));
        markerView.setChartView(mChart); // For bounds control
        mChart.setMarker(markerView);
        // Highlights the last point, index i - 1, so the marker shows the latest slice when the
        // chart is first drawn.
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
        // Sets the label count from the number of points: 1 or 2 points give 2 labels, 3, 5 or 6
        // give 3 labels, and any other count, such as 4 or 7, keeps 4.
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
        // later value. A single distinct point (one slice, or the two equal points of a month's
        // first day) covers the month start through now.
        Map<Integer, Long> axisIndex = data.stream().distinct().count() == 1 ?
            MapsKt.mapOf(
                new Pair<>(0, UtilsKt.getThisMonthRange()[0]),
                new Pair<>(1, System.currentTimeMillis())
        ) : data.stream().collect(Collectors.toMap(it -> data.indexOf(it), it -> it.getFirst(), (first, second) -> second, LinkedHashMap::new));
        // The formatter turns an entry index into a date using axisIndex.
        xAxis.setValueFormatter(new BaseChartAdapter.DateAxisFormatter(axisIndex, UtilsKt.getLongDateFormat()));


        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setEnabled(false);
        yAxis.setLabelCount(5);


        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);

        float chartPadding = getResources().getDimensionPixelOffset(R.dimen.home_header_chart_padding);
        float chartPaddingTop = getResources().getDimensionPixelOffset(R.dimen.home_header_chart_padding_top);
        // The bottom offset is twice the side padding, and the top offset uses its own dimension.
        mChart.setViewPortOffsets(chartPadding, chartPaddingTop, chartPadding, chartPadding * 2);

        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setScaleEnabled(false);
        // Animates the line upward from the baseline over 1000 ms.
        mChart.animateY( 1000, Easing.EaseOutSine );

        mChart.notifyDataSetChanged();
        // final redraw

        mChart.invalidate();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Guards against a null item before reading its id.
        Integer menuId = item != null ? item.getItemId() : null;
        if (menuId != null && menuId == R.id.action_share) {
            // The tap still returns true while a share is running, so the menu event is consumed
            // without starting a second job.
            if (mShareJob != null && !mShareJob.isCompleted()) {
                return true;
            }
            mProgressDialog.show(getFragmentManager(), "progressDialog");
            MobclickAgent.onEvent(getContext(), "event_share");
            // The coroutine starts right away on the main dispatcher and is tracked in mShareJob
            // for the guard above.
            mShareJob = BuildersKt.launch(mScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareScreenshotCoroutine(this));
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
        // Acts only on a successful result for mRequestCode. An ad listener is added, and when
        // showIfReady returns false the success Snackbar is shown right away.
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            InterstitialAds.instance.addListener(new AddRecordAdListener(this));
            if (!InterstitialAds.instance.showIfReady(getContext())) {
                Snackbar.make(mRootView, R.string.snackbar_add_record_success, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked, and the share action never
        // appears.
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
        // Cancelling the scope also cancels any share coroutine still running.
        CoroutineScopeKt.cancel(mScope, null);
    }

    // Accessors the fragment's helper classes (listeners, formatters, the share and reorder tasks) use.
    public static final ChartAdapter getAdapter(HomeFragment fragment) {
        return fragment.mAdapter;
    }

    public static final CoroutineScope getScope(HomeFragment fragment) {
        return fragment.mScope;
    }

    public static final HomeChartViewModel getHomeChartViewModel(HomeFragment fragment) {
        return fragment.mHomeChartViewModel;
    }

    public static final View getRootView(HomeFragment fragment) {
        return fragment.mRootView;
    }

    public static final ProgressDialogFragment getProgressDialog(HomeFragment fragment) {
        return fragment.mProgressDialog;
    }

    public static final int getRequestCode(HomeFragment fragment) {
        return fragment.mRequestCode;
    }

    public static final LineChart getChart(HomeFragment fragment) {
        return fragment.mChart;
    }

    public static final DateFormat getDateFormat(HomeFragment fragment) {
        return fragment.mDateFormat;
    }

    public static final DecimalFormat getPercentFormat(HomeFragment fragment) {
        return fragment.mPercentFormat;
    }

    /**
     * Returns the interaction listener inherited from ToolbarFragment, which was also passed to
     * the chart adapter.
     */
    public static final ToolbarFragment.OnFragmentInteractionListener getHost(HomeFragment fragment) {
        return fragment.listener;
    }

    /**
     * Lets helper classes redraw the header chart through the same path the bill observer uses.
     */
    public static final void redrawChart(HomeFragment fragment) {
        fragment.drawChart();
    }
}
