/*
 * Handles the band's reply to an all-day sleep request: in a coroutine on syncer.lazyValue, a
 * Success result sets the sleep sync date and saves the sleep list, and the request is completed
 * on every outcome.
 */
package app.sync

import app.dashboard.data.ReflexPreferences
import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener
import kotlinx.coroutines.launch
import titan.commons.CoreSleep
import java.util.Date

class AllDaySleepCallback(
    val syncer: SyncHandler,
    val date: Date,
    val request: DataSyncCommand
) : ResultListener<ArrayList<CoreSleep>> {
    override fun onResult(result: Result<ArrayList<CoreSleep>>) {
        syncer.lazyValue.launch {
            if (result !is Result.Status2 && result is Result.Success) {
                // Uses the date passed in at construction, not the moment the reply arrived.
                ReflexPreferences.sleepSyncDate = date
                BandDataHelper.instance.saveAllDaySleep(result.result)
            }
            CommandQueue.instance.complete(request)
        }
    }
}
