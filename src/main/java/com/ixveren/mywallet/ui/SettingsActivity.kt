/*
 * Hosts a single preference screen whose up arrow acts like back. The fragment builds its
 * preferences from an XML resource and gives each clickable entry a listener: a
 * SettingsPreferenceHandler with a per-entry index, or a separate listener for feedback. On every
 * resume it sets the payment-listener switch from AppConfig, so the switch matches that stored
 * state each time the screen comes back.
 */
package com.ixveren.mywallet.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.ixveren.mywallet.R
import app.analytics.AppConfig
import app.bills.coroutines.FeedbackPreferenceClickListener

class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Uses replace rather than add, so the settings container holds this one fragment.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.settings, SettingsFragment())
                .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onResume() {
            super.onResume()
            // The cast requires this key to be a SwitchPreferenceCompat in the preference XML.
            val switchPreference = findPreference<Preference>("payment_listener_switch_ui") as SwitchPreferenceCompat
            switchPreference.isChecked = AppConfig.isPaymentListenerSwitchOn(context!!)
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.record_reminder_settings_preference, rootKey)
            // Indices 0 to 3 tell the one handler class which entry was clicked. Each !! requires
            // that key to exist in the XML resource.
            findPreference<Preference>("payment_listener_switch_ui")!!.onPreferenceClickListener = SettingsPreferenceHandler(0, this)
            findPreference<Preference>("notification_switch")!!.onPreferenceClickListener = SettingsPreferenceHandler(1, this)
            findPreference<Preference>("about_us")!!.onPreferenceClickListener = SettingsPreferenceHandler(2, this)
            findPreference<Preference>("support")!!.onPreferenceClickListener = SettingsPreferenceHandler(3, this)
            findPreference<Preference>("feedback")!!.onPreferenceClickListener = FeedbackPreferenceClickListener(this)
        }
    }
}
