package app.ui.adapter;

import android.view.View;

import app.screenshot.CateItemFragment;

import app.ui.category.model.CategoryItem;

/**
 * Handles a click on a SelectableCategoryAdapter row. It reports the category it was made with, then moves
 * the selection to the holder's current position.
 */
public final class CategoryClickListener implements View.OnClickListener {
  public final SelectableCategoryAdapter adapter;
  public final SelectableCategoryAdapter.CategoryViewHolder holder;
  public final CategoryItem category;

  @Override
  public final void onClick(View it) {
    CateItemFragment.CategoryListener listener = this.adapter.listener;
    // The adapter's listener is optional; the selection still changes without it.
    if (listener != null) {
      listener.onCateItemClick(this.category);
    }
    // getAdapterPosition gives where the row is now, not where it was bound, so it stays correct
    // after list changes.
    this.adapter.selectPosition(this.holder.getAdapterPosition());
  }

  public CategoryClickListener(SelectableCategoryAdapter adapter, CategoryItem category, SelectableCategoryAdapter.CategoryViewHolder holder) {
    this.adapter = adapter;
    this.category = category;
    this.holder = holder;
  }
}
