/*
 * Finishes OTP verification when the dialog reports its cancel action, while onConfirm does
 * nothing. In the edit-profile flow it moves the topic subscription off the old number, saves the
 * new number and goes back to the profile editor. Otherwise it clears the selected country code
 * and checks for a stored refresh token. Without one it sets a fixed WearableDevice with logging
 * off and goes to data sync; with one it clears the band, turns logging on and goes to the QR
 * scanner.
 */
package app.callbacks

import android.widget.Toast
import androidx.navigation.findNavController
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.logging.Logger2
import app.core.model.DeviceModel
import app.settings.SettingsCallback
import app.sync2.WearableDevice
import app.sync2.prefixWithAppCode
import app.sync2.unsubscribeTopic
import app.camera2.NavHelper
import prefs.PrefsStore
import com.titan.smartworld.R
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.fragment.OTPValidationFragment

/** Dialog callback that finishes the OTP flow: edit-profile number change or onboarding navigation. */
class OtpValidationListener(private val fragment: OTPValidationFragment) : SettingsCallback {
    override fun onCancel() {
        if (fragment.isEditProfileFlow) {
            SecurePrefs.mobileNumber?.run {
                // The topic name is the stored number with plus signs removed and the app code
                // prefix added; with no stored number nothing is unsubscribed.
                unsubscribeTopic(prefixWithAppCode(this.replace("+", "")))
            }

            // The number is replaced only after the unsubscribe, so the old value can still be
            // read above.
            SecurePrefs.mobileNumber = fragment.mobileNumber
            Toast
                .makeText(
                    fragment.context,
                    fragment.getString(R.string.mobile_number_changed_successfully),
                    Toast.LENGTH_LONG,
                ).show()
            // The context must be a DashboardSummaryActivity here, or the cast throws.
            NavHelper.navigate(
                (fragment.context as DashboardSummaryActivity),
                R.id.action_OTPValidation_to_edit_profile,
                null,
                null
            )
        } else {
            ReflexPreferences.setSelectedCountryCode(null) // reset selected country code

            // With no refresh token, pref_is_test_user is set and fotaSynced is marked true, and
            // logging is switched off both in the stored flag and in Logger2.
            if (SecurePrefs.refreshToken == null) {
                val reflexDevice = DeviceModel.TITAN_SMART_TALK
                ReflexPreferences.reflexBand = WearableDevice("Test User", reflexDevice.code, "", "TITAN_SMART_WORLD", reflexDevice.code, 0)
                SecurePrefs.prefs.edit().putBoolean("pref_logger", false).apply()
                Logger2.enabled = false
                PrefsStore.putBoolean(ReflexPreferences.prefs, "pref_is_test_user", true)
                DecisionPrefs.fotaSynced = true
                // In both branches the context must be an OnboardingActivity, or the cast throws.
                with(fragment.context as OnboardingActivity) {
                    // back is locked before navigate is called, in both branches.
                    backPressLocked = true
                    binding.onboardingFragment.findNavController()
                        .navigate(R.id.action_OTPValidation_to_dataSync, null, null)
                }
            } else {
                // With a refresh token the band is cleared and logging is turned on, the reverse
                // of the branch above.
                ReflexPreferences.reflexBand = null
                SecurePrefs.prefs.edit().putBoolean("pref_logger", true).apply()
                Logger2.enabled = true

                with(fragment.context as OnboardingActivity) {
                    backPressLocked = true
                    binding.onboardingFragment.findNavController()
                        .navigate(R.id.action_OTPValidation_to_qrScanner, null, null)
                }
            }
        }
    }

    override fun onConfirm() {
    }
}
