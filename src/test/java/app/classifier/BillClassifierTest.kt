package app.classifier

import android.content.Context
import app.bills.Bill
import app.bills.BillCategory
import com.ixveren.mywallet.persistence.BillsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BillClassifierTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        BillsDatabase.INSTANCE?.close()
        BillsDatabase.INSTANCE = null
    }

    // Room refuses the main thread; the app's callers run on IO too
    private fun <T> io(work: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { work() } }

    /**
     * The bill is stored first, because saveFeature keeps text only for a bill that is in the
     * database.
     */
    private fun savedBill(type: BillCategory): Bill {
        val bill = Bill(amount = -20.0, type = type, note = "")
        io { BillsDatabase.getInstance(context).billDao().insertBill(bill) }
        return bill
    }

    @Test
    fun builtInKeywordsClassifyAfterTheCacheIsRebuilt() {
        // trimCache is awaited before classifying, so classify reads the rebuilt cache.
        runBlocking { BillClassifier.trimCache(context) }
        assertEquals(BillCategory.FAST_FOOD, BillClassifier.classify("麦当劳(人民广场店)").first)
        assertEquals(BillCategory.TAXI, BillClassifier.classify("滴滴出行").first)
        // A text with no built-in keyword falls back to OTHERS.
        assertEquals(BillCategory.OTHERS, BillClassifier.classify("张三").first)
    }

    @Test
    fun aCorrectionTeachesTheTextsCategory() {
        val bill = savedBill(BillCategory.OTHERS)
        runBlocking { BillClassifier.saveFeature(context, "老周修车", bill).join() }
        runBlocking { BillClassifier.trimCache(context) }
        // Before the correction, the saved text still classifies as OTHERS.
        assertEquals(BillCategory.OTHERS, BillClassifier.classify("老周修车").first)

        val corrected = bill.copy(type = BillCategory.VEHICLE_MAINTENANCE)
        // This writes through Room, so it runs on IO; the old type is passed alongside the
        // corrected bill.
        io { BillClassifier.updateBillType(context, corrected, BillCategory.OTHERS) }
        assertEquals(BillCategory.VEHICLE_MAINTENANCE, BillClassifier.classify("老周修车").first)
        // A different text that shares most of its characters picks up the corrected category too.
        assertEquals(BillCategory.VEHICLE_MAINTENANCE, BillClassifier.classify("周修车行").first)
    }

    @Test
    fun saveFeatureKeepsTheTextOfASavedBillOnly() {
        val bill = savedBill(BillCategory.SNACKS)
        val unsaved = Bill(amount = -5.0, type = BillCategory.SNACKS, note = "")
        runBlocking {
            // join waits for each save, so the lookups below see finished writes.
            BillClassifier.saveFeature(context, "喜茶", bill).join()
            BillClassifier.saveFeature(context, "喜茶", unsaved).join()
        }
        val dao = BillsDatabase.getInstance(context).billTypeFeatureDao()
        val feature = io { dao.findByBillId(bill.id) }
        assertEquals("喜茶", feature.text)
        // A freshly saved feature is not marked as changed.
        assertFalse(feature.changed)
        assertNull(io { dao.findByBillId(unsaved.id) })
    }
}
