/*
 * Stores a text feature for a bill once the bill is found in the database. If a feature is already
 * linked to that bill, it is kept instead.
 */
package app.classifier

import android.content.Context
import android.util.Log
import app.bills.Bill
import app.bills.BillTypeFeature
import app.bills.BillTypeFeatureDaoImpl
import app.bills.BillDaoImpl
import com.ixveren.mywallet.persistence.BillsDatabase
import kotlinx.coroutines.delay
import java.util.UUID

/**
 * 保存一个新的账单项，如果该账单已关联过账单项则保留原有记录，否则新建一条
 */
suspend fun saveNewFeature(context: Context, bill: Bill, text: String) {
    val dao = BillsDatabase.getInstance(context).billTypeFeatureDao() as BillTypeFeatureDaoImpl
    val billDao = BillsDatabase.getInstance(context).billDao() as BillDaoImpl
    val isExist = billDao.getBill(bill.id) != null
    // A missing bill is looked up once more after 500 ms; if it is still absent, nothing is saved.
    if (!isExist) {
        // 延迟 500 毫秒后再试
        delay(500L)
        if (billDao.getBill(bill.id) == null) {
            Log.i("BillClassifier", "bill id ${bill.id} is not exist")
            return
        }
    }
    // An existing feature is reinserted as it is, so the new text is ignored and its changed flag
    // and timestamp stay.
    var billTypeFeature = dao.findByBillId(bill.id)
    // A new feature starts with changed false, so initClassifier skips it until changeFeature
    // marks it.
    if (billTypeFeature == null) {
        // 处理新增账单项的事件
        billTypeFeature = BillTypeFeature(
            text,
            bill.id,
            UUID.randomUUID().toString(),
            System.currentTimeMillis(),
            false
        )
    }
    dao.insert(billTypeFeature)
}
