/*
 * Click handler for the two buttons of an assistant tip item, told apart by kind. Each click first
 * removes the tip's row from the parent adapter, then passes the clicked view to one of the item's
 * optional callbacks: the dismiss callback for kind 0 and the shown callback for kind 1.
 */
package app.chart.adapter;

import android.view.View;

import app.ui.adapter.ChartAdapter;
import app.chart.adapter.AssistantTipItem;
import app.chart.adapter.ChartMarker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AssistantTipClickListener implements View.OnClickListener {
  public final int kind;
  public final Object owner;
  public final Object holder;

  public AssistantTipClickListener(int kind, Object owner, Object holder) {
    this.kind = kind;
    this.owner = owner;
    this.holder = holder;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        // A null parent skips the removal, but the callback still runs. A non-null parent must be
        // a ChartAdapter, or the cast throws ClassCastException.
        ChartMarker marker = AssistantTipItem.getParentAdapter((AssistantTipItem) owner);
        if (marker != null)
        {
          // The position is read from the holder at click time, not captured when the listener is
          // built.
          int position = ((AssistantTipItem.AssistantTipViewHolder) holder).getAdapterPosition();
          ((ChartAdapter) marker).removeItem(position);
        }
        Function1 callback = AssistantTipItem.getOnDismissCallback((AssistantTipItem) owner);
        if (callback != null) {
          Intrinsics.checkExpressionValueIsNotNull(v, "v");
          callback.invoke(v);
        }
        return;
      }
      case 1: {
        ChartMarker marker = AssistantTipItem.getParentAdapter((AssistantTipItem) owner);
        if (marker != null)
        {
          int position = ((AssistantTipItem.AssistantTipViewHolder) holder).getAdapterPosition();
          ((ChartAdapter) marker).removeItem(position);
        }
        Function1 callback = AssistantTipItem.getOnItemShownCallback((AssistantTipItem) owner);
        if (callback != null)
        {
          Intrinsics.checkExpressionValueIsNotNull(v, "v");
          callback.invoke(v);
        }
        return;
      }
      default:
        throw null;
    }
  }
}
