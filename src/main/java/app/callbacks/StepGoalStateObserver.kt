package app.callbacks

import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import com.titan.smartworld.R
import app.datasave.Resource
import app.settings.MultiTypeDialog
import app.settings.SettingsCallback
import app.databinding.FragmentContainerBinding
import app.databinding.SleepGoalViewBinding
import app.sync2.DailyOptimizerHelper
import app.sync2.DataHelper
import caldabex.reflex.callbacks.ViewUtils
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.fragment.StepGoalFragment

/** An alert over container with message and a button reading positiveText; listener hears its buttons. */
private fun StepGoalFragment.showRetry(container: ViewGroup, message: String, positiveText: String, listener: SettingsCallback?) {
    // requireContext throws if the fragment is detached. Type 1 is passed to MultiTypeDialog
    // unchanged, the title is always the alert string, and only the message, the button text and
    // the listener vary.
    val dialog = MultiTypeDialog(requireContext(), container, 1)
    dialog.setTitle(getString(R.string.alert))
    dialog.setMessage(message)
    dialog.setPositiveText(positiveText)
    dialog.actionListener = listener
    dialog.showDialog()
}

/**
 * kind 0 handles a goal save in either onboarding or dashboard summary; any other value handles an
 * onboarding step that leads to the google fit screen.
 */
class StepGoalStateObserver(
    val kind: Int,
    val fragment: StepGoalFragment
) : Observer<Resource<*>> {

    override fun onChanged(it: Resource<*>) {
        if (kind == 0) {
            when (it.status) {
                Resource.Status2.SUCCESS -> {
                    val context = fragment.context
                    // The host type chooses the flow; any other host ignores a successful save.
                    if (context is OnboardingActivity) {
                        fragment.updateUserInfo()
                    } else if (context is DashboardSummaryActivity) {
                        // Both shared helpers refresh their goals before the loading dialog
                        // closes, the toast appears and the screen pops.
                        DailyOptimizerHelper.instance.updateGoals()
                        DataHelper.instance.updateGoals()
                        fragment.loadingDialog?.dismissDialog()
                        Toast.makeText(
                            context,
                            (fragment.context as DashboardSummaryActivity).getString(R.string.settings_successfully_updated),
                            Toast.LENGTH_LONG
                        ).show()
                        (fragment.context as DashboardSummaryActivity).onBackPressed()
                    }
                }

                Resource.Status2.ERROR -> {
                    fragment.loadingDialog?.dismissDialog()
                    val context = fragment.context
                    if (context is OnboardingActivity) {
                        // Onboarding continues through updateUserInfo even after an error, just as
                        // on success.
                        fragment.updateUserInfo()
                    } else if (context is DashboardSummaryActivity) {
                        // The private showRetry above builds the alert, and dismissAction hears
                        // its buttons.
                        fragment.showRetry(
                            (fragment.binding as SleepGoalViewBinding).container,
                            it.error?.asString() ?: fragment.getString(R.string.something_went_wrong),
                            fragment.getString(R.string.retry),
                            fragment.dismissAction
                        )
                    }
                }

                Resource.Status2.LOADING -> {
                    fragment.showProcessing()
                }

                else -> {}
            }
        }
        else {
            when (it.status) {
                Resource.Status2.SUCCESS -> {
                    fragment.loadingDialog?.dismissDialog()
                    // The cast assumes this kind is only used while hosted by OnboardingActivity.
                    val view = ((fragment.context as OnboardingActivity).binding as FragmentContainerBinding).onboardingFragment
                    ViewUtils.navigateTo(view, "binding.onboardingFragment", view, R.id.action_step_goal_to_google_fit, null, null)
                }

                Resource.Status2.ERROR -> {
                    fragment.loadingDialog?.dismissDialog()
                    fragment.showRetry(
                        (fragment.binding as SleepGoalViewBinding).container,
                        it.error?.asString() ?: fragment.getString(R.string.something_went_wrong),
                        fragment.getString(R.string.retry),
                        fragment.dismissAction
                    )
                }

                Resource.Status2.LOADING -> {
                    // This check is true only when loadingDialog exists and is not showing. If
                    // loadingDialog is null, null == false is false, so showProcessing is skipped,
                    // whereas kind 0 always calls it.
                    if (fragment.loadingDialog?.isDialogShowing() == false) {
                        fragment.showProcessing()
                    }
                }

                else -> {}
            }
        }
    }
}
