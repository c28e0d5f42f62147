/*
 * Handles a long press on a SelectableCategoryAdapter row. It reports the category it was built
 * with to the adapter's listener when one is set, then moves the selection to the holder's
 * position.
 */
package app.ui.adapter;

import android.view.View;

import app.screenshot.CateItemFragment;

import app.ui.category.model.CategoryItem;

public final class CategoryLongClickListener implements View.OnLongClickListener {
  public final SelectableCategoryAdapter adapter;
  public final SelectableCategoryAdapter.CategoryViewHolder holder;
  public final CategoryItem category;

  @Override
  public final boolean onLongClick(View it) {
    CateItemFragment.CategoryListener listener = this.adapter.listener;
    if (listener != null) {
      listener.onCateItemLongClick(this.category);
    }
    // The position is read from the holder when the press happens, not fixed at construction, so
    // it follows rows that have moved.
    this.adapter.selectPosition(this.holder.getAdapterPosition());
    // Returning true consumes the long press, so no ordinary click follows it.
    return true;
  }

  public CategoryLongClickListener(SelectableCategoryAdapter adapter, CategoryItem category, SelectableCategoryAdapter.CategoryViewHolder holder) {
    this.adapter = adapter;
    this.category = category;
    this.holder = holder;
  }
}
