package app.bills.coroutines

import app.analytics.BillAnalytics
import app.bills.Bill
import app.classifier.BillClassifier
import com.ixveren.mywallet.persistence.BillsDatabase
import com.ixveren.mywallet.ui.AddRecordActivity
import com.ixveren.mywallet.ui.AddRecordActivity.TabType

/**
 * Saves the current bill entry to the local database.
 *
 * - If the activity is in edit mode, keeps the existing record's identifier.
 * - Otherwise, creates a new record.
 * - Also logs the event for analytics.
 */
internal suspend fun AddRecordActivity.saveRecord() {
    // Database instance
    val dao = BillsDatabase.getInstance(this@saveRecord).billDao()

    // Amount (positive for income, negative for expense)
    val baseAmount = mCalcutatorViewModel.result.value!!.toDouble()
    // The sign encodes the type: an amount of 12.50 is stored as -12.5 for an expense.
    val amount = if (mViewModel.tabType.value == TabType.INCOME) baseAmount else -baseAmount

    // Date, category and description
    val timestamp = mViewModel.currentDate.value!!.timeInMillis
    // Each non-null assertion throws if the form was never filled in.
    val cate = mViewModel.currentCateItem.value!!.billType
    // The note is stored as given, even empty. The new Bill gets a random id unless edit mode
    // swaps in the old one.
    val desc = mViewModel.note.value!!

    // New bill instance
    var record = Bill(timestamp = timestamp, amount = amount, type = cate, note = desc)

    // Edit mode: update existing record
    if (isEditMode && editedBillId != null) {
        // This throws if the edited record was removed from the database after the screen opened.
        val oldRecord = dao.getBill(editedBillId!!)!!
        // Reusing the old id makes the insert act on the existing row instead of adding one.
        record = record.copy(id = editedBillId!!)

        // Passes the new record and the previous type to the classifier
        BillClassifier.updateBillType(this@saveRecord, record, oldRecord.type)
    }

    // Saves the record
    dao.insertBill(record)

    // Analytics event
    BillAnalytics.instance.logBillEvent(baseContext, record.type.name, amount)
}
