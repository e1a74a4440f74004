/*
 * Handles the buttons of the weight entry screen by the index given at construction. Index 0 goes
 * back, 1 opens the number picker and clears the error, and any other index closes the picker,
 * validates the typed weight and saves it. During onboarding the value goes to
 * SecurePrefs.userInfo and navigation moves on to the sleep goal step. In the dashboard it goes to
 * SecurePrefs.tempUserInfo and the screen closes. The unit system saved with the weight follows
 * fragment.isMetric.
 */
package app.callbacks

import android.app.Activity
import android.view.View
import caldabex.reflex.callbacks.ViewUtils
import app.core.AppUtils
import app.databinding.FragmentContainerBinding
import app.databinding.TwoPickerBinding
import app.dashboard.data.SecurePrefs
import com.titan.smartworld.R
import caldabex.reflex.UnitSystem
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.fragment.WeightFragment

class WeightClickListener(val fragment: WeightFragment, val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            // back
            0 -> {
                val context = fragment.context
                // Back works in onboarding and dashboard hosts; any other host ignores the tap.
                if (context is OnboardingActivity) {
                    context.onBackPressed()
                } else if (context is DashboardSummaryActivity) {
                    context.onBackPressed()
                }
            }

            // show picker, hide error
            1 -> {
                with(fragment.binding as TwoPickerBinding) {
                    pickerView.visibility = View.VISIBLE
                    error.visibility = View.GONE
                }
            }

            // validate and save weight
            else -> {
                with(fragment.binding as TwoPickerBinding) {
                    // The picker is hidden before validation, so it closes whether or not the
                    // value is accepted.
                    pickerView.visibility = View.GONE
                    // Trimming and then checking isBlank treats whitespace-only input as empty.
                    if (weightInput.text.trim().toString().isBlank()) {
                        fragment.showError(fragment.getString(R.string.enter_valid_weight))
                    } else {
                        val value = fragment.readWeight()
                        // Range limits depend on the unit system and are inclusive, and a
                        // readWeight result of -1f is rejected in both. Example: imperial 43.9
                        // fails because it is below 44, while 44 and 551 pass; metric 250 passes
                        // and 250.5 fails.
                        if (!fragment.isMetric && (value == -1f || value.toDouble() < 44 || value.toDouble() > 551)) {
                            fragment.showError(fragment.getString(R.string.weight_validation_error_imperial))
                        } else if (fragment.isMetric && (value == -1f || value.toDouble() < 20 || value.toDouble() > 250)) {
                            fragment.showError(fragment.getString(R.string.weight_validation_error_metric))
                        } else {
                            val context = fragment.context
                            // Only these two hosts store the value; any other host saves nothing
                            // but still hides the keyboard.
                            when (context) {
                                is OnboardingActivity -> {
                                    val info = SecurePrefs.userInfo
                                    info.weight = value
                                    info.weightUnitSystem =
                                        if (fragment.isMetric) UnitSystem.METRIC else UnitSystem.IMPERIAL
                                    SecurePrefs.userInfo = info
                                    with(context.binding as FragmentContainerBinding) {
                                        // The weight is stored in userInfo before the navigation
                                        // action to the sleep goal destination runs.
                                        ViewUtils.navigateTo(onboardingFragment,
                                            "binding.onboardingFragment",
                                            onboardingFragment,
                                            R.id.action_weight_to_sleepGoal,
                                            null,
                                            null
                                        )
                                    }
                                }

                                is DashboardSummaryActivity -> {
                                    fragment.source = "weight"
                                    val info = SecurePrefs.tempUserInfo
                                    info.weight = value
                                    info.weightUnitSystem =
                                        if (fragment.isMetric) UnitSystem.METRIC else UnitSystem.IMPERIAL
                                    // The edited object is assigned back so the change goes
                                    // through the tempUserInfo setter before the screen closes.
                                    SecurePrefs.tempUserInfo = info
                                    context.onBackPressed()
                                }
                            }
                            // A null context casts to a null Activity rather than throwing, since
                            // the target type is nullable.
                            AppUtils.hideKeyboard(fragment.context as Activity?)
                        }
                    }
                }
            }
        }
    }
}
