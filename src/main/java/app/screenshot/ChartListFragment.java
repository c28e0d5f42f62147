/*
 * A date-filtered fragment that lists chart items in a vertical RecyclerView, in one of two modes
 * chosen by the add_chart argument. In add-chart mode it builds a fixed set of sample bills, turns
 * them into chart items and hands a copy to the adapter, with no options menu and no view model.
 * Otherwise it obtains a bill view model and observes all bills through a view-lifecycle observer.
 * When the time filter changes, every item in the bills field reloads its data and the adapter
 * redraws. onCreateView must run before saveFilter or getAdapter, which throw until the adapter is
 * set.
 */
package app.screenshot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.BillFactory;
import app.bills.Bill;
import app.bills.BillCategory;
import app.chart.adapter.ChartItem;
import app.chart.adapter.ChartPage;
import app.screenshot.filter.DateFilterFragment;
import app.screenshot.filter.ToolbarFragment;
import app.timefilter.TimeFilterType;
import app.ui.adapter.ChartAdapter;
import app.viewmodel.BillViewModel;
import app.viewmodel.ViewModelFactories;

import app.util.UtilsKt;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixveren.mywallet.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Shows list of saved charts or list of possible chart additions.
 * If value of {@link #addChart} is true, new chart should be added to list.
 */

public final class ChartListFragment extends DateFilterFragment {

    /**
     * Created in onCreateView with an empty list and null until then; the checked reads turn a
     * null adapter into an uninitialized-property exception.
     */
    public ChartAdapter adapter;
    /**
     * Chart items whose data is reloaded on each filter change. The list starts empty and is
     * replaced as a whole. In add-chart mode the adapter holds a separate mutable copy of it.
     */
    public List<? extends ChartItem> bills = CollectionsKt.emptyList();
    /**
     * Assigned only on the saved-charts path, so it stays null in add-chart mode and
     * getBillViewModel would throw there.
     */
    public BillViewModel billViewModel;
    /**
     * Mode switch read from the arguments in onCreate; it decides the title, menu, adapter page,
     * state persistence and data source.
     */
    public boolean addChart = false;
    public HashMap viewCache;

    /**
     * Only the saved-charts mode reports state worth persisting; the add-chart preview returns
     * false.
     */
    @Override
    public boolean shouldPersistState() {
        return !addChart;
    }

    /**
     * The base class stores the range first. Each item is then reloaded for the same type and
     * bounds, followed by one full adapter refresh. Calling this before onCreateView throws
     * because the adapter is still null.
     */
    @Override
    public void saveFilter(long from, long to, @NotNull TimeFilterType type) {
        super.saveFilter(from, to, type);
        Iterator<? extends ChartItem> iterator = this.bills.iterator();
        while (iterator.hasNext()) {
            ChartItem chart = iterator.next();
            chart.loadData(type, from, to);
        }
        ChartAdapter chartAdapter = this.adapter;
        if(chartAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        chartAdapter.notifyDataSetChanged();
    }

    /**
     * Runs before onCreateView, so the mode is known when the view is built; a missing bundle or
     * key leaves addChart false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.addChart = arguments.getBoolean("add_chart", false);
        }
    }

    @Override
    public void releaseViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
        }
        // Turned on here and then set again for each mode below, ending up false in add-chart
        // mode.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_chart_list, container, false);
        Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        CollapsingToolbarLayout collapsingToolbal = (CollapsingToolbarLayout)view.findViewById(R.id.collapsing_toolbar_layout);
        Intrinsics.checkExpressionValueIsNotNull(collapsingToolbal, "collapsingToolbal");
        collapsingToolbal.setTitleEnabled(false);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        // The title text and the home-page flag passed to the host both follow the mode; the
        // saved-charts page counts as the home page.
        toolbar.setTitle(this.getString(this.addChart ? R.string.nav_add_chart : R.string.nav_statistics));
        boolean homePage = !this.addChart;
        ToolbarFragment.OnFragmentInteractionListener host = this.listener;
        if (host != null) {
            host.setToolbar(toolbar, homePage);
        }
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        ChartPage page = addChart ? ChartPage.ADD_CHART_PAGE : ChartPage.ANALYZE_PAGE;
        Context context = recyclerView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        host = this.listener;
        // A host listener is required at this point; without one the adapter cannot be built and a
        // NullPointerException is thrown.
        if(host == null) {
            Intrinsics.throwNpe();
        }
        // The adapter starts with an empty list; it is filled below in add-chart mode and
        // otherwise left to later updates.
        adapter = new ChartAdapter(context, host, (List)(new ArrayList()), page);
        ChartAdapter chartAdapter = this.adapter;
        if (chartAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        recyclerView.setAdapter(chartAdapter);

        if (this.addChart) {
            this.setHasOptionsMenu(false);
            // Both timestamps are element 0 of the last-month and this-month ranges; each then
            // serves as a running date that the day offsets below move forward.
            long from = UtilsKt.getLastMonthRange()[0];
            long to = UtilsKt.getThisMonthRange()[0];
            // Sample bills used to preview the charts that can be added
            final List bills = new ArrayList<Bill>();
            // Amounts are signed; the two 800 entries are the only positive ones among the
            // samples.
            bills.add(new Bill("", from, -16.5D, BillCategory.FAST_FOOD, ""));
            bills.add(new Bill("", from, -41.0D, BillCategory.COLLECTIONS, ""));
            // Offsets are whole days in milliseconds: 86400000 is one day, 172800000 two,
            // 259200000 three and 345600000 four. Bills that share a timestamp fall on the same
            // day.
            bills.add(new Bill("", from += 86400000L, -22.0D, BillCategory.PUBLIC_TRANSPORT, ""));
            bills.add(new Bill("", from, -41.5D, BillCategory.FAST_FOOD, ""));
            bills.add(new Bill("", from += 259200000L, 800D, BillCategory.WAGE, ""));
            bills.add(new Bill("", from, -29.2D, BillCategory.GROCERIES, ""));
            bills.add(new Bill("", from, -23.0D, BillCategory.FREETIME, ""));
            bills.add(new Bill("", from += 172800000L, -31.0D, BillCategory.GROCERIES, ""));
            bills.add(new Bill("", from, -29.0D, BillCategory.HOUSING, ""));
            bills.add(new Bill("", from += 86400000L, -41.0D, BillCategory.SNACKS, ""));
            bills.add(new Bill("", from, -18.0D, BillCategory.LIFE_ENTERTAINMENT, ""));
            bills.add(new Bill("", from += 86400000L, -35.0D, BillCategory.SNACKS, ""));
            bills.add(new Bill("", from, -21.0D, BillCategory.COMMUNICATION_PC, ""));
            bills.add(new Bill("", from, -22.0D, BillCategory.PUBLIC_TRANSPORT, ""));
            bills.add(new Bill("", from, -93.0D, BillCategory.SHOPPING, ""));
            bills.add(new Bill("", from, -68.0D, BillCategory.LIFE_ENTERTAINMENT, ""));
            bills.add(new Bill("", from += 345600000L, -46.1D, BillCategory.SNACKS, ""));
            bills.add(new Bill("", from, -53.0D, BillCategory.COMMUNICATION_PC, ""));
            bills.add(new Bill("", from += 86400000L, -39.1D, BillCategory.GROCERIES, ""));
            bills.add(new Bill("", from, -11.0D, BillCategory.FINANCIAL_EXPENSES, ""));
            bills.add(new Bill("", from += 172800000L, -29.8D, BillCategory.GROCERIES, ""));
            bills.add(new Bill("", from, -21.0D, BillCategory.COLLECTIONS, ""));
            // Adding up the steps, the last bill of this first batch is dated 17 days after the
            // starting timestamp.
            bills.add(new Bill("", from += 172800000L, -450.0D, BillCategory.HOUSING, ""));
            bills.add(new Bill("", from, -31.0D, BillCategory.COLLECTIONS, ""));
            // The second batch starts again from the this-month timestamp; its steps add up to 18
            // days by the final entry.
            bills.add(new Bill("", to, -46.5D, BillCategory.SNACKS, ""));
            bills.add(new Bill("", to, -11.0D, BillCategory.COLLECTIONS, ""));
            bills.add(new Bill("", to += 86400000L, -32.0D, BillCategory.PUBLIC_TRANSPORT, ""));
            bills.add(new Bill("", to, -21.5D, BillCategory.SNACKS, ""));
            bills.add(new Bill("", to += 172800000L, 800D, BillCategory.WAGE, ""));
            bills.add(new Bill("", to, -19.2D, BillCategory.FOOD, ""));
            bills.add(new Bill("", to, -63.0D, BillCategory.FREETIME, ""));
            bills.add(new Bill("", to += 86400000L, -30.0D, BillCategory.FOOD, ""));
            bills.add(new Bill("", to, -21.0D, BillCategory.HOUSING, ""));
            bills.add(new Bill("", to += 345600000L, -40.0D, BillCategory.FOOD, ""));
            bills.add(new Bill("", to, -68.0D, BillCategory.LIFE_ENTERTAINMENT, ""));
            bills.add(new Bill("", to += 172800000L, -25.0D, BillCategory.SNACKS, ""));
            bills.add(new Bill("", to, -51.0D, BillCategory.COMMUNICATION_PC, ""));
            bills.add(new Bill("", to, -52.0D, BillCategory.PUBLIC_TRANSPORT, ""));
            bills.add(new Bill("", to, -193.0D, BillCategory.FREETIME, ""));
            bills.add(new Bill("", to, -38.0D, BillCategory.LIFE_ENTERTAINMENT, ""));
            bills.add(new Bill("", to += 86400000L, -36.1D, BillCategory.SNACKS, ""));
            bills.add(new Bill("", to, -63.0D, BillCategory.COMMUNICATION_PC, ""));
            bills.add(new Bill("", to += 86400000L, -19.1D, BillCategory.GROCERIES, ""));
            bills.add(new Bill("", to, -21.0D, BillCategory.FINANCIAL_EXPENSES, ""));
            bills.add(new Bill("", to += 345600000L, -9.8D, BillCategory.GROCERIES, ""));
            bills.add(new Bill("", to, -50.0D, BillCategory.INVESTMENTS, ""));
            bills.add(new Bill("", to += 172800000L, -400.0D, BillCategory.HOUSING, ""));
            bills.add(new Bill("", to, -51.0D, BillCategory.INVESTMENTS, ""));
            // BillFactory converts the plain bills into chart items kept in the bills field, so
            // saveFilter can reload them later.
            this.bills = BillFactory.createBills(CollectionsKt.toList((Iterable)bills));
            chartAdapter = this.adapter;
            if(chartAdapter != null) {
                // The adapter receives a mutable copy, so changes to the adapter's list do not
                // alter the bills field, though both hold the same item objects.
                chartAdapter.charts = CollectionsKt.toMutableList((Collection)this.bills);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }
            chartAdapter = this.adapter;
            if (chartAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }
            // A full refresh is needed because the list was swapped without any item
            // notifications.
            chartAdapter.notifyDataSetChanged();
        } else {
            this.setHasOptionsMenu(true);
            Context hostContext = this.getContext();
            if(hostContext == null){
                // Throws if the fragment is not attached to a context.
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(hostContext, "context!!");
            // The view model is scoped to this fragment and built by the bill factory for the host
            // context, so it outlives view recreation while the fragment lives.
            ViewModel viewModel = ViewModelProviders.of(this, ViewModelFactories.billViewModelFactory(hostContext)).get(BillViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…illViewModel::class.java)");
            this.billViewModel = (BillViewModel)viewModel;
            BillViewModel model = this.billViewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBillViewModel");
            }
            LiveData liveBills = model.getAllBills();
            // The observer is tied to this view's lifecycle, so updates stop when the view is
            // destroyed.
            liveBills.observe(this.getViewLifecycleOwner(), new BillsObserver(this));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Static accessors give helper classes checked access to the fields: getAdapter and
     * getBillViewModel throw if their field is still null, while getBills and setBills read and
     * replace the bills list directly.
     */
    public static final ChartAdapter getAdapter(ChartListFragment fragment) {
        ChartAdapter chartAdapter = fragment.adapter;
        if(chartAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        return chartAdapter;
    }

    public static final void setBills(ChartListFragment fragment, List bills) {
        fragment.bills = bills;
    }

    public static final BillViewModel getBillViewModel(ChartListFragment fragment) {
        BillViewModel model = fragment.billViewModel;
        if(model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillViewModel");
        }
        return model;
    }

    public static final List getBills(ChartListFragment fragment) {
        return fragment.bills;
    }

    /**
     * @param addChart True for creating list of possible additions, false for list of saved charts.
     * @return New fragment.
     */
    public static final ChartListFragment newInstance(boolean addChart) {
        ChartListFragment fragment = new ChartListFragment();
        Bundle args = new Bundle();
        // The key must match the one onCreate reads, or the fragment falls back to the
        // saved-charts mode.
        args.putBoolean("add_chart", addChart);
        fragment.setArguments(args);
        return fragment;
    }
}
