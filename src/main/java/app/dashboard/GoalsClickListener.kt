/*
 * Opens the dashboard summary screen when the goals view is tapped. It tells that screen which
 * summary to show through a "key" extra, chosen by the mode given at construction.
 */
package app.dashboard

import android.content.Intent
import android.view.View
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.view.TitanMyGoalsView

class GoalsClickListener(private val goalsView: TitanMyGoalsView, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Mode 0 sends "sleep" and mode 1 sends "steps". Every other value, negatives included,
        // falls through to "multi sport".
        when (mode) {
            0 -> {
                (goalsView.context as TitanDashboardActivity).apply {
                    // The view's context must be a TitanDashboardActivity. In each branch, any
                    // other context makes the cast throw ClassCastException.
                    val intent = Intent(
                        this@apply, DashboardSummaryActivity::class.java
                    )

                    intent.putExtra("key", "sleep")
                    startActivity(intent)
                }
            }
            1 -> {
                (goalsView.context as TitanDashboardActivity).apply {
                    val intent = Intent(
                        this@apply, DashboardSummaryActivity::class.java
                    )
                    intent.putExtra("key", "steps")
                    startActivity(intent)
                }
            }
            else -> {
                (goalsView.context as TitanDashboardActivity).apply {
                    val intent = Intent(
                        this@apply, DashboardSummaryActivity::class.java
                    )
                    intent.putExtra("key", "multi sport")
                    startActivity(intent)
                }
            }
        }

    }

}
