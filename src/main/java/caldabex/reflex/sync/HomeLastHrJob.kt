/*
 * Watches the user's heart-rate entries. On each non-null emission it rebuilds the dashboard HR
 * message with the latest value and every reading, then replaces the stored copy in the dashboard
 * DataStore.
 */
package caldabex.reflex.sync

import app.dashboard.data.DashboardDataStore
import datastore.dashboardMyHrDataStore
import caldabex.reflex.viewmodel.HomeViewModel
import app.fitness.DashboardMyHealth

internal suspend fun `HomeLastHrJob`(model: HomeViewModel) {
    model.stepsDao.flowEntriesByName(model.userName).collect {
        if (it != null) {

            val dashboardHeartRate = DashboardMyHealth.newBuilder()
            dashboardHeartRate.healthType = (DashboardMyHealth.HealthType.HR)
            // The last entry gives both fields: key 3600 with value 72 gives lastValue "72" and
            // timestamp 3600.
            it.details.lastEntry()?.let { value ->
                dashboardHeartRate.lastValue = value.value.toString()
                dashboardHeartRate.timestamp = value.key.toLong()
            }
            dashboardHeartRate.lastRecordUnit = "bpm"
            dashboardHeartRate.startTime = "00:00"
            dashboardHeartRate.endTime = "24:00"

            for (item in it.details) {
                // Readings are copied with their values converted to float.
                dashboardHeartRate.putDetails(item.key.toLong(), item.value.toFloat())
            }
            // With no readings, lastValue is set to "0" and timestamp stays unset.
            if (it.details.size == 0) dashboardHeartRate.lastValue = "0"
            DashboardDataStore.getInstance()
            val dashboardMyHr = dashboardHeartRate.build()
            // Store the latest reading for the dashboard
            val context = DashboardDataStore.AppContext.get()
            // The lambda ignores the old value, so the whole stored message is replaced.
            context.dashboardMyHrDataStore.updateData { dashboardMyHr }
        }
    }
}
