package com.ixveren.mywallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.bills.BillCategory;
import app.wallet.core.viewmodel.CategoryViewModel;

import com.ixveren.mywallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class CateItemListActivityTest {

    /**
     * Clicking posts work to the main looper. The 100 ms idle lets it run before the next lookup.
     */
    static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void browsingRootThenSubCategoryPublishesThePick() {
        CateItemListActivity activity = Robolectric.buildActivity(CateItemListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment's root view is the list itself.
        RecyclerView roots = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(0).getView();
        tap(roots, 1); // Transportation

        // Picking a root category adds this tagged fragment and titles the action bar with the
        // root's name.
        RecyclerView subs = (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentByTag("SubCateItemFragment").getView();
        assertEquals(activity.getString(R.string.cate_transportation), activity.getSupportActionBar().getTitle());
        // Position 3 under Transportation is Taxi.
        tap(subs, 3); // Taxi

        // The pick is published in the activity-scoped view model and also returned as the
        // activity result under "result_bill_type".
        CategoryViewModel model = ViewModelProviders.of(activity).get(CategoryViewModel.class);
        assertEquals(BillCategory.TAXI, model.getSelection().getValue().billType);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(BillCategory.TAXI.code, shadowOf(activity).getResultIntent().getIntExtra("result_bill_type", -1));
    }
}
