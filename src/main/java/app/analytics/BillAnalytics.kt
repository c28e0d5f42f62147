package app.analytics

import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 * Analytics of the records the user saves: one event per bill with its category and amount.
 */
class BillAnalytics {
    fun logBillEvent(context: Context, category: String, amount: Double) {
        // The amount is sent as its Double text, so -12.5 arrives as "-12.5" under the key bill.
        MobclickAgent.onEvent(context, "event_record_bill", mapOf("cate" to category, "bill" to amount.toString()))
    }

    companion object {
        @JvmField
        val instance = BillAnalytics()
    }
}
