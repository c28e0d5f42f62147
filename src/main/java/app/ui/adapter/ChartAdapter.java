/*
 * Feeds a RecyclerView from a list of ChartItem objects, each of which picks its own view type and
 * binds its own holder. getItemViewType returns the item's view type code, onCreateViewHolder
 * passes that code to the shared ChartItem factory, and onBindViewHolder gives the item this
 * adapter before it binds. removeItem drops one entry and tells the RecyclerView, so the row is
 * removed in place.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.chart.adapter.ChartItem;
import app.chart.adapter.ChartMarker;
import app.chart.adapter.ChartPage;

import app.screenshot.filter.ToolbarFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ChartMarker {
  public final Context context;
  public List<ChartItem> charts;
  public ChartPage chartTheme;

  @Override
  public int getItemViewType(int position) {
    return charts.get(position).getViewType().code;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder == null) {
      Intrinsics.checkNotNullParameter(null, "holder");
      throw null;
    }
    // Set on every bind, so the item points at this adapter before it draws.
    charts.get(position).setAdapter(this);
    charts.get(position).bindViewHolder(holder, position);
  }

  @Override
  public int getItemCount() {
    return charts.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (parent == null) {
      Intrinsics.checkNotNullParameter(null, "parent");
      throw null;
    }
    return ChartItem.FACTORY.createViewHolder(parent, viewType);
  }

  /**
   * Every argument must be non-null; a null one fails at once. The listener is only
   * checked here and is not kept.
   */
  public ChartAdapter(Context context,
                      ToolbarFragment.OnFragmentInteractionListener mListener,
                      List<ChartItem> charts, ChartPage mChartTheme) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "mContext");
      throw null;
    } else if (mListener == null) {
      Intrinsics.checkNotNullParameter(null, "mListener");
      throw null;
    } else if (charts == null) {
      Intrinsics.checkNotNullParameter(null, "mCharts");
      throw null;
    } else if (mChartTheme == null) {
      Intrinsics.checkNotNullParameter(null, "mChartTheme");
      throw null;
    }
    this.context = context;
    this.charts = charts;
    this.chartTheme = mChartTheme;
  }

  /**
   * pos must be a valid index. The list shrinks first, shifting later entries down by one, and
   * notifyItemRemoved then reports that same index.
   */
  public void removeItem(int pos) {
    charts.remove(pos);
    notifyItemRemoved(pos);
  }
}
