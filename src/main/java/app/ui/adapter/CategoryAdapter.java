/*
 * Shows category items in a RecyclerView, one row per item with an icon, a name and an optional
 * more button. The constructor fixes the list and the display flags. onCreateViewHolder inflates a
 * row and pads its start according to where the list is shown, and onBindViewHolder fills the row
 * from the item at that position. Every row shares one click listener made in the constructor and
 * carries its bound item as the view tag. The adapter's own methods never call the
 * OnCategoryClickListener it stores.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.UtilsKt;

import com.ixveren.mywallet.R;

import app.res.ViewIds;
import app.ui.category.model.CategoryItem;
import app.common.util.helpers.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Read on every bind: true shows each row's more button, and false hides it as GONE so it takes
   * no space.
   */
  public final boolean showMore;
  public final boolean inDialog;
  /**
   * True when the list's first two items share a root bill type; the root's own row is then
   * labeled with the suffix string.
   */
  public final boolean sameParentPair;
  public final List<CategoryItem> categories;
  public final OnCategoryClickListener listener;
  public final View.OnClickListener clickListener;

  public CategoryAdapter(List<CategoryItem> categories,
                         OnCategoryClickListener listener,
                         boolean showMore, boolean inDialog) {
    // A null list fails at once naming "mValues", so the adapter never holds a null
    // list.
    if (categories == null) {
      Intrinsics.checkNotNullParameter(null, "mValues");
      throw null;
    }
    this.categories = categories;
    this.listener = listener;
    this.showMore = showMore;
    this.inDialog = inDialog;
    // With exactly one item this is false and get(1) is never reached. With more items only items
    // 0 and 1 are compared, so two leading items with equal rootBillType give true.
    this.sameParentPair = categories.size() != 1 && categories.get(0).rootBillType == categories.get(1).rootBillType;
    this.clickListener = new CategoryItemClickListener(this);
  }


  @Override
  public int getItemCount() {
    return categories.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
    if (viewHolder == null) {
      Intrinsics.checkNotNullParameter(null, "holder");
      throw null;
    }
    Context context = viewHolder.rootView.getContext();
    CategoryItem item = categories.get(position);
    viewHolder.icon.setImageDrawable(UtilsKt.getIconDrawable(viewHolder.rootView.getContext(), item));
    // Only a row whose billType equals its root gets its name wrapped in cate_suffix_other. Child
    // rows, and every row when sameParentPair is false, show the plain name.
    if (sameParentPair && item.billType == item.rootBillType) {
      viewHolder.getNameText().setText(context.getString(R.string.cate_suffix_other,
              context.getString(item.textRes)));
    } else {
      viewHolder.getNameText().setText(item.textRes);
    }
    if (showMore) {
      viewHolder.getMoreButton().setVisibility(View.VISIBLE);
    } else {
      viewHolder.getMoreButton().setVisibility(View.GONE);
    }
    View view = viewHolder.rootView;
    // The tag is reset on every bind, so a recycled row carries the item now at its position.
    view.setTag(item);
    view.setOnClickListener(clickListener);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (parent == null) {
      Intrinsics.checkNotNullParameter(null, "parent");
      throw null;
    }
    View view = CommonUtils.inflate(parent, R.layout.item_cate, parent, false);
    // Only the start padding is set, from the dialog or the activity dimension; top, right and
    // bottom are set to 0.
    if (!inDialog) {
      view.setPadding(parent.getContext().getResources().getDimensionPixelOffset(R.dimen.activity_padding_start), 0, 0, 0);
    } else {
      view.setPadding(parent.getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_padding_start), 0, 0, 0);
    }

    return new CategoryAdapter.CategoryViewHolder(view);
  }

  public interface OnCategoryClickListener {
    void onCategorySelected(CategoryItem category);
  }

  public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final ImageView icon;
    public final TextView nameText;
    public final View moreButton;

    public CategoryViewHolder(View mView) {
      super(mView);
      if (mView == null) {
        Intrinsics.checkNotNullParameter(null, "mView");
        throw null;
      }
      this.rootView = mView;
      ImageView iconView = (ImageView) this.rootView.findViewById(ViewIds.cate_icon);
      Intrinsics.checkExpressionValueIsNotNull(iconView, "mView.cate_icon");
      this.icon = iconView;
      TextView view = (TextView) this.rootView.findViewById(ViewIds.cate_name);
      Intrinsics.checkExpressionValueIsNotNull(view, "mView.cate_name");
      this.nameText = view;
      // The more button is looked up as an ImageView but kept as a plain View, which is all the
      // visibility switch needs.
      ImageView moreButtonView = (ImageView) this.rootView.findViewById(ViewIds.more);
      Intrinsics.checkExpressionValueIsNotNull(moreButtonView, "mView.more");
      this.moreButton = moreButtonView;
    }

    public final TextView getNameText() {
      return nameText;
    }

    public final View getMoreButton() {
      return moreButton;
    }
  }
}
