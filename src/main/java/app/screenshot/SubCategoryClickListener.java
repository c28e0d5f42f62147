/*
 * Handles a tap in CategoryFragment's list by asking that fragment's navigator to show a
 * SubCategoryFragment built from the item's root bill type, tagged "SubCateItemFragment". A null
 * item or a missing navigator throws instead of navigating.
 */
package app.screenshot;

import app.ui.adapter.CategoryAdapter;
import app.ui.category.model.CategoryItem;
import app.screenshot.filter.ToolbarFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryClickListener implements CategoryAdapter.OnCategoryClickListener {

  public final CategoryFragment fragment;

  public SubCategoryClickListener(CategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onCategorySelected(CategoryItem item) {
    if (item == null) {
      Intrinsics.checkNotNullParameter(null, "item");
      throw null;
    }

    ToolbarFragment.OnFragmentInteractionListener navigator = CategoryFragment.getNavigator(fragment);
    if (navigator == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    navigator
      .showFragment(SubCategoryFragment.newInstance(item.rootBillType),
        "SubCateItemFragment");
  }
}
