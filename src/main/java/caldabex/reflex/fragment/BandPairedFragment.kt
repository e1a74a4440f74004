/*
 * Runs the step after a band is paired and hands the band firmware update to a separate activity.
 * When the view is ready, it removes the band's product code from the pending topics to
 * unsubscribe and resets the firmware-sync flag. It then sends the current date and time to the
 * watch and, two seconds later, launches ReflexOTAActivity. That activity's result comes back
 * through onActivityResult with request code 1. The result either opens the dashboard or moves on
 * to data sync. Every step casts the context to OnboardingActivity, so this fragment only works
 * inside that activity.
 */
package caldabex.reflex.fragment

import app.adapters.TouchHandler
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseFragment
import app.callbacks.AppEventTracker
import com.titan.smartworld.R
import caldabex.reflex.callbacks.ViewUtils
import app.databinding.PairedSuccessBinding as FragmentBandPairedBinding
import caldabex.reflex.Reflex
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.dfu.ReflexOTAActivity
import app.reflex.ota.OtaEntryPoint
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.watch.WatchCommander

class BandPairedFragment : BaseFragment<FragmentBandPairedBinding>() {

    /**
     * Registered as a field initializer, while the fragment is being constructed. Every result is
     * forwarded with request code 1, which is the only code onActivityResult acts on.
     */
    var otaLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onActivityResult(1, result.resultCode, result.data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBandPairedBinding.inflate(inflater, container, false)
        binding.root.setOnTouchListener(TouchHandler.TOUCH_CONSUMER)
        return binding.root
    }

    override fun onViewReady(view: View) {
        initViews()
        (context as OnboardingActivity).updateProgress(INITIAL_STEP)
        (context as OnboardingActivity).backPressLocked = true

    }

    override fun initViews() {
        ReflexPreferences.apply {
            val topicsToUnsubscribe = pendingTopicsToUnsubscribe

            // With no saved band, the key looked up and removed is the empty string. The map is
            // written back so the preference stores the change.
            if (topicsToUnsubscribe.containsKey(reflexBand?.productCode ?: "")) {
                topicsToUnsubscribe.remove(reflexBand?.productCode ?: "")
            }
            pendingTopicsToUnsubscribe = topicsToUnsubscribe

        }

        DecisionPrefs.fotaSynced = false

        WatchCommander.getInstance().sendCurrentDateTime(Reflex.getAppContext(), AppEventTracker())

        // This delay is never cancelled. If the fragment is detached before it fires, context is
        // null and launchOtaUpdate does nothing.
        Handler(Looper.getMainLooper()).postDelayed({
            launchOtaUpdate()

        }, 2000)

    }

    fun navigateToDataSync() {
        val view = (context as OnboardingActivity).binding.onboardingFragment
        ViewUtils.navigateTo(view, "binding.onboardingFragment", view, R.id.action_bandPaired_to_dataSync, null, null)
    }

    fun proceedOnboarding() {
        (context as OnboardingActivity).openDashboard()
    }

    fun launchOtaUpdate() {
        context?.let {
            otaLauncher.launch(Intent(it as OnboardingActivity, ReflexOTAActivity::class.java).also { intent ->
                intent.putExtra("IS_FROM_ONBOARDING", true)
                intent.putExtra("extra_ota_entry_point_from", OtaEntryPoint.ON_BOARDING)
            })
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other outcome, such as a cancelled or empty result, leaves fotaSynced false and
        // keeps the user on this screen.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            DecisionPrefs.fotaSynced = true

            if (data.hasExtra("CAN_PROCEED")) {
                // If the band was already marked paired, onboarding goes straight to the
                // dashboard. Otherwise this is the first pairing, so the flag is set and data sync
                // comes next.
                if (DecisionPrefs.bandPaired) {
                    proceedOnboarding()
                } else {
                    DecisionPrefs.bandPaired = true
                    navigateToDataSync()
                }
            }
        }

    }

    companion object {
        const val INITIAL_STEP = 0
    }
}
