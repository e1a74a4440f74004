/*
 * Hosts the settings screens in a navigation host and links them to device state and the fitness
 * sign-in. Creating the activity turns on Bluetooth reconnect, then sets the settings graph with
 * the launch extras as its start arguments. It also records an onboarding result when the
 * launching intent asks for one. Activity results are passed on to every screen in the nav host,
 * and a sign-in result with the matching request code resets six last-sync timestamps. Closing a
 * screen, by back press or by onFragmentResult, hides the keyboard first.
 */
package caldabex.reflex.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.titan.smartworld.R
import app.databinding.SettingsBinding as ActivitySettingsBinding
import app.bluetooth.comm.BluetoothCommManager
import constants.RESULT_FOR_SETTINGS_ONBOARDING_FLOW
import app.fit.FitRequestCode.REQ_CODE
import app.core.AppUtils.Companion.hideKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.livedata.ResultStatusLiveData
import ui.ViewIds
import app.barcode2.AppUtils

class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {

    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    private val navHostFragment: NavHostFragment by lazy {
        // The first access is in onCreate after setContentView, so the container fragment exists
        // by then. A fragment of any other type there throws ClassCastException.
        supportFragmentManager.findFragmentById(R.id.settings_fragment_container) as NavHostFragment
    }
    private val navInflater: NavInflater by lazy {
        navHostFragment.navController.navInflater
    }
    /**
     * Public so screens can reach it; registerListeners observes it with this activity as
     * lifecycle owner.
     */
    val settingsManager by lazy { ResultStatusLiveData() }

    private val navGraph by lazy {
        navInflater.inflate(R.navigation.settings_nav_graph)
    }

    private val fitListener = Observer<Any?> {
    }

    override fun unregisterListeners() {
        // Any exception from removal is swallowed, so unregistering never throws to its caller.
        try {
            settingsManager.removeObserver(fitListener)
        } catch (e: Exception) {
        }
    }

    override fun registerListeners() {
        settingsManager.observe(this, fitListener)
        // A missing singleton throws NullPointerException. Otherwise reconnect is switched on
        // again each time listeners are registered, as well as in onCreate.
        val comManager = BluetoothCommManager.instance
            ?: throw NullPointerException("Communication manager is not initialized.")
        comManager.setReconnect(true)
    }

    fun handleOnboardingIntent(onboardingIntent: Intent?) {
        // The result is set only when the extra exists and is true. A null intent, no extras, a
        // missing key or false all leave the result as it was.
        onboardingIntent?.let { intent ->
            intent.extras?.let {
                if (it.containsKey("is_from_on_boarding")) {
                    if (it.getBoolean("is_from_on_boarding")) {
                        setResult(RESULT_FOR_SETTINGS_ONBOARDING_FLOW)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, activityData: Intent?) {
        var msg: String
        super.onActivityResult(requestCode, resultCode, activityData)
        supportFragmentManager.run {
            // Screens shown by the nav host live in its child fragment manager. Each of them gets
            // the same result whatever the request code, and the Fit handling below still runs
            // afterwards.
            val fragment = primaryNavigationFragment
            fragment?.childFragmentManager?.run {
                fragments.forEach {
                    it.onActivityResult(
                        requestCode,
                        resultCode,
                        activityData
                    )
                }
            }
        }
        // The request is matched by the enum's ordinal, so it must have been started with that
        // same ordinal as its code.
        if (requestCode == REQ_CODE.ordinal) {
            if (resultCode == RESULT_OK) {
                // A single reading is shared so all six timestamps are exactly equal.
                val currentTimeMillis = System.currentTimeMillis()
                AppUtils.setLastStepTimestamp(currentTimeMillis)
                AppUtils.setLastHrTimestamp(currentTimeMillis)
                AppUtils.setLastSleepTimestamp(currentTimeMillis)
                AppUtils.setLastSpo2Timestamp(currentTimeMillis)
                AppUtils.setLastTemperatureTimestamp(currentTimeMillis)
                AppUtils.setLastBpTimestamp(currentTimeMillis)
                msg = getString(R.string.successfully_connected_google_fit)
            } else {
                // Any result code other than RESULT_OK, including cancel, takes this branch.
                msg = "Error while logging in."
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewIds.enable()
        // Reconnect is enabled before super.onCreate; a missing manager throws and stops creation.
        val comManager = BluetoothCommManager.instance
            ?: throw NullPointerException("Communication manager is not initialized.")
        comManager.setReconnect(true)

        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navController = navHostFragment.navController
        val extras = intent.extras
        // The graph is inflated here, separately from the lazy navGraph property, and it gets the
        // launch extras as its start arguments.
        navController.setGraph(navController.navInflater.inflate(R.navigation.settings_nav_graph), extras)
        intent?.let {
            handleOnboardingIntent(it)
        }
    }

    fun openCamera() {
        startActivity(Intent(this, CameraActivity::class.java))
    }

    /**
     * A profile field screen (email 0, date of birth 1, or 2 from settings) reports that it is
     * done: its value is already stored, so the screen closes and the one that opened it shows.
     */
    fun onFragmentResult(resultCode: Int, data: Intent?) {
        // Closing goes through the override below, so the keyboard is hidden before the screen
        // pops.
        onBackPressed()
    }

    override fun onBackPressed() {
        // The keyboard is hidden before the default handling pops the back stack or finishes the
        // activity.
        hideKeyboard(this)
        super.onBackPressed()
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        // Only the onboarding flag is read from the new intent. setIntent is not called, so intent
        // still returns the launch intent.
        handleOnboardingIntent(newIntent)
    }
}
