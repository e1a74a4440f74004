package caldabex.reflex.sync

import app.dashboard.data.DashboardDataStore
import datastore.dashboardMyHrDataStore
import caldabex.reflex.viewmodel.HomeViewModel
import app.fitness.DashboardMyHealth

internal suspend fun `HomeLastHrJob`(model: HomeViewModel) {
    // Null emissions are skipped, so the last stored HR snapshot stays.
    model.stepsDao.observeByUser(model.userName).collect {
        if (it != null) {

            val dashboardHeartRate = DashboardMyHealth.newBuilder()
            dashboardHeartRate.type = (DashboardMyHealth.HealthType.HR)
            // Value and time come from the same last entry; with no entries, time keeps the
            // builder default.
            it.details.lastEntry()?.let { value ->
                dashboardHeartRate.value = value.value.toString()
                dashboardHeartRate.time = value.key.toLong()
            }
            dashboardHeartRate.unit = "bpm"
            dashboardHeartRate.min = "00:00"
            dashboardHeartRate.max = "24:00"

            for (item in it.details) {
                dashboardHeartRate.addPoint(item.key.toLong(), item.value)
            }
            // Empty details leave value unset above, so it is forced to "0".
            if (it.details.size == 0) dashboardHeartRate.value = "0"
            DashboardDataStore.getInstance()
            val dashboardMyHr = dashboardHeartRate.build()
            // Store the latest reading for the dashboard
            val context = DashboardDataStore.AppContext.get()
            context.dashboardMyHrDataStore.updateData { dashboardMyHr }
        }
    }
}
