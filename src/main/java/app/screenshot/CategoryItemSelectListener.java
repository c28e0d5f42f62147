/*
 * Records a tapped category as the current selection in the SubCategoryFragment's
 * CategoryViewModel, which getViewModel returns only after that fragment's onCreateView has
 * assigned it; before that it throws.
 */
package app.screenshot;

import app.ui.adapter.CategoryAdapter;
import app.ui.category.model.CategoryItem;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryItemSelectListener implements CategoryAdapter.OnCategoryClickListener {

  public final SubCategoryFragment fragment;

  public CategoryItemSelectListener(SubCategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onCategorySelected(CategoryItem item) {
    if (item == null) {
      Intrinsics.checkNotNullParameter(null, "item");
      throw null;
    }

    SubCategoryFragment.getViewModel(fragment).getSelection().select(item);
  }
}
