/*
 * Click handler for a simple tip view, with kind choosing the button. Each click first removes the
 * tip's row through the adapter's listener, then passes the clicked view to an optional action:
 * the action-click action for kind 0 and the close-click action for kind 1.
 */
package app.chart.adapter;

import android.view.View;

import app.ui.adapter.ChartAdapter;
import app.chart.adapter.ChartMarker;
import app.chart.adapter.SimpleTipsAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleTipsClickListener implements View.OnClickListener {
  public final int kind;
  public final Object owner;
  public final Object holder;

  public SimpleTipsClickListener(int kind, Object owner, Object holder) {
    this.kind = kind;
    this.owner = owner;
    this.holder = holder;
  }

  @Override
  public final void onClick(View v)
  {
    switch (kind) {
      case 0: {
        // A null listener skips the removal, but the action still runs. A non-null listener must
        // be a ChartAdapter, or the cast throws ClassCastException.
        ChartMarker marker = SimpleTipsAdapter.getListener((SimpleTipsAdapter)owner);
        if (marker != null) {
          // The position comes from the holder at click time.
          int position = ((SimpleTipsAdapter.SimpleTipsViewHolder)holder).getAdapterPosition();
          ((ChartAdapter)marker).removeItem(position);
        }
        Function1 action = SimpleTipsAdapter.getActionClickAction((SimpleTipsAdapter)owner);
        if (action != null) {
          // This check throws if the view is null, before the action is invoked.
          Intrinsics.checkExpressionValueIsNotNull(v, "v");
          action.invoke(v);
        }
        return;
      }
      case 1: {
        ChartMarker marker = SimpleTipsAdapter.getListener((SimpleTipsAdapter)owner);
        if (marker != null) {
          int position = ((SimpleTipsAdapter.SimpleTipsViewHolder)holder).getAdapterPosition();
          ((ChartAdapter)marker).removeItem(position);
        }
        Function1 action = SimpleTipsAdapter.getCloseClickAction((SimpleTipsAdapter)owner);
        if (action != null)
        {
          Intrinsics.checkExpressionValueIsNotNull(v, "v");
          action.invoke(v);
        }
        return;
      }
      default:
        throw null;
    }
  }
}
