/*
 * Handles the chart header's popup menu for one chart item. The filter choice takes its context
 * from the item's adapter, which must be set and must be a ChartAdapter, and asks the item to show
 * its filter dialog for the stored holder and position. The remove choice takes the row out of the
 * adapter at once, then launches PopupMenuCoroutine on the IO dispatcher in the item's scope,
 * passing this listener so the coroutine can read the item and position.
 */
package app.chart.adapter;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.ixveren.mywallet.R;

import app.ui.adapter.ChartAdapter;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Handles the chart header's popup menu: filter opens the time-filter dialog for this chart, and remove_item
 * deletes it.
 */
public final class ChartMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final BaseChartAdapter item;
    public final BaseChartAdapter.ChartHeaderViewHolder holder;
    public final int position;
    public final Context context;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intrinsics.checkExpressionValueIsNotNull(item, "item");
        switch (item.getItemId()) {
            case R.id.filter: {
                BaseChartAdapter chartAdapter = this.item;
                ChartMarker adapter = chartAdapter.adapter;
                // An item that was never attached to an adapter throws here and no dialog opens.
                if (adapter == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Context context = ((ChartAdapter) adapter).context;
                chartAdapter.showFilterDialog(context, this.holder, this.position);
                break;
            }
            case R.id.remove_item: {
                ChartMarker adapter = this.item.adapter;
                if (adapter == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                int position = this.position;
                ((ChartAdapter) adapter).removeItem(position);
                BuildersKt.launch(
                        this.item.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PopupMenuCoroutine(
                                this
                        )
                );
                break;
            }
        }
        // Every id, handled or not, reports the click as consumed.
        return true;
    }

    public ChartMenuItemClickListener(
            BaseChartAdapter item,
            BaseChartAdapter.ChartHeaderViewHolder holder,
            int position,
            Context context
    ) {
        this.item = item;
        this.holder = holder;
        this.position = position;
        this.context = context;
    }
}
