/*
 * Lists the bills that fall in a chosen time range, with income and expense totals, and
 * swipe-to-delete. The date filter calls saveFilter, which stores the range and runs loadBills.
 * loadBills filters the view model's current bill list into the adapter, sums the totals and
 * switches between the list and the empty view. A change to the bill list triggers
 * BillListObserver, which calls reloadRecords to reapply the stored range. The range starts as the
 * current month, and the main-thread coroutine scope lives until onDestroy.
 */
package app.screenshot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import app.ads.interstitial.InterstitialAds;
import app.bills.Bill;
import app.ui.adapter.RecordListAdapter;
import app.timefilter.TimeFilterType;
import app.screenshot.filter.DateFilterFragment;
import app.screenshot.filter.ToolbarFragment;
import app.viewmodel.BillViewModel;
import app.viewmodel.ViewModelFactories;

import app.util.UtilsKt;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.ixveren.mywallet.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class RecordContract extends DateFilterFragment {
    public BillViewModel billViewModel;
    /**
     * The edit screen's result is accepted in onActivityResult only under this code.
     */
    public final int requestCode = 1;
    /**
     * startTime, endTime and timeFilterType are read and written together under the fragment's
     * lock.
     */
    public long startTime;
    public long endTime;
    public TimeFilterType timeFilterType;
    public RecordListAdapter adapter;
    public RecordListPresenter adapterListener;
    public View rootView;
    public final CoroutineScope scope;
    public HashMap viewCache;

    @Override
    public void saveFilter(long startTime, long endTime, TimeFilterType type) {
        super.saveFilter(startTime, endTime, type);
        this.loadBills(startTime, endTime, type);
    }

    /**
     * Stores the range, then rebuilds the adapter's contents from whatever the view model
     * currently holds; if nothing is loaded yet, the adapter keeps its old items.
     */
    public final void loadBills(long startTime, long endTime, TimeFilterType type) {
        synchronized (this) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.timeFilterType = type;
        }

        List records = this.billViewModel.getAllBills().getValue();
        if (records != null) {
            RecordListAdapter recordAdapter = this.adapter;
            // Keep only the bills inside the selected time range
            Collection filtered = new ArrayList();
            for (Object record : records) {
                long time = ((Bill) record).timestamp;
                // Both ends are inclusive: with a range of 100 to 200, a bill stamped 200 is kept
                // and one stamped 201 is dropped.
                if (startTime <= time && endTime >= time) {
                    filtered.add(record);
                }
            }
            List filteredList = CollectionsKt.toMutableList(filtered);
            recordAdapter.items = filteredList;
            recordAdapter.rangeStart = startTime;
            recordAdapter.rangeEnd = endTime;
            recordAdapter.period = type;
            // Totals restart from zero on every load, so repeated reloads don't add up.
            recordAdapter.income = 0.0;
            recordAdapter.expenses = 0.0;
            Iterator iterator = recordAdapter.items.iterator();
            while (iterator.hasNext()) {
                double amount = ((Bill) iterator.next()).amount;
                // Zero and positive amounts count as income, and negative ones are subtracted, so
                // expenses stay positive; amounts 50, -20 and -5 give income 50 and expenses 25.
                if (amount >= 0) {
                    recordAdapter.income += amount;
                    continue;
                }
                recordAdapter.expenses -= amount;
            }
            this.adapter.notifyDataSetChanged();
        }
        // Without a view yet (while it is being created) the observer sets the views once it is up.
        if (this.getView() == null) return;

        RecordListAdapter currentAdapter = this.adapter;

        // A count of one or less is treated as empty.
        if (currentAdapter.getItemCount() <= 1) {
            ConstraintLayout emptyView = (ConstraintLayout) this.getCachedView(ViewIds.empty_view);
            emptyView.setVisibility(View.VISIBLE);
            RecyclerView list = (RecyclerView) this.getCachedView(ViewIds.list);
            list.setVisibility(View.GONE);
        } else {
            ConstraintLayout emptyView = (ConstraintLayout) this.getCachedView(ViewIds.empty_view);
            emptyView.setVisibility(View.GONE);
            RecyclerView list = (RecyclerView) this.getCachedView(ViewIds.list);
            list.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_record_list, container, false);
        this.setHasOptionsMenu(true);
        Activity activity = this.getActivity();
        Window window = activity.getWindow();
        // The activity's container is kept as the Snackbar anchor for this fragment and
        // EditRecordAdListener.
        this.rootView = window.getDecorView().findViewById(R.id.container);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar_layout);
        toolbar.setTitle(this.getString(R.string.nav_record));
        collapsingToolbar.setTitleEnabled(false);
        // The extra arguments select ToolbarFragment's default parameters.
        ToolbarFragment.setSupportActionBar$default(this, toolbar, false, 2, null);
        this.adapter = new RecordListAdapter(this.adapterListener);

        RecyclerView listView = (RecyclerView) view.findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
        listView.setAdapter(this.adapter);
        (new ItemTouchHelper(new SwipeToDeleteCallback(this, 0, ItemTouchHelper.START))).attachToRecyclerView(listView);
        Context context = this.getContext();
        // The view model is scoped to this fragment and survives recreation of its view.
        this.billViewModel = ViewModelProviders.of(this, ViewModelFactories.billViewModelFactory(context)).get(BillViewModel.class);

        // The observer is tied to the view lifecycle, so it stops delivering once the view is
        // destroyed.
        this.billViewModel.getAllBills().observe(this.getViewLifecycleOwner(), new BillListObserver(this));
        // Any bill list that is already loaded is shown at once with the stored range.
        if (this.billViewModel.getAllBills().getValue() != null) {
            this.reloadRecords();
        }

        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Finds views by id once and keeps them in a lazily created map; it returns null before the
     * view exists.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            View fragmentView = this.getView();
            if (fragmentView == null) {
                return null;
            } else {
                cached = fragmentView.findViewById(id);
                this.viewCache.put(id, cached);
                return cached;
            }
        } else {
            return cached;
        }
    }

    @Override
    public void releaseViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Takes a consistent copy of the range under the lock, then reloads outside it.
     */
    public final void reloadRecords() {
        long start;
        long end;
        TimeFilterType filterType;
        synchronized (this) {
            start = this.startTime;
            end = this.endTime;
            filterType = this.timeFilterType;
        }
        this.loadBills(start, end, filterType);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // The listener shows the success Snackbar once an ad closes.
            InterstitialAds.instance.addListener(new EditRecordAdListener(this));
            InterstitialAds ads = InterstitialAds.instance;
            Context context = this.getContext();
            // With no ad ready, the Snackbar is shown at once instead.
            if (!ads.showIfReady(context)) {
                //结果提示:编辑账单成功
                Snackbar.make(this.rootView, R.string.snackbar_edit_record_success, Snackbar.LENGTH_SHORT).show();
            }
        }

    }

    public void onDestroy() {
        super.onDestroy();
        // Cancelling the scope also cancels running jobs such as the swipe-undo coroutine.
        CoroutineScopeKt.cancel(this.scope, null);
    }

    public RecordContract() {
        // The job and main dispatcher make coroutines launched here run on the UI thread unless
        // they say otherwise.
        this.scope = CoroutineScopeKt.CoroutineScope(JobKt.Job((Job) null).plus(Dispatchers.getMain()));
        this.adapterListener = new RecordListPresenter(this);
        // The default filter is the current month, whose first and second bounds become the start
        // and end.
        this.timeFilterType = TimeFilterType.THIS_MONTH;
        Long[] range = UtilsKt.getThisMonthRange();
        this.startTime = range[0];
        this.endTime = range[1];
    }

    public static RecordListAdapter getAdapter(RecordContract fragment) {
        return fragment.adapter;
    }

    public static CoroutineScope getScope(RecordContract fragment) {
        return fragment.scope;
    }

    public static View getRootView(RecordContract fragment) {
        return fragment.rootView;
    }

    public static int getRequestCode(RecordContract fragment) {
        return fragment.requestCode;
    }

    public interface RecordContractCallback {
    }
}
