/*
 * Builds a selectable category list for the add-record screen, shown as a single column or a grid.
 * newInstance packs the column count, category type and checked bill code into arguments. onCreate
 * turns them into the category list, either expense groups or income categories, with a trailing
 * "more" item appended. onCreateView binds that list to SelectableCategoryAdapter and preselects
 * the checked bill's item. The host context must implement CategoryListener; it is stored in
 * onAttach, passed to the adapter and cleared in onDetach.
 */
package app.screenshot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.CategoryPresets;
import app.bills.BillCategory;
import app.ui.adapter.SelectableCategoryAdapter;
import app.ui.category.model.CategoryItem;

import com.ixveren.mywallet.R;
import com.ixveren.mywallet.ui.AddRecordActivity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link CategoryListener}
 * interface.
 */
public final class CateItemFragment extends Fragment {

    /**
     * Stays 1 when no arguments are given, which gives a linear list.
     */
    public int columnCount = 1;

    /**
     * Set only in onCreate when arguments exist, and always ends with the "more" item.
     */
    public List<CategoryItem> categories;

    public CategoryListener listener;

    public HashMap viewCache;

    /**
     * Click callbacks for category items, implemented by the host context and handed to the
     * adapter.
     */
    public interface CategoryListener {
        void onCateItemClick(CategoryItem item);

        void onCateItemLongClick(CategoryItem item);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that doesn't implement CategoryListener fails at once instead of
        // on the first click.
        if (context instanceof CategoryListener) {
            this.listener = (CategoryListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnListFragmentInteractionListener");
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.columnCount = arguments.getInt("column-count");
            AddRecordActivity.TabType tabType;
            List categoriesList;
            // An unknown type id falls back to the expense categories.
            if (AddRecordActivity.TabType.Companion.fromId(arguments.getInt("cate-type")) == null) {
                tabType = AddRecordActivity.TabType.EXPENSE;
            } else {
                tabType = AddRecordActivity.TabType.Companion.fromId(arguments.getInt("cate-type"));
            }

            switch (tabType) {
                case EXPENSE:
                    categoriesList = CategoryPresets.instance.getCategoryGroups();
                    break;
                case INCOME:
                    // Drops the last income category, so a list of 8 income entries shows the
                    // first 7 plus the appended "more" item.
                    categoriesList = CategoryPresets.instance.getIncomeCategories().subList(0, CategoryPresets.instance.getIncomeCategories().size() - 1);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // Copied into a mutable list so the "more" entry can be added without changing the
            // preset list.
            List allCategories = CollectionsKt.toMutableList((Collection) categoriesList);
            allCategories.add(new CategoryItem(BillCategory.MORE, R.string.cate_more, R.mipmap.ic_more, R.color.cate_other, (BillCategory) null, 16));
            this.categories = allCategories;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_item_list, container, false);
        List<CategoryItem> categories = this.categories;

        CategoryListener listener = this.listener;
        SelectableCategoryAdapter adapter = new SelectableCategoryAdapter(categories, listener);
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.list);

        LinearLayoutManager layoutManager;
        // A GridLayoutManager is a LinearLayoutManager, so one variable holds either; a column
        // count of 3 gives a three-column grid.
        if (this.columnCount <= 1) {
            layoutManager = new LinearLayoutManager(listView.getContext());
        } else {
            layoutManager = new GridLayoutManager(listView.getContext(), this.columnCount);
        }

        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        listView.setNestedScrollingEnabled(false);
        listView.setFocusable(false);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // The bill code stored by newInstance is mapped back to a category; with no match
            // nothing is preselected.
            BillCategory checkedBillType = BillCategory.lookup.findByCode(arguments.getInt("checked-bill-type"));
            if (checkedBillType != null) {
                // Searches the adapter's own list, so the index matches adapter positions; a match
                // on the third item gives index 2 and selectPosition(2).
                Iterator<CategoryItem> iterator = adapter.mValues.iterator();
                int index = 0;

                // Position of the item whose bill type is the checked one, -1 if none
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (iterator.next().billType == checkedBillType) {
                        break;
                    }
                    ++index;
                }

                if (index == -1) {
                    return view;
                }

                adapter.selectPosition(index);
                return view;
            }
        }

        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view hierarchy and must not be reused by the next
        // one.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    public static final Companion FACTORY = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        public final CateItemFragment newInstance(int columnCount, int categoryType, BillCategory checkedBillType) {
            CateItemFragment fragment = new CateItemFragment();
            Bundle args = new Bundle();
            //列表显示方式，可以使用线性、网格等显示。
            args.putInt("column-count", columnCount);
            args.putInt("cate-type", categoryType);
            // Requires a non-null checkedBillType, since its code is read here.
            args.putInt("checked-bill-type", checkedBillType.code);
            fragment.setArguments(args);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
