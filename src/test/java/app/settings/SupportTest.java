package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import app.res.ViewIds;

import com.ixveren.mywallet.ui.UserSupportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    @Test
    public void showsItsTitleAndTheBackArrowCloses() {
        UserSupportActivity support = Robolectric.setupActivity(UserSupportActivity.class);
        Toolbar toolbar = support.findViewById(ViewIds.toolbar);
        assertEquals("Support", toolbar.getTitle().toString());
        // The back arrow is found as an ImageButton child of the toolbar, and any such child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(support.isFinishing());
    }
}
