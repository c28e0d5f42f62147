/*
 * Click handler for a budget chart row that passes the owner item, the row's holder and a stored
 * position to BudgetChartItem.showSetBudgetDialog. Kinds 0 and 1 do exactly the same thing.
 */
package app.chart.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chart.adapter.BudgetChartItem;

public final class ItemActionListener implements View.OnClickListener {
	public final int kind;
	public final int position;
	public final Object owner;
	public final Object holder;

	public ItemActionListener(int kind, int position, Object owner, Object holder)
	{
		this.kind = kind;
		// The position is fixed at construction and is not re-read from the holder when the click
		// happens.
		this.position = position;
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public final void onClick(View it)
	{
		switch (kind) {
      case 0:
        BudgetChartItem.showSetBudgetDialog((BudgetChartItem)owner, (RecyclerView.ViewHolder)holder, position);
        break;
      case 1:
        BudgetChartItem.showSetBudgetDialog((BudgetChartItem)owner, (RecyclerView.ViewHolder)holder, position);
        break;
      default:
        throw null;
    }
  }
}
