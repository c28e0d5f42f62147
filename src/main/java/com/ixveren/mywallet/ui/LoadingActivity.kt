package com.ixveren.mywallet.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.bills.coroutines.AdInitRunnable
import app.bills.coroutines.LoadDataRunnable
import app.bills.coroutines.DataLoadedCallback
import app.classifier.initClassifier
import com.ixveren.mywallet.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The splash screen and the app's launcher. It sets up the interstitial ad, loads the bill
 * classifier in the background, asks for the location permission that the ad request reads, and
 * then opens MainActivity and closes. MainActivity opens only once the data is loaded and the
 * permission question is answered.
 */
class LoadingActivity : AppCompatActivity() {
    private val scope = MainScope()
    /**
     * Both flags gate startMain, and either may be set first.
     */
    private var dataLoaded = false
    private var permissionChecked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        val handler = Handler(Looper.getMainLooper())
        // Both run after onCreate returns, in this order.
        handler.post(AdInitRunnable(this))
        handler.post(LoadDataRunnable(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the activity is destroyed during the load, the cancellation keeps DataLoadedCallback
        // from running.
        scope.cancel()
    }

    private fun loadData() {
        scope.launch {
            withContext(Dispatchers.IO) { initClassifier(applicationContext) }
            // Resumes on the main dispatcher, so the callback runs on the main thread after
            // initClassifier returns.
            DataLoadedCallback(this@LoadingActivity).invoke()
        }
    }

    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Already granted: no dialog is shown, and unlike the request result this path does
            // not call startMain itself.
            permissionChecked = true
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION) {
            // Granted or not, the question is answered, so the main screen may open.
            permissionChecked = true
            startMain()
        }
    }

    private fun startMain() {
        // Each call checks both flags; only a call made once both are set opens MainActivity, and
        // earlier calls do nothing.
        if (!dataLoaded || !permissionChecked) {
            return
        }
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing keeps the splash screen out of the back stack.
        finish()
    }

    companion object {
        private const val REQUEST_PERMISSION = 1

        @JvmStatic
        fun runLoadData(activity: LoadingActivity) = activity.loadData()

        @JvmStatic
        fun setDataLoaded(activity: LoadingActivity, loaded: Boolean) {
            activity.dataLoaded = loaded
        }

        @JvmStatic
        fun runCheckPermission(activity: LoadingActivity) = activity.checkPermission()

        @JvmStatic
        fun runStartMain(activity: LoadingActivity) = activity.startMain()
    }
}
