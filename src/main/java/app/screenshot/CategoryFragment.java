/*
 * Shows the top-level category list in a RecyclerView and sets the action bar title. Selecting a
 * row goes to SubCategoryClickListener, which reads this fragment's navigator through getNavigator
 * and opens a SubCategoryFragment for the row's root type.
 */
package app.screenshot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixveren.mywallet.R;

import java.util.HashMap;
import java.util.List;

import app.analytics.CategoryPresets;
import app.ui.adapter.CategoryAdapter;
import app.screenshot.filter.ToolbarFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryFragment extends ToolbarFragment {

  public HashMap cachedViews;
  public final CategoryAdapter.OnCategoryClickListener subCategoryListener;

  /**
   * Static accessor so the listener class can read the inherited listener field; it may return
   * null, which that caller turns into an exception.
   */
  public static final ToolbarFragment.OnFragmentInteractionListener getNavigator(CategoryFragment fragment) {
    return fragment.listener;
  }

  @Override public void releaseViews() {
    HashMap hashMap = cachedViews;
    if (hashMap != null) hashMap.clear();
  }

  public CategoryFragment() {
    subCategoryListener = new SubCategoryClickListener(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (inflater == null) {
      Intrinsics.checkNotNullParameter(null, "inflater");
      throw null;
    }
    View view = inflater.inflate(R.layout.fragment_item_list, container, false);

    // The host must be an attached AppCompatActivity: a null activity throws, and any other
    // activity type fails the cast below.
    androidx.fragment.app.FragmentActivity activity = getActivity();
    if (activity == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    androidx.appcompat.app.ActionBar bar = ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar();
    if (bar != null) bar.setTitle(getString(R.string.category_activity_title));

    // The adapter is only attached when the inflated root is itself a RecyclerView; otherwise the
    // view is returned without a list.
    if (view instanceof RecyclerView) {
      RecyclerView recyclerView = (RecyclerView) view;
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
      List flatCategories = CategoryPresets.instance.getFlatCategories();
      recyclerView.setAdapter(new CategoryAdapter(flatCategories, subCategoryListener, true, false));
    }
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    HashMap hashMap = cachedViews;
    if (hashMap != null) hashMap.clear();
  }
}
