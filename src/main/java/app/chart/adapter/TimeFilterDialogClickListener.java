/*
 * Applies the time filter chosen in a spinner dialog to one chart item. The spinner position is
 * mapped to a TimeFilterType, and if no type matches the click does nothing. Otherwise the item
 * reloads its data for that type and rebinds its holder so the card redraws at once.
 * FilterDialogCoroutine then runs on the IO dispatcher in the item's scope, with this listener and
 * the chosen type.
 */
package app.chart.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.timefilter.TimeFilterType;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TimeFilterDialogClickListener implements DialogInterface.OnClickListener {

    public final BaseChartAdapter item;
    public final Spinner spinner;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final Context context;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TimeFilterType timeFilterType;
        if ((timeFilterType = TimeFilterType.Companion.fromPosition(
                this.spinner.getSelectedItemPosition()
        )) != null) {
            // Both times are passed as 0L, so only the type carries the user's choice.
            this.item.loadData(
                    timeFilterType, 0L, 0L
            );
            // Rebinding comes after loadData, so the holder shows the reloaded data.
            this.item.bindViewHolder(
                    this.holder, this.position
            );
            BuildersKt.launch(
                    this.item.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FilterDialogCoroutine(
                            this,
                            timeFilterType
                    )
            );
        }
    }

    public TimeFilterDialogClickListener(
            BaseChartAdapter item,
            Spinner spinner,
            RecyclerView.ViewHolder holder,
            int position,
            Context context
    ) {
        this.item = item;
        this.spinner = spinner;
        this.holder = holder;
        this.position = position;
        this.context = context;
    }
}
