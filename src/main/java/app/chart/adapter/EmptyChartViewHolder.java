/*
 * Minimal holder with no child views, which ChartItemFactory returns when a view type has no
 * matching layout.
 */
package app.chart.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 空视图的chart，用于ChartItem.ChartItemFactory判断viewType不匹配时创建
 */
public final class EmptyChartViewHolder extends RecyclerView.ViewHolder {
    public EmptyChartViewHolder(ViewGroup parent, View v) {
        super(v);
    }
}
