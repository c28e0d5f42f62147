/*
 * Runs one of five home-screen click actions, chosen by kind, with owner as the HomeFragment. The
 * actions open the support or payment listener guide screens, record timestamps, log Umeng events
 * or switch the main tab. Every branch reads context with !!, so a click after the fragment has
 * detached throws.
 */
package app.screenshot

import android.content.Intent
import android.view.View
import app.analytics.AppConfig
import app.screenshot.HomeFragment
import com.umeng.analytics.MobclickAgent
import com.ixveren.mywallet.ui.MainActivity
import com.ixveren.mywallet.ui.PaymentListenerGuideActivity
import com.ixveren.mywallet.ui.UserSupportActivity
import net.grandcentrix.tray.TrayPreferences

// Click handlers of the home screen; kind selects which button this instance handles.
class GuideClickHandler(@JvmField val kind: Int, @JvmField val owner: Any) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val fragment = owner as HomeFragment
                fragment.startActivity(Intent(fragment.context!!, UserSupportActivity::class.java), null)
            }
            1 -> {
                val fragment = owner as HomeFragment
                fragment.startActivity(Intent(fragment.context!!, PaymentListenerGuideActivity::class.java), null)
                // Logs the guide event with payment_guide_keyevent set to ok after the guide
                // opens. Kind 3 opens the same screen without logging.
                MobclickAgent.onEvent((owner as HomeFragment).context!!, "event_payment_guide", mapOf("payment_guide_keyevent" to "ok"))
            }
            2 -> {
                val context = (owner as HomeFragment).context!!
                // Stores the dismissal time through AppConfig and logs the same event with the
                // value cancel, without opening any screen.
                AppConfig.setLastTimeClosePaymentListener(context, System.currentTimeMillis())
                MobclickAgent.onEvent((owner as HomeFragment).context!!, "event_payment_guide", mapOf("payment_guide_keyevent" to "cancel"))
            }
            3 -> {
                val fragment = owner as HomeFragment
                fragment.startActivity(Intent(fragment.context!!, PaymentListenerGuideActivity::class.java), null)
            }
            4 -> {
                val context = (owner as HomeFragment).context!!
                val currentTimeMillis = System.currentTimeMillis()
                // Saves the current time in the Tray config store (version 1) before casting the
                // host to MainActivity, so the time is kept even if that cast throws. It then
                // shows the record list tab.
                TrayPreferences(context, "config", 1).put("last_time__check_no_type_bill", currentTimeMillis)
                ((owner as HomeFragment).activity as MainActivity).showPage(MainActivity.MainTab.RECORD_LIST)
            }
            else -> throw NullPointerException()
        }
    }
}
