package app.bills.coroutines

import androidx.viewpager.widget.ViewPager
import app.analytics.CategoryPresets
import app.res.ViewIds
import com.ixveren.mywallet.persistence.BillsDatabase
import com.ixveren.mywallet.ui.AddRecordActivity
import com.ixveren.mywallet.ui.AddRecordActivity.TabType
import java.math.BigDecimal
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Populates the UI fields when opening [AddRecordActivity]
 * in edit mode.
 *
 * Loads the bill from the database using the provided [recordId],
 * then updates the view models (type, category, date, note, and amount)
 * so that the form is pre-filled with the previous data.
 *
 * The database lookup runs on the IO dispatcher; this suspends, without blocking the caller's
 * thread, until it finishes.
 *
 * @param recordId The identifier of the bill to edit.
 */
internal suspend fun AddRecordActivity.dealWithArguments(recordId: String) {
    // The lookup is done here, before any view model is touched, so an unknown identifier leaves
    // the form in its default state.
    val dao = BillsDatabase.getInstance(this@dealWithArguments).billDao()
    // Loads the bill data from the database
    val loadedBill = withContext(Dispatchers.IO) { loadBill(recordId, dao) }
    // A null result, from a missing record, skips every field update and the tab switch.
    loadedBill?.let { bill ->
        editedBillId = bill.id 

        // Sets the bill type (expense or income)
        mViewModel.tabType.value = if (bill.amount >= 0) TabType.INCOME else TabType.EXPENSE

        // Retrieves the predefined category corresponding to the bill
        val billCate = CategoryPresets.instance.findCategory(
            bill.type
        )
        // The category comes from the stored bill type through the presets, not from the amount's
        // sign.
        mViewModel.currentCateItem.value = billCate

        // Sets the date from the bill timestamp
        mViewModel.currentDate.value = Calendar.getInstance().apply {
            // The stored value is epoch milliseconds; for example 0 gives the start of 1970 UTC,
            // shifted to the device time zone.
            timeInMillis = bill.timestamp
        }

        // Sets the existing note
        mViewModel.note.value = bill.note

        // Sets the bill amount with 2 decimal precision
        mCalcutatorViewModel.result.value =
            abs(bill.amount).toBigDecimal().setScale(2, BigDecimal.ROUND_HALF_UP)

        // Updates the UI adapter and opens the appropriate tab
        mViewPagerAdapter.notifyDataSetChanged()
        // This relies on tabType having just been set above, so the non-null assertion cannot
        // fail here; the tab index is the type's id.
        findViewById<ViewPager>(ViewIds.view_pager).currentItem = mViewModel.tabType.value!!.id
    }
}
