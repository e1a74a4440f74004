/*
 * Loads every cycle from model.repository, publishes the list to model.cyclesLiveData, and then
 * hands a FirstAndLastDateLoader to CommonUtils.startCoroutine on model.scope.
 */
package caldabex.reflex.sync

import app.util2.CommonUtils
import caldabex.reflex.viewmodel.MyCycleViewModel

class GetMyCycleFullDataCoroutine(private val model: MyCycleViewModel) {

    suspend fun GetMyCycleFullDataCoroutine(): Any {
        val cyclesList = model.repository.getAll()
        model.cyclesLiveData.value = cyclesList
        // Starts FirstAndLastDateLoader only after the cycle list has been published.
        CommonUtils.startCoroutine(
            model.scope,
            null,
            FirstAndLastDateLoader(model, null),
            3
        )
        return Unit
    }
}
