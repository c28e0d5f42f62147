/*
 * A list entry of view type BOTTOM that carries no data: binding and loading only check their
 * arguments for null, setAdapter ignores the adapter it is given, and readiness follows the
 * expanded flag alone.
 */
package app.chart.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.timefilter.TimeFilterType;
import kotlin.jvm.internal.Intrinsics;

public final class BottomItem implements ChartItem {
    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
    }

    @Override
    public void loadData(
            @NonNull TimeFilterType timeFilterType, long startTime, long endTime) {
        if (timeFilterType == null) {
            Intrinsics.checkNotNullParameter(null, "timeFilterType");
            throw null;
        }
    }

    /**
     * Starts false, so isReady reports false until a caller sets it; nothing in this class changes
     * the flag.
     */
    public boolean expanded;

    @Override
    public ChartViewType getViewType() {
        return ChartViewType.BOTTOM;
    }

    @Override
    public boolean isReady() {
        return this.expanded;
    }

    @Override
    public void setAdapter(@NonNull RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
    }

    /**
     * A bare holder; the item binds nothing into it.
     */
    public static final class BottomHolder extends RecyclerView.ViewHolder {
        public BottomHolder(@NonNull View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "mView");
                throw null;
            }
        }
    }
}
