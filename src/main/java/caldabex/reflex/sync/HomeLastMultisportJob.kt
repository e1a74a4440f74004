/*
 * On each non-null session emitted for the user, builds a MULTISPORT dashboard message and hands
 * it to the dashboard store. A session with a positive step count shows steps. Any other session
 * shows calories, including one with zero or negative steps. Both branches set the same timing,
 * name and type fields, so only lastValue and the unit differ.
 */
package caldabex.reflex.sync

import app.util2.CommonUtils
import app.sync2.formatTime
import app.dashboard.data.DashboardDataStore
import caldabex.reflex.viewmodel.HomeViewModel
import app.fitness.DashboardMyHealth
import java.util.Date

internal suspend fun `HomeLastMultisportJob`(model: HomeViewModel) {
    model.glucoseDao.flowSessionByName(model.userName).collect {
        if (it != null) {
            // A session with steps 0 goes to the calorie branch.
            if (it.steps > 0) {
                val dashboardSpo2 = DashboardDataStore.getInstance()
                val handHealth = DashboardMyHealth.newBuilder()
                handHealth.setHealthType(DashboardMyHealth.HealthType.MULTISPORT)
                handHealth.lastValue = "${it.steps}"
                // The timestamp is the session start in milliseconds.
                handHealth.timestamp = it.date.time
                handHealth.startTime = formatTime(it.date)
                handHealth.sportName = it.product
                // Duration is taken as seconds: a start at 10:00:00 with duration 1800 gives an
                // end 1,800,000 ms later, 10:30:00 before formatTime formats it.
                handHealth.endTime = formatTime(Date(it.date.time + it.duration * 1000))
                handHealth.sportTypeId = it.activityType.value
                handHealth.lastRecordUnit = "Steps"
                dashboardSpo2.updateMyMultisport(handHealth.build())
            } else {
                val dashboardSpo2 = DashboardDataStore.getInstance()
                val handHealth = DashboardMyHealth.newBuilder()
                handHealth.setHealthType(DashboardMyHealth.HealthType.MULTISPORT)
                // Calories are shown in place of steps, with the unit Cal below.
                handHealth.lastValue = "${it.calories}"
                handHealth.timestamp = it.date.time
                handHealth.startTime = formatTime(it.date)
                handHealth.sportName = it.product
                handHealth.endTime = formatTime(Date(it.date.time + it.duration * 1000))
                handHealth.sportTypeId = it.activityType.value
                handHealth.lastRecordUnit = "Cal"
                // The same update call as in the step branch, so only the shown value and unit
                // differ.
                dashboardSpo2.updateMyMultisport(handHealth.build())
            }
        }
    }
}
