/*
 * Category click handler for QuickPickSubCateActivity. Picking a category returns its bill type
 * code to the caller under "result_bill_type" with RESULT_OK and then closes the activity.
 */
package app.bills.coroutines;

import android.app.Activity;
import android.content.Intent;

import app.ui.adapter.CategoryAdapter;
import app.ui.category.model.CategoryItem;

import com.ixveren.mywallet.ui.QuickPickSubCateActivity;

public final class BillTypeSelectListener implements CategoryAdapter.OnCategoryClickListener {
    @Override
    public void onCategorySelected(CategoryItem item) {
        Intent data = new Intent();
        data.putExtra("result_bill_type", item.billType.code);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    public BillTypeSelectListener(QuickPickSubCateActivity activity) {
        this.activity = activity;
    }

    public final QuickPickSubCateActivity activity;
}
