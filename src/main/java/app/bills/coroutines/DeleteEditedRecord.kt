package app.bills.coroutines

import com.ixveren.mywallet.persistence.BillsDatabase
import com.ixveren.mywallet.ui.AddRecordActivity

/**
 * The delete blocks the calling thread; CloseAddRecord runs this on Dispatchers.IO.
 */
internal suspend fun AddRecordActivity.deleteEditedRecord() {
    val dataBase = BillsDatabase.getInstance(this)
    // When editedBillId is null, no delete call is made and nothing changes.
    editedBillId?.let { dataBase.billDao().deleteBill(it) }
}
