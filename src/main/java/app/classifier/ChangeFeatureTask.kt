/*
 * Reassigns a bill's learned text from its old category to its new one and saves the feature
 * marked as user-changed. It then broadcasts that the classifier changed; a bill with no stored
 * feature is skipped.
 */
package app.classifier

import android.content.Context
import android.content.Intent
import app.bills.Bill
import app.bills.BillCategory
import app.bills.BillTypeFeatureDaoImpl
import com.ixveren.mywallet.persistence.BillsDatabase

/**
 * 通过账单项修改账单的账单类型，同时会将账单对应的模式进行重新加权学习
 */
suspend fun changeFeature(context: Context, bill: Bill, oldType: BillCategory) {
    val dao = BillsDatabase.getInstance(context).billTypeFeatureDao() as BillTypeFeatureDaoImpl
    val billTypeFeature = dao.findByBillId(bill.id)
    if (billTypeFeature != null) {
        // A feature already marked changed has each segment moved from oldType to the new type. A
        // first change only learns the text under the new type.
        if (billTypeFeature.changed) {
            segmenter.getDividedString(billTypeFeature.text).forEach {
                cache.remove(it, oldType)
                cache.add(it, bill.type)
            }
        } else {
            learn(billTypeFeature.text, bill.type)
        }
        billTypeFeature.lastEditTimestamp = System.currentTimeMillis()
        // The flag makes initClassifier relearn this text and sends later changes through the
        // remove/add branch.
        billTypeFeature.changed = true
        dao.insert(billTypeFeature)
        context.sendBroadcast(Intent("com.example.mywallet.BILL_CLASSIFIER_CHANGED"))
    }
}
