/*
 * Keeps the dashboard's stored temperature in step with the user's latest reading. invoke collects
 * the DAO's temperature flow for model.userName, and the collector turns each reading that has
 * details into a DashboardMyHealth record written to myTemperatureStore.
 */
package caldabex.reflex.sync

import api.request.Temperature
import app.dashboard.data.DashboardDataStore
import app.dashboard.data.UpdateDashboardMyTemperature
import app.dashboard.data.myTemperatureStore
import app.fitness.DashboardMyHealth
import caldabex.reflex.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

class LastTemperatureFetch {

    /**
     * Suspends for as long as the DAO flow keeps emitting, and each non-null reading with details overwrites
     * the stored dashboard temperature.
     */
    suspend operator fun invoke(model: HomeViewModel) {
        model.bloodPressureDao.watchHistoryForProduct(model.userName).collect(TemperatureEmitter)
    }

    private object TemperatureEmitter : FlowCollector<Temperature?> {
        override suspend fun emit(value: Temperature?) {
            // Null readings and readings without details are skipped, so the stored value stays as
            // it was.
            if (value != null && value.details.isNotEmpty()) {
                DashboardDataStore.getInstance()
                val myTemperature = DashboardMyHealth.newBuilder().apply {
                    healthType = DashboardMyHealth.HealthType.TEMPERATURE
                    // The map's last entry supplies both the shown value and the timestamp.
                    this.lastValue = value.details.lastEntry().value.toString()
                    timestamp = value.details.lastEntry().key
                    lastRecordUnit = "f"
                    startTime = "00:00"
                    endTime = "24:00"
                    putAllDetails(value.details)
                }.build()

                // Details are cleared before merging, so the stored map holds only this reading's
                // entries and none left from earlier readings.
                DashboardDataStore.AppContext.get()
                    .myTemperatureStore.updateData { it.toBuilder().clearDetails().mergeFrom(myTemperature).build() }
            }
        }
    }
}
