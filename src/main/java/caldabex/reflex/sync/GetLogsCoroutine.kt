/*
 * Fetches the log for the given date from model.repository and publishes it to model.logLiveData,
 * returning Unit once done.
 */
package caldabex.reflex.sync

import caldabex.reflex.viewmodel.MyCycleViewModel
import java.util.Date

class GetLogsCoroutine(private val model: MyCycleViewModel, private val date: Date) {

    suspend fun GetLogsCoroutine(): Any {
        model.logLiveData.value = model.repository.getLogByDate(date)
        return Unit
    }
}
