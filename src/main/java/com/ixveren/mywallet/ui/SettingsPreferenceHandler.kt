/*
 * Handles clicks on four settings entries, chosen by kind, with owner as the SettingsFragment: the
 * payment listener switch, the notification switch, an about dialog and the support screen. The
 * switch branches run after the library has toggled the switch, so isChecked is the new state.
 * They store that state and return false, while the dialog and support branches return true to
 * mark the click as handled.
 */
package com.ixveren.mywallet.ui

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.budget.BudgetAlertManager
import app.autostart.AppStateCheck
import app.analytics.AppConfig
import app.util.isAccessibilityServiceEnabled
import app.util.isNotificationListenerEnabled
import com.ixveren.mywallet.R
import com.ixveren.mywallet.ui.PaymentListenerGuideActivity
import com.ixveren.mywallet.ui.SettingsActivity
import com.ixveren.mywallet.ui.UserSupportActivity
import net.grandcentrix.tray.TrayPreferences

// One click listener for several settings entries; kind selects which entry this instance handles.
class SettingsPreferenceHandler(@JvmField val kind: Int, @JvmField val owner: Any) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference?): Boolean {
        when (kind) {
            0 -> {
                val switchPreferenceCompat = preference as SwitchPreferenceCompat

                // Only turning the switch on is gated; turning it off goes straight to disabling
                // and saving.
                if (switchPreferenceCompat.isChecked) {
                    val context = switchPreferenceCompat.context
                    // Without the required permissions the setup guide is shown instead of enabling the listener
                    if (!(isNotificationListenerEnabled(context) && isAccessibilityServiceEnabled(switchPreferenceCompat.context) && !AppStateCheck.needsGuide())) {
                        (owner as SettingsActivity.SettingsFragment).startActivity(Intent(switchPreferenceCompat.context, PaymentListenerGuideActivity::class.java), null)
                        // Returns before anything is saved, so BudgetAlertManager and the stored
                        // switch value keep their previous state.
                        return false
                    }
                }
                // Reached when the switch is off, or when it is on with both the notification
                // listener and the accessibility service enabled and needsGuide false.
                BudgetAlertManager.INSTANCE.setListenersEnabled(switchPreferenceCompat.context, switchPreferenceCompat.isChecked)
                if (!switchPreferenceCompat.isChecked) {
                    val context = (owner as SettingsActivity.SettingsFragment).context!!
                    val currentTimeMillis = System.currentTimeMillis()
                    // Turning off records the time under last_time_close_payment_listener. Turning
                    // on leaves any earlier time in place.
                    TrayPreferences(context, "config", 1).put("last_time_close_payment_listener", currentTimeMillis)
                }
                val context2 = (owner as SettingsActivity.SettingsFragment).context!!
                // Saved after the listeners and the close time, from the same isChecked value.
                AppConfig.setPaymentListenerSwitch(context2, switchPreferenceCompat.isChecked)
                return false
            }

            1 -> {
                val twoStatePreference = preference as SwitchPreferenceCompat

                val context3 = (owner as SettingsActivity.SettingsFragment).context!!
                val isChecked = twoStatePreference.isChecked
                // Stores the new switch state under notification_switch, in the same config store
                // and version as kind 0.
                TrayPreferences(context3, "config", 1).put("notification_switch", isChecked)
                return false
            }

            2 -> {
                // activity!! throws if the fragment is detached when clicked.
                val activity = (owner as SettingsActivity.SettingsFragment).activity!!

                val builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.pref_title_about_us)
                builder.setMessage(R.string.about_us_summary)
                // The dialog has a title and a message but no buttons.
                builder.show()
                return true
            }

            3 -> {
                val fragment = owner as SettingsActivity.SettingsFragment
                fragment.startActivity(Intent(fragment.context, UserSupportActivity::class.java))
                return true
            }

            else -> throw NullPointerException()
        }
    }
}
