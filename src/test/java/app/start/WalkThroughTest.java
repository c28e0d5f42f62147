package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AppConfig;
import app.res.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.ixveren.mywallet.R;
import com.ixveren.mywallet.ui.WalkThroughActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The walkthrough shows three pages; "get started" closes it and clears the flag that opens it.
@RunWith(RobolectricTestRunner.class)
public class WalkThroughTest {
    @Test
    public void getStartedOnTheLastPageEndsTheWalkThrough() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh application starts with the first-startup flag set. The last assertion depends
        // on the button click clearing it.
        assertTrue(AppConfig.isFirstStartup(context));
        WalkThroughActivity activity = Robolectric.buildActivity(WalkThroughActivity.class).setup().get();
        ViewPager pager = activity.findViewById(ViewIds.pager);
        // There is one tab dot per page, so three dots means three pages.
        assertEquals(3, ((TabLayout) activity.findViewById(ViewIds.tabDots)).getTabCount());
        TextView title = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(ViewIds.title);
        assertEquals(context.getString(R.string.guide_auto_record_title), title.getText().toString());

        // Index 2 is the last of the three pages. Idling the main looper lets its fragment be
        // created and given a view before it is looked up.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment last = activity.getSupportFragmentManager().getFragments().get(2);
        // Only the last page shows the get-started button.
        assertTrue(((WalkThroughActivity.WalkThroughPageFragment) last).showGetStarted);
        last.getView().findViewById(ViewIds.get_started_btn).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(AppConfig.isFirstStartup(context));
    }
}
