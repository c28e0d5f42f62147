/*
 * Adds the tapped chart to the home screen and offers an undo. onClick resolves the chart's
 * ChartType from the adapter item and builds a HomeChart from that type and the item's time-filter
 * type. It then launches AddToHomeCoroutine on the IO dispatcher, in the item's coroutine scope,
 * to store the chart through HomeChartDao. A Snackbar follows with an undo action, and
 * SnackbarUndoListener receives the same DAO and HomeChart, so it works on the very record that
 * was just queued.
 */
package app.chart.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ixveren.mywallet.R;
import com.ixveren.mywallet.persistence.HomeChartsDatabase;

import app.bills.HomeChart;
import app.bills.HomeChartDao;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AddToHomeClickListener implements View.OnClickListener {

    public final BaseChartAdapter item;

    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        ChartType chartType = ChartType.LOOKUP.typeOf(this.item);
        // A null type means the item has no home-screen form, so the click does nothing: no record
        // is queued and no Snackbar appears.
        if (chartType != null) {
            // a new id and the current time, as the HomeChart constructor gives them
            HomeChart homeChart = new HomeChart(this.item.timeFilter.type, chartType);
            Intrinsics.checkExpressionValueIsNotNull(view, "v");
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "v.context");
            HomeChartDao dao = HomeChartsDatabase.Companion.getInstance(context).homeChartDao();
            // The insert runs asynchronously, so the Snackbar below can appear before the row is
            // written.
            BuildersKt.launch(
                    this.item.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AddToHomeCoroutine(
                            dao,
                            homeChart
                    )
            );
            // holder must be a ChartHeaderViewHolder; any other holder type makes this cast throw.
            Snackbar snackbar = Snackbar.make(
                    ((BaseChartAdapter.ChartHeaderViewHolder) this.holder).mView,
                    R.string.chart_snackbar_add_to_home,
                    Snackbar.LENGTH_SHORT
            );
            Intrinsics.checkExpressionValueIsNotNull(snackbar, "Snackbar.make(holder.mVi\u2026e, Snackbar.LENGTH_SHORT)");
            snackbar.setAction(
                    R.string.undo,
                    new SnackbarUndoListener(
                            this,
                            snackbar,
                            dao,
                            homeChart
                    )
            ).show();
        }
    }

    public AddToHomeClickListener(
            BaseChartAdapter item,
            RecyclerView.ViewHolder holder
    ) {
        this.item = item;
        this.holder = holder;
    }
}
