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

/**
 * Click handler on a chart header that pins the chart to the home screen, with an undo action on
 * the confirming snackbar.
 */
public final class AddToHomeClickListener implements View.OnClickListener {

    public final BaseChartAdapter item;

    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        // A null lookup means the chart has no home-screen type, so nothing is saved and no
        // snackbar appears.
        ChartType chartType = ChartType.LOOKUP.findByCode(this.item);
        if (chartType != null) {
            // trailing 3 is the default-argument mask of the HomeChart constructor
            HomeChart homeChart = new HomeChart(null, 0L, this.item.timeFilter.type, chartType, 3);
            Intrinsics.checkExpressionValueIsNotNull(view, "v");
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "v.context");
            HomeChartDao dao = HomeChartsDatabase.Companion.getInstance(context).homeChartDao();
            // The insert runs on the IO dispatcher in the item's scope, so the snackbar shows
            // before the row is written.
            b.v.O.a(
                    this.item.scope, Dispatchers.getIO(), null, new BindViewHolderCoroutine(
                            dao,
                            homeChart,
                            null
                    ),
                    2, null
            );
            // The cast assumes the holder is always a ChartHeaderViewHolder; any other holder
            // throws ClassCastException.
            Snackbar snackbar = Snackbar.make(
                    ((BaseChartAdapter.ChartHeaderViewHolder) this.holder).mView,
                    R.string.chart_snackbar_add_to_home,
                    Snackbar.LENGTH_SHORT
            );
            Intrinsics.checkExpressionValueIsNotNull(snackbar, "Snackbar.make(holder.mVi\u2026e, Snackbar.LENGTH_SHORT)");
            // Undo gets the same dao and homeChart instance, so it acts on exactly the record
            // queued above.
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
