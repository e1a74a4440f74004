/*
 * Watches the user's sbp/dbp records. On each non-null emission it rebuilds the dashboard BP
 * message from every reading and replaces the stored copy in the dashboard DataStore. collect
 * suspends until the flow ends, so the caller stays busy for the flow's whole life.
 */
package caldabex.reflex.sync

import app.dashboard.data.DashboardDataStore
import datastore.dashboardMyBpDataStore
import caldabex.reflex.viewmodel.HomeViewModel
import app.fitness.DashboardMyHealth

internal suspend fun `HomeLastBpJob`(model: HomeViewModel) {
    model.activityDao.observeSessionsFor(model.userName).collect { record ->
        if (record != null) {
            val dashboardBloodPressure = DashboardMyHealth.newBuilder()
            dashboardBloodPressure.setHealthType(DashboardMyHealth.HealthType.BP)
            /**
             * The latest reading gives the text, so sbp 120 and dbp 80 give "120/80". With no
             * readings, each half is the text null.
             */
            dashboardBloodPressure.lastValue = "${record.details.lastEntry()?.value?.sbp}/${
                record.details.lastEntry()?.value?.dbp
            }"
            dashboardBloodPressure.lastRecordUnit = "mmHg"
            dashboardBloodPressure.startTime = "00:00"
            dashboardBloodPressure.endTime = "24:00"
            /**
             * Timestamp stays unset when there are no readings.
             */
            record.details.lastEntry()?.let { dashboardBloodPressure.timestamp = it.key.toLong() }
            for (item in record.details) {
                val point = DashboardMyHealth.HealthPoint.newBuilder()
                    .setSystolic(item.value.sbp)
                    .setDiastolic(item.value.dbp)
                    .setTime(item.key.toLong())
                    .build()
                // Points are keyed by the same time value as the reading, so each key holds one
                // point.
                dashboardBloodPressure.putBloodPressure(item.key.toLong(), point)
            }

            /**
             * The returned instance is unused. The call runs before AppContext is read.
             */
            DashboardDataStore.getInstance()
            val dashboardMyBp = dashboardBloodPressure.build()
            // Store the latest reading for the dashboard
            val context = DashboardDataStore.AppContext.get()
            /**
             * The lambda ignores the old value, so the whole stored message is replaced.
             */
            context.dashboardMyBpDataStore.updateData { dashboardMyBp }
        }
    }
}
