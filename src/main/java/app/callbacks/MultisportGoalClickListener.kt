/*
 * Handles the multisport goal screen's buttons. Depending on the action code, it shows or hides
 * the wheel picker, goes back to the hosting activity, or saves the chosen goal. Saving writes
 * fragment.selectedGoal into SecurePrefs.userInfo and then either continues onboarding or calls
 * the fragment's saveGoal.
 */
package app.callbacks

import android.view.View
import app.dashboard.data.SecurePrefs
import app.databinding.WheelPickerBinding
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.activity.SettingsActivity
import caldabex.reflex.fragment.MultisportGoalFragment

class MultisportGoalClickListener(_fragment: MultisportGoalFragment, _action: Int)
    : View.OnClickListener {

    @JvmField
    val action = _action

    @JvmField
    val fragment = _fragment

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Shows the wheel and queues minusListener after 100 ms and plusListener after
                // 5000 ms on the fragment's handler.
                val wheel = (fragment.binding as WheelPickerBinding).wheel
                wheel.visibility = View.VISIBLE
                fragment.handler.postDelayed(fragment.minusListener, 100L)
                fragment.handler.postDelayed(fragment.plusListener, 5000L)
            }
            1 -> {
                val context = fragment.context
                if (context is OnboardingActivity) {
                    (fragment.context as OnboardingActivity).onBackPressed()
                } else if (context is DashboardSummaryActivity) {
                    (fragment.context as DashboardSummaryActivity).onBackPressed()
                }
            }
            // Action 2 only hides the wheel, and cancels nothing already posted to the handler.
            2 -> {
                (fragment.binding as WheelPickerBinding).wheel.visibility = View.GONE
            }
            else -> {
                // The modified object is assigned back to SecurePrefs.userInfo, so the property's
                // setter runs with the new goal.
                SecurePrefs.userInfo = SecurePrefs.userInfo.apply {
                    multiSportGoal = fragment.selectedGoal
                }
                val context = fragment.context
                // Settings and dashboard save the goal, everything else continues onboarding
                if (context is OnboardingActivity
                    || context !is SettingsActivity && context !is DashboardSummaryActivity) {
                    (fragment.context as OnboardingActivity).navigateMultisportToStepGoal()
                } else {
                    // The source is set before saveGoal runs.
                    fragment.source = "multisport_goal"
                    fragment.saveGoal()
                }
            }
        }
    }
}
