/*
 * Handles a click by casting the tasks view's context to the dashboard activity and opening its
 * tasks screen, which both values of kind do in the same way.
 */
package app.dashboard

import android.view.View
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.view.DailyOptimizerActiveTasks

internal class OptimizerClickListener(
    private val view: DailyOptimizerActiveTasks,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            val context = this.view.context
            (context as TitanDashboardActivity).openTasksActivity()
        } else {
            val context = this.view.context
            (context as TitanDashboardActivity).openTasksActivity()
        }
    }
}
