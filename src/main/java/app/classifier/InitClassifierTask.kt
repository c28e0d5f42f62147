/*
 * Rebuilds the classifier cache from scratch: it clears it, learns each built-in keyword under its
 * category, then relearns every user-changed feature under its bill's current type.
 */
package app.classifier

import android.content.Context
import app.bills.BillDaoImpl
import app.bills.BillTypeFeatureDaoImpl
import com.ixveren.mywallet.persistence.BillsDatabase

suspend fun initClassifier(context: Context) {
    val billDao = BillsDatabase.getInstance(context).billDao() as BillDaoImpl
    val billFeatureDao = BillsDatabase.getInstance(context).billTypeFeatureDao() as BillTypeFeatureDaoImpl
    // 先添加基础训练集合学习
    cache.clear()
    for (category in categoryKeywords.keys) {
        categoryKeywords[category]?.forEach {
            learn(it, category)
        }
    }
    // 在加入用户自定义的模式进行学习
    billFeatureDao.getAll().forEach {
        // Unchanged features are skipped, and a feature whose bill no longer exists is dropped
        // without notice.
        if (it.changed) {
            val bill = billDao.getBill(it.billId)
            if (bill != null) {
                learn(it.text, bill.type)
            }
        }
    }
}
