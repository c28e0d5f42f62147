package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cloud.SharedCloudServer;

/**
 * The start command (README, "Start"): {@code mvn -B -o test -Dtest=StartApp [-Dactivity=<class>]}.
 * Robolectric is the app's host. This starts the manifest's launcher activity (or the activity the
 * property names) as the system would, follows every activity it starts, lets the main looper and
 * the clock run, then prints the texts shown on the screen and writes target/screens/<Activity>.png.
 * A permission request on the way is answered "deny", as a user who declines would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /** How long an activity may stay quiet (nothing started, not finishing) before it counts as shown. */
    private static final long QUIET_MS = 3000;

    /** The cloud-object stand-in on a free local port; the app's setting points at it before it starts. */
    @BeforeClass
    public static void startCloud() throws Exception {
        SharedCloudServer.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty property means the manifest's launcher activity.
        String name = System.getProperty("activity", "");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (name.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            // The first launcher match is used.
            name = found.get(0).activityInfo.name;
        }
        // The component is set in both cases, so open() can read the class name.
        intent.setClassName(app, name);
        Activity shown = open(app, intent);
        System.out.println("Screen: " + shown.getClass().getName());
        for (String text : visibleTexts(shown.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        System.out.println("Picture: " + screenshot(shown).getPath());
    }

    /** Starts the intent's activity and follows the activities it starts; returns the one on top. */
    static Activity open(Application app, Intent intent) throws Exception {
        List<Activity> stack = new ArrayList<>();
        while (intent != null) {
            // Intents without a component never reach here, because settle only returns ones that
            // name a class.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Started: " + activity.getClass().getName());
            stack.add(activity);
            intent = settle(app, activity);
        }
        // The topmost activity still running. If all are finishing, the last one started.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).isFinishing()) {
                return stack.get(i);
            }
        }
        return stack.get(stack.size() - 1);
    }

    /** Runs the main looper with the clock until the activity starts another one or stays quiet. */
    private static Intent settle(Application app, Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest answered = null;
        // Reset on each answered request. The loop ends after 3 s of real time with nothing new
        // started.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < QUIET_MS) {
            // 50 ms of clock per round. The sleep below gives background threads real time too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            // Compared by identity, so a request is answered once, and a new request is answered
            // again.
            if (request != null && request != answered) {
                System.out.println("Permission asked: " + String.join(", ", request.requestedPermissions) + " (answered: deny)");
                // One result per requested permission, all denied.
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                answered = request;
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                quietSince = System.currentTimeMillis();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // the system's own screens (the permission dialog) are not the app's to start
                System.out.println("Not followed: " + next.getAction());
            } else if (next != null) {
                // Lets the current activity's pending work finish before the next one is built.
                shadowOf(Looper.getMainLooper()).idle();
                return next;
            }
            // Finishing without starting another screen ends the chain.
            if (activity.isFinishing()) {
                return null;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The texts of the TextViews that are shown on the screen, in layout order. */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Views not shown or entirely off-screen are skipped, and so are their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into target/screens/<simple name>.png. */
    static File screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A window that was never laid out has width 0. It is laid out at the display size, e.g.
        // 360dp × 640dp at xhdpi (×2) gives 720 × 1280 px.
        if (decor.getWidth() == 0) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
        // The mkdirs result is ignored, and a folder that already exists is fine.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
