/*
 * Routes taps on the daily optimizer tasks view to a tasks screen, with the destination chosen by
 * mode.
 */
package app.dashboard

import android.content.Intent
import android.view.View
import caldabex.reflex.activity.TasksManagementActivity
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.view.TitanDailyOptimizerActiveTasks

class TasksClickListener(private val tasksView : TitanDailyOptimizerActiveTasks, private val mode :Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            // Modes 0 and 1 act the same and call the activity's openTasksActivity. The view's
            // context must be a TitanDashboardActivity, or the cast throws.
            0 -> {
                (tasksView.context as TitanDashboardActivity).openTasksActivity()
            }
            1 -> {
            (tasksView.context as TitanDashboardActivity).openTasksActivity()
        }
            else ->{
                (tasksView.context as TitanDashboardActivity).apply {
    // Any other mode opens TasksManagementActivity directly, with "extra" set to "badges".
    val intent = Intent(this@apply, TasksManagementActivity::class.java)
                intent.putExtra("extra" ,"badges")
               startActivity(intent)
            }
             }
        }

    }

}
