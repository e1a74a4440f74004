/*
 * Handles taps on the sleep-goal picker screen, where the constructor index chooses between
 * showing the wheel, going back, hiding the wheel and saving the goal. Saving first stores the
 * fragment's sleepGoal in the user info from SecurePrefs, then continues by host. During
 * onboarding it moves on to the multisport goal or the step goal. On the dashboard it pushes the
 * profile to the band if the link is ready, or otherwise shows a connect-the-band alert. A
 * file-private helper builds that alert over the picker's container.
 */
package app.callbacks

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.DeviceModel
import app.core.model.UserProfile.SleepGoalSettings
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.settings.MultiTypeDialog
import app.databinding.FragmentContainerBinding
import app.databinding.PickerBinding
import app.sync.DeviceSync
import app.sync.PrefBooleanCallback
import app.sync.Reflex3SyncHelper
import app.watch.WatchCommander
import com.titan.smartworld.R
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.callbacks.ViewUtils
import caldabex.reflex.fragment.SleepGoalFragment

/** A message over container (the band must be connected first), as the goal's save asks for it. */
private fun SleepGoalFragment.showMessage(message: String, context: Context, container: ConstraintLayout) {
    // The third argument, 1, is passed to MultiTypeDialog as is; the title is the alert string and
    // the body is the caller's message.
    val dialog = MultiTypeDialog(context, container, 1)
    dialog.setTitle(context.getString(R.string.alert))
    dialog.setMessage(message)
    dialog.showDialog()
}

class SleepGoalClickListener(private val fragment: SleepGoalFragment,var index:Int) : View.OnClickListener {



    override fun onClick(view: View?) {


        when (index) {


            0 ->{

                val binding: PickerBinding = fragment.binding as PickerBinding
                binding.wheel.visibility = View.VISIBLE
                // Shows the wheel and queues two fragment callbacks on its main handler: the
                // secondary one after 100 ms and the primary one after 5000 ms. Each tap queues
                // another pair, because nothing here removes earlier posts.
                fragment.mainHandler.postDelayed(fragment.secondaryClickListener, 100)
                fragment.mainHandler.postDelayed(fragment.primaryClickListener, 5000)
            }

            1->{

                val context = fragment.context
                // Uses is-checks, so a null context or a context of any other type makes this tap
                // do nothing.
                if (context is OnboardingActivity) {
                    (fragment.context as OnboardingActivity).onBackPressed()
                } else if (context is DashboardSummaryActivity) {
                    (fragment.context as DashboardSummaryActivity).onBackPressed()
                }
            }
            2 ->{
                val binding: PickerBinding = fragment.binding as PickerBinding
                binding.wheel.visibility = View.GONE
            }

            else ->{

                // The user info is read, changed and assigned back so the new goal goes through
                // the SecurePrefs setter. This happens before any branch, so the goal is stored
                // even when the band is not ready.
                val info = SecurePrefs.userInfo
                info.sleepGoal = fragment.sleepGoal
                SecurePrefs.userInfo = info
                val activity = fragment.context

                if (activity is OnboardingActivity) {
                    val commManager = BluetoothCommManager.instance
                        ?: throw NullPointerException("Communication manager is not initialized.")

                    // With no stored band, an empty product code and MAC address are passed. If
                    // the options report multiSport, the flow goes to the multisport goal and
                    // returns; otherwise it falls through to the step-goal navigation at the end.
                    if (commManager.getOptions2(
                            ReflexPreferences.reflexBand?.productCode ?: "",
                            ReflexPreferences.reflexBand?.macAddress ?: ""
                        ).multiSport
                    ) {
                        val onboardingFragment: FragmentContainerView =
                            ((fragment.context as OnboardingActivity).binding as FragmentContainerBinding).onboardingFragment
                        ViewUtils.navigateTo(
                            onboardingFragment,
                            "binding.onboardingFragment",
                            onboardingFragment,
                            R.id.action_sleepGoal_to_multisportGoal,
                            null,
                            null
                        )

                        return
                    }
                } else if (activity is DashboardSummaryActivity) {
                    fragment.source = "sleep_goal"
                    val context: Context = fragment.requireContext()
                    val binding: PickerBinding = fragment.binding as PickerBinding
                    val container: ConstraintLayout = binding.container
                    val commManager = BluetoothCommManager.instance
                        ?: throw NullPointerException("Communication manager is not initialized.")

                    // Models other than Reflex basic and Reflex 3 send nothing, yet saveSleepGoal
                    // still runs whenever the link is ready.
                    if (commManager.isReady()) {
                        fragment.showProcessing()
                        val bandSettingsResultHandler =
                            BandSettingsResultHandler()
                        if (DeviceModel.isReflexBasic(ReflexPreferences.reflexBand?.productCode)) {
                            DeviceSync.instance.syncProfile(bandSettingsResultHandler)
                        } else if (DeviceModel.isReflex3(ReflexPreferences.reflexBand?.productCode)) {

                            val user = Reflex3SyncHelper.instance.buildUserSettings()
                            val sleepTarget = SleepGoalSettings(
                                user.sleepTarget,
                                user.isMale,
                                user.height
                            )
                            WatchCommander.instance.sendWorkoutData(
                                sleepTarget,
                                PrefBooleanCallback(bandSettingsResultHandler)
                            )
                        }
                        fragment.saveSleepGoal()
                    } else {
                        fragment.showMessage(context.getString(R.string.please_make_sure_band_is_connected), context,container)
                    }
                    // Without this return, the dashboard path would reach the final
                    // OnboardingActivity cast, which throws for this host.
                    return
                }
                (fragment.context as OnboardingActivity).navigateSleepToStepGoal()

            }
        }
    }
}
