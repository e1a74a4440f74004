/*
 * Handles the band's reply to an all-day heart rate request inside a coroutine on
 * syncer.lazyValue: a Success result stamps the current time through setSleepSyncDateNonNull and
 * saves the list, and the request is then completed whatever the outcome.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.dashboard.data.ReflexPreferences
import app.watch.Result
import app.watch.ResultListener
import kotlinx.coroutines.launch
import titan.commons.CoreHeartRate
import java.util.Date

class AllDayHeartRateCallback(val syncer: SyncHandler, val request: DataSyncCommand) : ResultListener<ArrayList<CoreHeartRate>> {
    override fun onResult(result: Result<ArrayList<CoreHeartRate>>) {
        syncer.lazyValue.launch {
            if (result !is Result.Status2 && result is Result.Success) {
                ReflexPreferences.setSleepSyncDateNonNull(Date())
                // The cast only relabels the element type as nullable; no element is checked or
                // converted.
                BandDataHelper.instance.saveAllDayHeartRate(result.result as ArrayList<CoreHeartRate?>)
            }
            CommandQueue.instance.complete(request)
        }
    }
}
