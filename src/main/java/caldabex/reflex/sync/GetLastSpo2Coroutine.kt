/*
 * Turns the SpO2 record from model.heartRateDao.observeSessionsFor(model.userName) into an SPO2
 * dashboard card in spo2DataStore. details is read with lastEntry(), a NavigableMap method, so its
 * keys are ordered. The greatest key gives the shown value and the timestamp, and every entry is
 * copied into the card's details. Each accepted emission overwrites the stored card.
 */
package caldabex.reflex.sync

import app.dashboard.data.DashboardDataStore
import app.dashboard.data.spo2DataStore
import app.fitness.DashboardMyHealth
import api.request.Spo2
import caldabex.reflex.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

class GetLastSpo2Coroutine(private val model: HomeViewModel) {

    class LastSpo2Collector private constructor() : FlowCollector<Spo2?> {

        override suspend fun emit(value: Spo2?) {
            // A null emission, or a record without readings, leaves the stored SpO2 card unchanged.
            if (value != null && value.details.isNotEmpty()) {
                val spo2Data = DashboardMyHealth.newBuilder()
                spo2Data.setHealthType(DashboardMyHealth.HealthType.SPO2)
                // With keys 1000 and 2000, the reading stored under 2000 is shown and 2000 becomes
                // the timestamp.
                spo2Data.setLastValue(value.details.lastEntry().value.toString())
                spo2Data.setTimestamp(value.details.lastEntry().key)
                spo2Data.setLastRecordUnit("%")
                // The chart window is fixed at a whole day whatever times the readings have.
                spo2Data.setStartTime("00:00")
                spo2Data.setEndTime("24:00")
                for (entry in value.details.entries) {
                    // A fractional reading loses its fraction here, so 97.6 is stored as 97.0.
                    spo2Data.putDetails(entry.key, entry.value.toInt().toFloat())
                }
                DashboardDataStore.getInstance()
                val spo2Health = spo2Data.build()
                val context = DashboardDataStore.AppContext.get()
                context.spo2DataStore.updateData { spo2Health }
            }
        }

        companion object {
            val instance = LastSpo2Collector()
        }
    }

    suspend fun GetLastSpo2Coroutine(): Any {
        val flow = model.heartRateDao.observeSessionsFor(model.userName)
        flow.collect(LastSpo2Collector.instance)
        return Unit
    }
}
