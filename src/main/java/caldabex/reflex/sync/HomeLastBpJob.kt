package caldabex.reflex.sync

import app.dashboard.data.DashboardDataStore
import datastore.dashboardMyBpDataStore
import caldabex.reflex.viewmodel.HomeViewModel
import app.fitness.DashboardMyHealth

internal suspend fun `HomeLastBpJob`(model: HomeViewModel) {
    // Suspends for as long as the flow emits. Each non-null record rebuilds the whole BP snapshot,
    // and a null emission leaves the stored one untouched.
    model.activityDao.observeByUser(model.userName).collect { record ->
        if (record != null) {
            val dashboardBloodPressure = DashboardMyHealth.newBuilder()
            dashboardBloodPressure.setType(DashboardMyHealth.HealthType.BP)
            /**
             * With no entries, both halves render as "null", giving "null/null".
             */
            dashboardBloodPressure.value = "${record.details.lastEntry()?.value?.systolic}/${
                record.details.lastEntry()?.value?.diastolic
            }"
            dashboardBloodPressure.unit = "mmHg"
            dashboardBloodPressure.min = "00:00"
            dashboardBloodPressure.max = "24:00"
            record.details.lastEntry()?.let { dashboardBloodPressure.time = it.key.toLong() }
            for (item in record.details) {
                val point = DashboardMyHealth.HealthPoint.newBuilder()
                    .setSystolic(item.value.systolic)
                    .setDiastolic(item.value.diastolic)
                    .setTime(item.key.toLong())
                    .build()
                dashboardBloodPressure.putPoints(item.key.toLong(), point)
            }

            DashboardDataStore.getInstance()
            val dashboardMyBp = dashboardBloodPressure.build()
            // Store the latest reading for the dashboard
            val context = DashboardDataStore.AppContext.get()
            /**
             * Replaces the stored value outright; the previous value is ignored.
             */
            context.dashboardMyBpDataStore.updateData { dashboardMyBp }
        }
    }
}
