package app.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.bills.BillCategory;
import app.classifier.BillClassifier;
import app.classifier.BillClassifierKt;

import com.ixveren.mywallet.persistence.BillsDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

// The start-up work MyApplication posts: about a second after start the classifier's cache is rebuilt.
@RunWith(RobolectricTestRunner.class)
public class DelayedInitTest {
    @After
    public void closeDatabase() {
        if (BillsDatabase.INSTANCE != null) {
            BillsDatabase.INSTANCE.getOpenHelper().getWritableDatabase(); // open before close: a close during a background open deadlocks
            BillsDatabase.INSTANCE.close();
            BillsDatabase.INSTANCE = null;
        }
    }

    @Test
    public void classifierCacheIsRebuiltAfterStart() throws Exception {
        // Cleared so the lookup below depends on the rebuild alone.
        BillClassifierKt.getCache().clear();
        // 900 ms of clock is still short of the delay, so the cache is not yet rebuilt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(BillCategory.OTHERS, BillClassifier.INSTANCE.classify("肯德基").getFirst());

        // 200 ms more, 1100 ms in all, passes the delay. The rebuild then runs off the main
        // thread, so it is polled for up to 100 × 50 ms = 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        for (int i = 0; i < 100 && BillClassifier.INSTANCE.classify("肯德基").getFirst() == BillCategory.OTHERS; i++) {
            Thread.sleep(50);
        }
        assertEquals(BillCategory.FAST_FOOD, BillClassifier.INSTANCE.classify("肯德基").getFirst());
    }
}
