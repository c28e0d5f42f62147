/*
 * Click listener for a chart card's header that forwards the click to the adapter's showPopupMenu,
 * passing the clicked view's context, the view, and the holder and position captured when the
 * listener was created.
 */
package app.chart.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PopupMenuOpener implements View.OnClickListener {
    public final BaseChartAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public PopupMenuOpener(BaseChartAdapter baseChartAdapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = baseChartAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BaseChartAdapter baseChartAdapter = this.adapter;
        Context context = view.getContext();
        // The holder must be a ChartHeaderViewHolder, or this cast throws ClassCastException.
        baseChartAdapter.showPopupMenu(context, view, (BaseChartAdapter.ChartHeaderViewHolder) this.holder, this.position);
    }
}
