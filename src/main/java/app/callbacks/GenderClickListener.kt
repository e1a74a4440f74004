/*
 * Handles the gender picker's buttons. Modes 0 and 1 step to the previous or next gender and
 * redraw, mode 2 saves the choice and moves on, and any other mode goes back. The host activity
 * decides where the choice is stored and what comes next.
 */
package app.callbacks

import android.view.View
import app.dashboard.data.SecurePrefs
import caldabex.reflex.callbacks.ViewUtils
import com.titan.smartworld.R
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.fragment.GenderFragment

class GenderClickListener(private val fragment: GenderFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.selectedGender = fragment.prevGender
                fragment.updateGenderViews()
            }
            1 -> {
                fragment.selectedGender = fragment.nextGender
                fragment.updateGenderViews()
            }
            2 -> {
                val context = fragment.context
                // During onboarding the gender goes into userInfo and the flow continues to date
                // of birth; in DashboardSummaryActivity it goes into tempUserInfo and the screen
                // closes; any other host does nothing.
                if (context is OnboardingActivity) {
                    // The object is read, changed and assigned back, so the stored value carries
                    // the new gender.
                    val userInfo = SecurePrefs.userInfo
                    userInfo.gender = fragment.selectedGender
                    SecurePrefs.userInfo = userInfo
                    val container = (fragment.context as OnboardingActivity).binding.onboardingFragment
                    ViewUtils.navigateTo(container, "binding.onboardingFragment", container, R.id.action_gender_to_dateOfBirth, null, null)
                } else if (context is DashboardSummaryActivity) {
                    val userInfo = SecurePrefs.tempUserInfo
                    userInfo.gender = fragment.selectedGender
                    SecurePrefs.tempUserInfo = userInfo
                    (fragment.context as DashboardSummaryActivity).onBackPressed()
                }
            }

            else -> when (fragment.context) {
                is OnboardingActivity -> {
                    (fragment.context as OnboardingActivity).onBackPressed()
                }

                is DashboardSummaryActivity -> {
                    (fragment.context as DashboardSummaryActivity).onBackPressed()
                }
            }
        }
    }
}
