package app.camera2

import android.os.Bundle
import androidx.navigation.NavOptions
import caldabex.reflex.activity.DashboardSummaryActivity

/**
 * Moves the summary activity's navigation graph along one of its actions, with the action's
 * arguments and options (either may be null).
 */
object NavHelper {
    @JvmStatic
    fun navigate(activity: DashboardSummaryActivity, actionId: Int, args: Bundle?, options: NavOptions?) {
        activity.navHostFragment.navController.navigate(actionId, args, options)
    }
}
