/*
 * Copies the Stress record from model.weightDao.observeLatest(model.userName) into stressDataStore
 * as a STRESS dashboard card holding maxStress and the record's date. One shared, stateless
 * collector handles every emission. Null emissions are ignored, and each non-null one overwrites
 * the stored card.
 */
package caldabex.reflex.sync

import app.dashboard.data.DashboardDataStore
import app.dashboard.data.stressDataStore
import app.fitness.DashboardMyHealth
import api.request.Stress
import caldabex.reflex.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

class GetLastStressCoroutine(private val model: HomeViewModel) {

    class LastStressCollector private constructor() : FlowCollector<Stress?> {

        override suspend fun emit(value: Stress?) {
            if (value != null) {
                DashboardDataStore.getInstance()
                val stressData = DashboardMyHealth.newBuilder()
                stressData.setHealthType(DashboardMyHealth.HealthType.STRESS)
                // maxStress is the displayed value, shown with an empty unit.
                stressData.setLastValue(value.maxStress.toString())
                stressData.setTimestamp(value.date.time)
                stressData.setLastRecordUnit("")
                val stressHealth = stressData.build()
                val context = DashboardDataStore.AppContext.get()
                context.stressDataStore.updateData { stressHealth }
            }
        }

        companion object {
            val instance = LastStressCollector()
        }
    }

    /**
     * Suspends while the flow emits, returning Unit only after collection ends.
     */
    suspend fun GetLastStressCoroutine(): Any {
        val flow = model.weightDao.observeLatest(model.userName)
        flow.collect(LastStressCollector.instance)
        return Unit
    }
}
