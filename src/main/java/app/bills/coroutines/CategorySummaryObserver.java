/*
 * Observer that shows the selected category's icon in AddRecordActivity's summary image view
 * whenever the observed CategoryItem changes.
 */
package app.bills.coroutines;

import android.widget.ImageView;

import app.util.UtilsKt;

import app.res.ViewIds;

import com.ixveren.mywallet.ui.AddRecordActivity;

import app.ui.category.model.CategoryItem;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class CategorySummaryObserver<T> implements Observer<CategoryItem> {
    @Override
    public void onChanged(CategoryItem item) {
        ImageView view = (ImageView) this.activity.findViewById(ViewIds.imageview_cate_summary);
        // A null item throws NullPointerException; it does not clear the icon.
        if (item == null) {
            Intrinsics.throwNpe();
        }
        view.setImageDrawable(UtilsKt.getIconDrawable(this.activity, item));
    }

    public CategorySummaryObserver(AddRecordActivity activity) {
        this.activity = activity;
    }

    public final AddRecordActivity activity;
}
