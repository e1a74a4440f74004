/*
 * Handles the clicks on the step goal screen, and goalOption picks the branch. Option 0 shows the
 * wheel and posts two of the fragment's runnables on its main handler, and option 2 hides the
 * wheel. Option 1 goes back for two kinds of host. Any other value saves the goal in a way that
 * depends on the host activity. The settings and dashboard hosts save only when the Bluetooth
 * manager is ready and otherwise show a message. The onboarding host updates the goals in both
 * helpers and submits them without that check.
 */
package app.callbacks

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.bluetooth.comm.BluetoothCommManager
import app.settings.MultiTypeDialog
import com.titan.smartworld.R
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.activity.SettingsActivity
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.fragment.StepGoalFragment
import app.sync2.DailyOptimizerHelper
import app.sync2.DataHelper
import java.util.Objects

/** The fragment's binding, as the Java side reads it (BaseFragment.getBinding()). */
private fun StepGoalFragment.getBinding() = binding

/** A message over container (the band must be connected first), as the goal's save asks for it. */
private fun StepGoalFragment.showMessage(message: String, context: Context, container: ConstraintLayout) {
    // The dialog is built with type 1 and gets a title and message before it is shown.
    val dialog = MultiTypeDialog(context, container, 1)
    dialog.setTitle(context.getString(R.string.alert))
    dialog.setMessage(message)
    dialog.showDialog()
}

class StepGoalClickListener(val fragment: StepGoalFragment, val goalOption: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (goalOption) {
            0 -> {
                fragment.getBinding().wheel.visibility = View.VISIBLE
                // The two runnables run 100 ms and 5000 ms after the click, in that order, on the
                // fragment's main handler.
                fragment.mainHandler.postDelayed(fragment.secondClickListener,100)
                fragment.mainHandler.postDelayed(fragment.firstClickListener,5000)
            }
            1 -> {
                // Only the onboarding and dashboard summary hosts go back; with any other host
                // this click does nothing.
                if (fragment.context is OnboardingActivity)
                    (fragment.context as OnboardingActivity).onBackPressed()
                else if (fragment.context is DashboardSummaryActivity)
                    (fragment.context as DashboardSummaryActivity).onBackPressed()
            }
            2 -> {
                fragment.getBinding().wheel.visibility = View.GONE
            }
            else -> {
                // A host that matches none of these four types makes the save click do nothing.
                when (fragment.context) {
                    is SettingsActivity -> {
                        // The source is set before the save, so the save can see that it came from
                        // this screen.
                        fragment.source = "step_goal"
                        val context: Context? = fragment.context
                        val screen: ConstraintLayout = fragment.getBinding().container
                        // The manager instance must exist here. The goal is saved only when the
                        // manager reports ready, and otherwise the user is asked to connect the
                        // band.
                        if (Objects.requireNonNull(BluetoothCommManager.instance!!, "Communication manager is not initialized.").isReady()) {
                            fragment.saveStepGoal()
                        } else {
                            // Without a context no message is shown, so the click has no effect.
                            context?.let {
                                fragment.showMessage(it.getString(R.string.please_make_sure_band_is_connected), it, screen)
                            }
                        }
                    }
                    is TitanDashboardActivity -> {
                        fragment.source = "step_goal"
                        val context: Context? = fragment.context
                        val screen: ConstraintLayout = fragment.getBinding().container
                        if (Objects.requireNonNull(BluetoothCommManager.instance!!, "Communication manager is not initialized.").isReady()) {
                            fragment.saveStepGoal()
                        } else {
                            context?.let {
                                fragment.showMessage(it.getString(R.string.please_make_sure_band_is_connected), it, screen)
                            }
                        }
                    }
                    is OnboardingActivity -> {
                        // Onboarding updates the goals in both helpers before it submits, and it
                        // skips the Bluetooth readiness check.
                        DailyOptimizerHelper.instance.updateGoals()
                        DataHelper.instance.updateGoals()
                        fragment.submitStepsGoal()
                    }
                    is DashboardSummaryActivity -> {
                        fragment.source = "step_goal"
                        val context: Context? = fragment.context
                        val screen: ConstraintLayout = fragment.getBinding().container
                        if (Objects.requireNonNull(BluetoothCommManager.instance!!, "Communication manager is not initialized.").isReady()) {
                            // Only this host shows the processing state before it starts the save.
                            fragment.showProcessing()
                            fragment.saveStepGoal()
                        } else {
                            context?.let {
                                fragment.showMessage(it.getString(R.string.please_make_sure_band_is_connected), it, screen)
                            }
                        }
                    }
                }
            }
        }
    }
}
