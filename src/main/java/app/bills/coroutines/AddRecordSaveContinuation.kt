package app.bills.coroutines

import com.ixveren.mywallet.persistence.BillsDatabase
import com.ixveren.mywallet.ui.AddRecordActivity

internal suspend fun AddRecordActivity.saveAddRecord() {
    val dataBase = BillsDatabase.getInstance(this)
    // When note is null, no delete call is made and nothing changes.
    note?.let { dataBase.billDao().deleteBill(it) }
}
