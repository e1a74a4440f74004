/*
 * Reacts to a feature id chosen from a list. SLEEP_GOALS navigates from the hosting
 * DashboardActivity to the sleep goal screen. AUTO_SLEEP dismisses the owner sheet, closes any
 * dialog the owner still holds, opens an AutoSleepDialog in the owner's container, hands it the
 * owner's dismiss hook and shows it. Other ids do nothing.
 */
package app.settings

import androidx.recyclerview.widget.RecyclerView
import com.titan.smartworld.R
import caldabex.reflex.activity.DashboardActivity
import app.annotations.NavigationHelper
import app.callbacks.DeviceFeature
import app.callbacks.IntCallback2
import app.databinding.RecyclerContainerBinding

class SleepSummaryClickListener(
    private val recyclerView: RecyclerView,
    private val owner: SleepSettingsSheet
) : IntCallback2 {
    override fun onResult(id: Int) {
        when (id) {
            DeviceFeature.SLEEP_GOALS.id -> {
                recyclerView.context.let {
                    // The recycler view's context must be a DashboardActivity, or this cast
                    // throws.
                    val activity = it as DashboardActivity
                    val navController = activity.navHostFragment
                    val navHandler = NavigationHelper.findNavController(navController)
                    navHandler.navigate(R.id.action_sleep_summary_to_sleepGoal, null, null)
                }

            }
            DeviceFeature.AUTO_SLEEP.id -> {
                owner.bottomSheetBuilder.dismiss()
                owner.run {
                    // Closing the previous dialog first keeps only one open.
                    closeListener?.dismissDialog()
                    val owner = context
                    // A null context leaves closeListener null, so the lifecycle below becomes
                    // null and no dialog is shown.
                    closeListener = if (owner != null) {
                        val sheetBinding = binding as RecyclerContainerBinding
                        val container = sheetBinding.container
                        AutoSleepDialog(owner, container)
                    } else {
                        null
                    }

                    lifecycle = closeListener?.lifecycle
                    closeListener?.dismissListener = dismissHook
                    closeListener?.bottomSheetBuilder?.show()
                }
            }

        }
    }
}
