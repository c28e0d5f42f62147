package app.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import com.ixveren.mywallet.persistence.BillsDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class BillsDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        if (BillsDatabase.INSTANCE != null) {
            BillsDatabase.INSTANCE.getOpenHelper().getWritableDatabase(); // open before close: a close during a background open deadlocks
            BillsDatabase.INSTANCE.close();
            BillsDatabase.INSTANCE = null;
        }
    }

    // Room refuses the main thread, as the app's own callers do their work off it
    static void io(Runnable work) throws Exception {
        // get() rethrows anything the work throws, wrapped in ExecutionException, so a failed
        // assertion inside the lambda still fails the test.
        Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void newFileHasBothTablesAndFeaturesFollowTheirBill() throws Exception {
        io(() -> {
        BillsDatabase db = BillsDatabase.getInstance(context);
        // Arguments are id, timestamp, amount (negative for spending), category and note.
        Bill bill = new Bill("b1", 1000L, -12.5, BillCategory.FAST_FOOD, "lunch");
        db.billDao().insertBill(bill);
        db.billTypeFeatureDao().insert(new BillTypeFeature("kfc lunch", "b1", "f1", 5L, false));
        db.billTypeFeatureDao().insert(new BillTypeFeature("taxi", "b1", "f2", 3L, true));

        assertEquals(bill, db.billDao().getBill("b1"));
        List<BillTypeFeature> features = db.billTypeFeatureDao().getAll();
        // The test pins f2, inserted second, as the first row of getAll.
        assertEquals("f2", features.get(0).getId());
        assertTrue(features.get(0).changed);
        assertEquals("b1", db.billTypeFeatureDao().findByBillId("b1").billId);

        // Inserting an existing bill id replaces the bill but keeps its features. Deleting the
        // bill removes them.
        db.billDao().insertBill(new Bill("b1", 1000L, -12.5, BillCategory.SNACKS, "edited"));
        assertEquals(2, db.billTypeFeatureDao().getAll().size());
        db.billDao().deleteBill("b1");
        assertNull(db.billDao().getBill("b1"));
        assertTrue(db.billTypeFeatureDao().getAll().isEmpty());
        });
    }

    @Test
    public void versionOneFileIsMigratedAndKeepsItsBills() throws Exception {
        // The file name must be the one BillsDatabase opens. The hand-made version-1 file has only
        // the bills table, so opening it runs the migration to version 2.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("datas.db"), null);
        old.execSQL("CREATE TABLE `bills` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `bill` REAL NOT NULL, `type` INTEGER NOT NULL, `note` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Stored type code 911 must still read back as WAGE after migration.
        old.execSQL("INSERT INTO bills VALUES ('old', 42, 800.0, 911, 'salary')");
        old.setVersion(1);
        old.close();

        io(() -> {
        BillsDatabase db = BillsDatabase.getInstance(context);
        Bill kept = db.billDao().getBill("old");
        assertEquals(800.0, kept.amount, 0);
        assertEquals(BillCategory.WAGE, kept.type);
        db.billTypeFeatureDao().insert(new BillTypeFeature("pay", "old", "f", 1L, false));
        assertEquals(1, db.billTypeFeatureDao().getAll().size());
        Cursor c = db.getOpenHelper().getReadableDatabase().query("PRAGMA user_version");
        c.moveToFirst();
        assertEquals(2, c.getInt(0));
        c.close();
        });
    }

    @Test
    public void insertReplacesRangeIsInclusiveAndAllBillsAreNewestFirst() throws Exception {
        // getInstance may run on the test thread. Only the DAO queries have to go through io.
        BillDao dao = BillsDatabase.getInstance(context).billDao();
        io(() -> {
        dao.insertBill(new Bill("a", 100L, -1.0, BillCategory.FOOD, ""));
        dao.insertBill(new Bill("b", 200L, -2.0, BillCategory.FOOD, ""));
        dao.insertBill(new Bill("c", 300L, 3.0, BillCategory.WAGE, ""));
        // Same id "a" replaces the earlier row, so three bills remain.
        dao.insertBill(new Bill("a", 100L, -9.0, BillCategory.RENT, "edited"));

        assertEquals(-9.0, dao.getBill("a").amount, 0);
        assertEquals(BillCategory.RENT, dao.getBill("a").type);
        // Both ends are inclusive. 100..200 holds a and b, and 101..299 holds only b.
        assertEquals(2, dao.getBillsBetween(100L, 200L).size());
        assertEquals(1, dao.getBillsBetween(101L, 299L).size());
        });

        LiveData<List<Bill>> all = dao.getAllBills();
        // The LiveData query runs only while observed. Polling takes up to 100 × 20 ms = 2 s,
        // idling the main looper so the value is delivered.
        all.observeForever(bills -> { });
        for (int i = 0; i < 100 && all.getValue() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        List<Bill> bills = all.getValue();
        assertEquals(3, bills.size());
        // Newest first by timestamp: c (300) heads the list and a (100) ends it.
        assertEquals("c", bills.get(0).id);
        assertEquals("a", bills.get(2).id);
    }
}
