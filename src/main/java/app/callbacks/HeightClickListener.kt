/*
 * Handles the taps on the height-entry screen: going back, showing progress, and validating and
 * saving the entered height. Saving checks imperial feet-and-inches text first, then has the
 * fragment format and parse the input and range-checks the number. The result goes to
 * SecurePrefs.userInfo during onboarding or to SecurePrefs.tempUserInfo from the dashboard, and
 * the next screen follows. Every failed check shows an error through the fragment and stops there.
 */
package app.callbacks

import android.app.Activity
import android.view.View
import app.core.AppUtils
import caldabex.reflex.callbacks.ViewUtils
import com.titan.smartworld.R
import caldabex.reflex.UnitSystem
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.fragment.HeightFragment
import app.dashboard.data.SecurePrefs

/**
 * clickId picks the action: 0 goes back, 1 shows progress, and any other value validates and
 * saves.
 */
class HeightClickListener(private val fragment: HeightFragment, private val clickId: Int)
    : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickId) {
            0 -> {
                // Only these two hosts are handled, so under any other context the tap does
                // nothing.
                val context = fragment.context
                if (context is OnboardingActivity) context.onBackPressed()
                else if (context is DashboardSummaryActivity) context.onBackPressed()
            }

            // This only toggles visibility: the progress bar shows and any earlier error is
            // hidden.
            1 -> {
                val binding = fragment.binding
                binding.progressBar.visibility = View.VISIBLE
                binding.error.visibility = View.GONE
            }

            else -> {
                val binding = fragment.binding
                binding.progressBar.visibility = View.GONE
                // The feet-and-inches check runs only in imperial mode with non-blank input, so
                // metric input goes straight to parsing.
                if (!fragment.isMetric && binding.heightInput.text.toString().trim().length > 0
                ) {
                    val ftin = binding.heightInput.text.trim().toString()
                    var valid = true

                    // Inches after the feet mark must not exceed 12
                    if (ftin.isNotBlank() && ftin.contains("'")) {
                        // With a closing quote after the feet mark, the inches are the text
                        // between them: 5'13" gives "13", which fails as 13 > 12. Without one,
                        // everything after the feet mark is taken, so 5'11 gives "11" and passes.
                        if (ftin.contains("\"") && ftin.indexOf("\"") > ftin.indexOf("'")) {
                            val inchesStr = ftin.substring(
                                ftin.indexOf("'") + 1,
                                ftin.indexOf("\"")
                            )
                            // Non-numeric inches give null and pass this check, which leaves them
                            // to parseHeight; exactly 12 also passes.
                            val inches = inchesStr.toDoubleOrNull()

                            if (inches != null && inches > 12) {
                                valid = false
                            }
                        } else {
                            val inchesStr = ftin.substring(
                                ftin.indexOf("'") + 1,
                                ftin.length
                            )
                            val inches = inchesStr.toDoubleOrNull()

                            if (inches != null && inches > 12) {
                                valid = false
                            }
                        }
                    }

                    if (!valid) {
                        fragment.showError(fragment.getString(R.string.height_inches_validation_error_imperial))
                        return
                    }
                }

                fragment.formatHeightInput()

                // parseHeight returns -1f for input it can't read, and that is checked before the
                // range.
                val heightVal = fragment.parseHeight()

                if (fragment.isMetric) {
                    if (heightVal == -1f) {
                        fragment.showError(fragment.getString(R.string.enter_valid_height))
                        return
                    }
                    // The bounds are inclusive: 62 and 275 pass in metric mode, and 2 and 9 pass
                    // in imperial mode.
                    if (heightVal < 62f || heightVal > 275f) {
                        fragment.showError(fragment.getString(R.string.height_validation_error_metric))
                        return
                    }
                } else {
                    if (heightVal == -1f) {
                        fragment.showError(fragment.getString(R.string.enter_valid_height))
                        return
                    }
                    if (heightVal < 2f || heightVal > 9f) {
                        fragment.showError(fragment.getString(R.string.height_validation_error_imperial))
                        return
                    }
                }

                val context = fragment.context

                // Onboarding updates the stored userInfo and moves on to weight entry, while the
                // dashboard updates tempUserInfo and returns to the previous screen.
                if (context is OnboardingActivity) {
                    val userInfo = SecurePrefs.userInfo
                    userInfo.height = heightVal
                    userInfo.heightUnitSystem =
                        if (fragment.isMetric) UnitSystem.METRIC else UnitSystem.IMPERIAL
                    // The changed copy has to be assigned back to SecurePrefs, because editing
                    // userInfo alone doesn't write it.
                    SecurePrefs.userInfo = userInfo
                    val onboardingFragment = context.binding.onboardingFragment
                    ViewUtils.navigateTo(
                        onboardingFragment,
                        "binding.onboardingFragment",
                        onboardingFragment,
                        R.id.action_height_to_weight,
                        null,
                        null
                    )
                } else if (context is DashboardSummaryActivity) {
                    // This marks height as the screen the edit came from before going back.
                    fragment.sourceScreen = "height"
                    val tempUserInfo = SecurePrefs.tempUserInfo
                    tempUserInfo.height = heightVal
                    tempUserInfo.heightUnitSystem =
                        if (fragment.isMetric) UnitSystem.METRIC else UnitSystem.IMPERIAL
                    SecurePrefs.tempUserInfo = tempUserInfo
                    context.onBackPressed()
                }

                // This is reached only after every check passes, whatever the host; each error
                // path returns earlier and leaves the keyboard up.
                AppUtils.hideKeyboard(fragment.context as Activity?)
            }
        }
    }
}
