/*
 * Lists the subcategories under one root bill type. newInstance stores a category code in the
 * arguments, onCreate turns it back into billType, and onCreateView uses billType for the action
 * bar title and to pick the list from CategoryPresets, then fetches the activity-scoped
 * CategoryViewModel. Taps go through CategoryItemSelectListener into that view model, so billType
 * and the view model stay unset until onCreate and onCreateView have run.
 */
package app.screenshot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixveren.mywallet.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.CategoryPresets;
import app.bills.BillCategory;
import app.ui.adapter.CategoryAdapter;
import app.ui.category.model.CategoryItem;
import app.screenshot.filter.ToolbarFragment;
import app.wallet.core.viewmodel.CategoryViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryFragment extends ToolbarFragment {

  public BillCategory billType;
  public CategoryViewModel categoryViewModel;

  public HashMap cachedViews;

  @Override public void releaseViews() {
    HashMap hashMap = cachedViews;
    if (hashMap != null) hashMap.clear();
  }

  /**
   * Built by the field initializer, so it exists before onCreate; it only reaches the view model
   * when a row is tapped.
   */
  public final CategoryAdapter.OnCategoryClickListener itemListener = new CategoryItemSelectListener(this);

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      // A missing "bill-type" key falls back to OTHERS.code, and a code with no matching category
      // makes findByCode return null, which throws. With no arguments at all, billType stays
      // unset.
      BillCategory category = BillCategory.lookup.findByCode(arguments.getInt(
          "bill-type",
          BillCategory.OTHERS.code));
      if (category == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      billType = category;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (inflater == null) {
      Intrinsics.checkNotNullParameter(null, "inflater");
      throw null;
    }
    View view = inflater.inflate(R.layout.fragment_item_list, container, false);

    androidx.fragment.app.FragmentActivity activity = getActivity();
    if (activity == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    androidx.appcompat.app.ActionBar bar = ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar();
    if (bar != null) {
      BillCategory billType = this.billType;
      // Reading billType before onCreate has set it throws UninitializedPropertyAccessException
      // named for mBillType.
      if (billType == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mBillType");
        throw null;
      }
      CategoryItem cate = CategoryPresets.instance.getDefaultCategory(billType);
      String title = getString(cate.textRes);
      Intrinsics.checkExpressionValueIsNotNull(title, "getString(cateType.textRes)");
      bar.setTitle(title);
    }

    if (view instanceof RecyclerView) {
      RecyclerView recyclerView = (RecyclerView) view;
      Context context = recyclerView.getContext();
      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      Map categoriesMap = CategoryPresets.instance.getCategoriesByRootType();
      BillCategory billType = this.billType;
      if (billType == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mBillType");
        throw null;
      }
      // MapsKt.getValue throws NoSuchElementException when the map has no entry for billType,
      // rather than returning null.
      List categories = (List) kotlin.collections.MapsKt.getValue(categoriesMap, billType);
      recyclerView.setAdapter(new CategoryAdapter(categories, itemListener, false, false));
    }

    androidx.fragment.app.FragmentActivity hostActivity = getActivity();
    if (hostActivity == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // Scoped to the host activity, so every fragment of that activity asking for CategoryViewModel
    // gets the same instance and therefore the same selection.
    androidx.lifecycle.ViewModel viewModel = androidx.lifecycle.ViewModelProviders.of(hostActivity).get(CategoryViewModel.class);
    Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th\u2026ateViewModel::class.java)");
    categoryViewModel = (CategoryViewModel) viewModel;
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    HashMap hashMap = cachedViews;
    if (hashMap != null) hashMap.clear();
  }

  public static final CategoryViewModel getViewModel(SubCategoryFragment fragment) {
    CategoryViewModel viewModel = fragment.categoryViewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
      throw null;
    }
    return viewModel;
  }

  public static final SubCategoryFragment newInstance(BillCategory billType) {
    if (billType == null) {
      Intrinsics.checkNotNullParameter(null, "billType");
      throw null;
    } else {
      SubCategoryFragment fragment = new SubCategoryFragment();
      Bundle arguments = new Bundle();
      // The key matches the one onCreate reads; the value is the given type's parentCode rather
      // than its code, and onCreate resolves it with findByCode.
      arguments.putInt("bill-type", billType.parentCode);
      fragment.setArguments(arguments);
      return fragment;
    }
  }
}
