/*
 * Copies the current user's sleep record from model.sleepDao.observeRecordsByName(model.userName)
 * into sleepDataStore as a SLEEP dashboard card. GetLastSleepCoroutine collects the flow into one
 * shared collector. Each non-null record is copied field by field, covering total, target, stage
 * values and score, and overwrites the stored card. Null emissions leave the card unchanged.
 */
package caldabex.reflex.sync

import app.dashboard.data.DashboardDataStore
import app.dashboard.data.sleepDataStore
import app.fitness.DashboardMyHealth
import api.request.Sleep
import caldabex.reflex.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

class GetLastSleepCoroutine(private val model: HomeViewModel) {

    /**
     * The constructor is private, so only the companion instance is used; the collector has no
     * fields, so one instance can serve every collection.
     */
    class LastSleepCollector private constructor() : FlowCollector<Sleep?> {

        override suspend fun emit(value: Sleep?) {
            if (value != null) {
                val sleepData = DashboardMyHealth.newBuilder()
                sleepData.setHealthType(DashboardMyHealth.HealthType.SLEEP)
                sleepData.setLastValue(value.totalSleep.toString())
                sleepData.setTimestamp(value.date.time)
                sleepData.setLastRecordUnit("hrs")
                sleepData.setTarget(value.target)
                sleepData.setDeep(value.deep)
                sleepData.setLight(value.light)
                sleepData.setAwake(value.awake)
                sleepData.setRem(value.rem)
                sleepData.setScore(value.score)
                // Each details key becomes one SleepSample in the card's sleep map, carrying its
                // duration as a Long and its sleep status.
                for (entry in value.details.entries) {
                    val detailsList = DashboardMyHealth.SleepSample.newBuilder()
                    detailsList.setDuration(entry.value.duration.toLong())
                    detailsList.setSleepStatus(entry.value.sleepStatus)
                    sleepData.putSleepMap(entry.key, detailsList.build())
                }
                DashboardDataStore.getInstance()
                val sleepHealth = sleepData.build()
                val context = DashboardDataStore.AppContext.get()
                context.sleepDataStore.updateData { sleepHealth }
            }
        }

        companion object {
            val instance = LastSleepCollector()
        }
    }

    /**
     * Returns Unit only when the flow completes; until then each emission goes through the shared
     * collector.
     */
    suspend fun GetLastSleepCoroutine(): Any {
        val flow = model.sleepDao.observeRecordsByName(model.userName)
        flow.collect(LastSleepCollector.instance)
        return Unit
    }
}
