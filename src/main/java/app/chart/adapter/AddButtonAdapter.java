/*
 * Provides the chart-list item that shows an add button instead of a chart. It reports readiness
 * from the public enabled flag and ignores adapter and data loading. On binding, it wires the
 * holder's button to the shared AddChartOpener listener. Its nested holder looks up that button
 * once, when the row view is created.
 */
package app.chart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import app.timefilter.TimeFilterType;

public final class AddButtonAdapter implements ChartItem {
    public boolean enabled;

    @Override public ChartViewType getViewType() {
        return ChartViewType.ADD_CHART_BUTTON;
    }

    @Override
    public boolean isReady() {
        // Until enabled is set to true, the item reports itself as not ready.
        return enabled;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
    }

    @Override
    public void loadData(TimeFilterType timeFilterType, long startTime, long endTime) {
    }

    @Override public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of any other type are left untouched.
        if (!(viewHolder instanceof AddButtonViewHolder)) {
            return;
        }
        AddButtonViewHolder addButtonViewHolder = ((AddButtonViewHolder) viewHolder);
        addButtonViewHolder.mAddButton.setOnClickListener(AddChartOpener.INSTANCE);
    }


    public static final class AddButtonViewHolder extends RecyclerView.ViewHolder {

        public final View mView;

        public final View mAddButton;

        public AddButtonViewHolder(View view) {
            super(view);
            mView = view;
            TextView textView = (TextView) mView.findViewById(ViewIds.btn_add);
            mAddButton = textView;
        }
    }
}
