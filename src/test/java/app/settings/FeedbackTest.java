package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.ixveren.mywallet.R;
import com.ixveren.mywallet.ui.SettingsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cloud.CloudObjectServer;
import cloud.SharedCloudServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * Started once for the class. Its objects pile up across tests, so each test counts them
     * first.
     */
    private static CloudObjectServer server;
    private final Application context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = SharedCloudServer.start();
    }

    /**
     * Opens Settings, taps the feedback entry, types into the dialog's field and presses OK.
     */
    private void send(String text) {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        SettingsActivity.SettingsFragment fragment =
                (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        fragment.findPreference("feedback").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void okSavesTheFeedbackAndThanks() throws Exception {
        // The server is shared, so the new object is expected at index before, not at index 0.
        int before = server.getObjects("Feedback").size();
        send("More charts, please");
        long end = System.currentTimeMillis() + 10_000;
        // The save and the toast arrive later. The main looper is idled for up to 10 s until the
        // toast appears.
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(context.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        List<JSONObject> saved = server.getObjects("Feedback");
        assertEquals(before + 1, saved.size());
        assertEquals("More charts, please", saved.get(before).getString("feedback"));
        assertEquals(11, saved.get(before).getIntValue("versionCode"));
    }

    @Test
    public void emptyTextSendsNothing() throws Exception {
        int before = server.getObjects("Feedback").size();
        send("");
        // With nothing to wait for, a fixed pause and one idle give a save or toast time to show
        // up if one were sent.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.getObjects("Feedback").size());
        assertNull(ShadowToast.getLatestToast());
    }
}
