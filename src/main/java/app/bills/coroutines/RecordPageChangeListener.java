/*
 * Pager listener that keeps the tab type in AddRecordActivity's view model in step with the
 * selected page; scroll callbacks do nothing.
 */
package app.bills.coroutines;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.ixveren.mywallet.ui.AddRecordActivity;
import com.ixveren.mywallet.ui.AddRecordActivity.TabType;

import kotlin.jvm.internal.Intrinsics;

public final class RecordPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        MutableLiveData<TabType> tabType = this.activity.getMViewModel().getTabType();
        // The page position is mapped to a TabType by id; a position with no matching tab gives
        // null, which throws NullPointerException before any value is set.
        TabType tab = TabType.Companion.fromId(position);
        if (tab == null) {
            Intrinsics.throwNpe();
        }

        tabType.setValue(tab);
    }

    public RecordPageChangeListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    public final AddRecordActivity activity;
}
