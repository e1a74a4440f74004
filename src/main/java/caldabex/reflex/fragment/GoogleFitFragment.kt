/*
 * Runs the Google Fit connection step, either inside onboarding or from another host activity, and
 * handles the sign-in result. Clicks go through GoogleFitClickListener with indices 0 to 2.
 * connectGoogleFit starts FitAuthManager sign-in when the device is online, and otherwise shows
 * the host's offline message. onActivityResult treats a result as success only when the request
 * code matches, the result is OK and awaitingFitResult is true. On success it stamps six last-sync
 * timestamps with one clock reading and leaves the screen.
 */
package caldabex.reflex.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.ViewDataBinding
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultCallback

import base.BaseFragment
import app.callbacks.GoogleFitClickListener
import com.titan.smartworld.R
import app.bluetooth.comm.BluetoothCommManager
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.SignInBinding3 as FitnessPermissionBinding
import app.dispatch.CallbackDispatcher
import app.sync2.isNetworkConnected
import app.fit.FitAuthManager
import app.fit.FitRequestCode
import app.core.AppUtils as IntentLogger
import app.dashboard.data.ReflexPreferences
import app.barcode2.AppUtils
import app.adapters.TouchHandler
import app.settings.PermissionDialog
import app.settings.SettingsCallback
import app.sync.CommonUtils
import app.sync2.hasPermission

import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.activity.TitanDashboardActivity
import app.ui.BaseActivity2
import base.BaseActivity

import java.util.Objects
import androidx.databinding.DataBindingUtil

class GoogleFitFragment : BaseFragment<FitnessPermissionBinding>() {

    /**
     * Held only so that dismissDialogs can hide its close button and then drop the reference.
     */
    var subscription: PermissionDialog? = null

    val noOpListener: EmptyFitListener

    /**
     * Registered in init with CallbackDispatcher index 13, so the launcher exists before the
     * fragment is created, as the Activity Result API requires.
     */
    val fitPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Gate for onActivityResult: while false, even an OK result from the Fit request code shows
     * the error toast.
     */
    var awaitingFitResult: Boolean = false

    fun connectGoogleFit() {
        // Sign-in needs a connection; offline, the error is shown through the host: onboarding's,
        // the dashboard's (a BaseActivity2) or the settings screen's not-online alert.
        if (isNetworkConnected(context)) {
            // If no band or no product code is stored, nothing starts and no message appears. The
            // function still returns, so the offline branch is skipped.
            ReflexPreferences.reflexBand?.productCode?.let { productCode ->
                activity?.let { FitAuthManager.INSTANCE.startSignIn(it, productCode) }
            }
            return
        }
        // The first host type that matches shows its own message. If the context is none of the
        // three, nothing is shown.
        val onboardingActivity = context as? OnboardingActivity
        onboardingActivity?.showNoNetworkError(binding.container)
            ?: (context as? TitanDashboardActivity)?.let { BaseActivity2.showNotOnlineAlert(it, binding.container, null, null, 6, null) }
            ?: (context as? BaseActivity<*>)?.showNoInternetMessage(binding.container)
    }

    fun hasActivityRecognition(context: Context): Boolean {
        // Activity recognition became a runtime permission at API 29, so older devices count as
        // granted.
        if (Build.VERSION.SDK_INT < 29 || context.hasPermission("android.permission.ACTIVITY_RECOGNITION")) {
            return true
        }

        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request codes are matched against the ordinal of FitRequestCode.REQ_CODE, so reordering
        // that enum changes the value expected here.
        if (requestCode == FitRequestCode.REQ_CODE.ordinal) {
            if (resultCode == Activity.RESULT_OK && awaitingFitResult) {
                val bundle = data?.extras
                IntentLogger.dumpIntent(bundle)

                // One reading is shared by all six setters, so steps, heart rate, sleep, SpO2,
                // temperature and blood pressure all get the same last-sync time.
                val timestamp = System.currentTimeMillis()

                AppUtils.setLastStepTimestamp(timestamp)
                AppUtils.setLastHrTimestamp(timestamp)
                AppUtils.setLastSleepTimestamp(timestamp)
                AppUtils.setLastSpo2Timestamp(timestamp)
                AppUtils.setLastTemperatureTimestamp(timestamp)
                AppUtils.setLastBpTimestamp(timestamp)

                Toast.makeText(context, context?.getString(R.string.successfully_connected_google_fit), Toast.LENGTH_SHORT).show()

                // Onboarding goes on to the dashboard; from the settings the screen closes.
                (context as? OnboardingActivity)?.openDashboard() ?: activity?.onBackPressed()
            } else {
                // Reached for a non-OK result, or for an OK result while awaitingFitResult is
                // false.
                Toast.makeText(context, "Error while logging in.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_google_fit, container, false, null)

        // The root gets the shared ROOT_TOUCH_LISTENER.
        binding.root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER)

        return binding.root
    }

    override fun dismissDialogs() {
        subscription?.hideCloseButton()
        subscription = null
    }

    override fun onResume() {
        super.onResume()

        val group = ReflexPreferences.reflexBand

        if (CommonUtils.isSpecialCategory(group?.productCode)) {
            // Throws when no BluetoothCommManager instance exists, which fails onResume for
            // special-category bands.
            val manager = BluetoothCommManager.instance ?: throw NullPointerException("Communication manager is not initialized.")
            manager.disconnect(false)
        }

        val context = context
        // The context can be null while detached. Once the permission is granted, the stored
        // permanent-denial flag is cleared on every resume.
        if (context != null && hasActivityRecognition(context)) {
            ReflexPreferences.setUserDeniedActivityRecognitionPermissionPermanently(false)
        }
    }

    /**
     * Intentionally empty: click handlers are set in setupViews instead.
     */
    override fun attachListeners() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The onboarding's step bar; from the settings (SettingsActivity's graph) there is none.
        (context as? OnboardingActivity)?.setCurrentStep(9)
    }

    override fun setupViews() {
        // The integer picks which action GoogleFitClickListener runs for each view.
        binding.submitButton.setOnClickListener(GoogleFitClickListener(this, 0))
        binding.googleButton.setOnClickListener(GoogleFitClickListener(this, 1))
        binding.logo.setOnClickListener(GoogleFitClickListener(this, 2))
    }

    init {
        screenName = "google_fit"
        this.fitPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), CallbackDispatcher(this, 13) as ActivityResultCallback<Boolean>)
        this.noOpListener = EmptyFitListener()
    }

    /**
     * Both callbacks do nothing. An instance is kept as noOpListener.
     */
    class EmptyFitListener : SettingsCallback {
        override fun onConfirm() {
        }

        override fun onCancel() {
        }
    }
}
