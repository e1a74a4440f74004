/*
 * Asks the user to exempt the app from battery optimization during onboarding. The two buttons
 * hand their clicks to BatteryOptimizationClickListener with indices 0 and 1. Each time the screen
 * resumes, PowerManager is checked. If the app is already exempt, the flow moves on to mobile
 * number entry, so coming back from the system prompt advances the user without another tap. When
 * the fragment attaches, it resets progress and unlocks back press on OnboardingActivity.
 */
package caldabex.reflex.fragment

import app.adapters.TouchHandler
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import app.callbacks.BatteryOptimizationClickListener
import com.titan.smartworld.R
import caldabex.reflex.callbacks.ViewUtils
import app.databinding.BatteryOptimizationBinding as FragmentBatteryOptimizationBinding
import caldabex.reflex.activity.OnboardingActivity

class BatteryOptimizationFragment : BaseFragment<FragmentBatteryOptimizationBinding>() {

    init {
        screenName = "battery_optimization"

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBatteryOptimizationBinding.inflate(inflater, container, false)
        binding.root.setOnTouchListener(TouchHandler.TOUCH_CONSUMER)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as OnboardingActivity).updateProgress(INITIAL_STEP)

        context.backPressLocked = false

    }
    override fun initViews() {
        binding.rightButton.setOnClickListener(BatteryOptimizationClickListener(this, 0))
        binding.leftButton.setOnClickListener(BatteryOptimizationClickListener(this, 1))
    }

    override fun onScreenResume() {
        // Runs on every resume, including the return from the system battery prompt. Granting the
        // exemption there is enough to move forward.
        if (isBatteryOptimizationIgnored())
            navigateToMobileNumber()
    }

    /**
     * Returns false when there is no context, no PowerManager, or the platform call throws. Any
     * failure therefore counts as not exempt, and the user stays on this screen.
     */
    fun isBatteryOptimizationIgnored(): Boolean {
        val packageName: String? = context?.packageName
        val powerManager: PowerManager? =
            context?.getSystemService(Context.POWER_SERVICE) as PowerManager?

        var isIgnoring = false
        try {
            if (powerManager != null) {
                isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName)
            }
        } catch (e: Exception) {
        }
        return isIgnoring
    }

    fun navigateToMobileNumber() {
        val activity = context as OnboardingActivity
        // Cleared before navigating, so the activity knows the battery prompt is no longer on
        // screen.
        activity.batteryPromptShown = false
        val view = activity.binding.onboardingFragment
        ViewUtils.navigateTo(view, "binding.onboardingFragment", view, R.id.action_batteryOptimization_to_mobileNumberEntry, null, null)
    }

    /** The click listener's name for [isBatteryOptimizationIgnored]. */
    fun isIgnoringBatteryOptimizations(): Boolean = isBatteryOptimizationIgnored()

    /** The click listener's name for [navigateToMobileNumber], the step after this one. */
    fun navigateNext() = navigateToMobileNumber()

    companion object {
        const val INITIAL_STEP = 0
    }
}
