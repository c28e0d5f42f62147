/*
 * Observer that, when a non-null CategoryItem arrives, returns its bill type code as the
 * "result_bill_type" extra with RESULT_OK and finishes CateItemListActivity.
 */
package app.bills.coroutines;

import android.app.Activity;
import android.content.Intent;

import app.ui.category.model.CategoryItem;

import com.ixveren.mywallet.ui.CateItemListActivity;

import androidx.lifecycle.Observer;

public final class CateItemResultObserver<T> implements Observer<CategoryItem> {
    @Override
    public void onChanged(CategoryItem it) {
        // A null value is ignored and leaves the activity open.
        if (it != null) {
            Intent data = new Intent();
            data.putExtra("result_bill_type", it.billType.code);
            this.activity.setResult(Activity.RESULT_OK, data);
            this.activity.finish();
        }

    }

    public CateItemResultObserver(CateItemListActivity activity) {
        this.activity = activity;
    }

    public final CateItemListActivity activity;
}
