/*
 * Handles the band's reply to an all-day SpO2 request: within a coroutine on syncer.lazyValue, a
 * Success result sets the SpO2 sync date to now and saves the readings, and the request is
 * completed in every case.
 */
package app.sync

import app.dashboard.data.ReflexPreferences
import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener
import kotlinx.coroutines.launch
import titan.commons.CoreSp02
import java.util.Date

class AllDaySpo2Callback(val syncer: SyncHandler, val request: DataSyncCommand) : ResultListener<ArrayList<CoreSp02>> {
    override fun onResult(result: Result<ArrayList<CoreSp02>>) {
        syncer.lazyValue.launch {
            if (result !is Result.Status2 && result is Result.Success) {
                ReflexPreferences.setSpo2SyncDate(Date())
                BandDataHelper.instance.saveAllDaySpo2(result.result)
            }
            // Completion follows the save in the same coroutine, so the queue is released only
            // after the save call returns.
            CommandQueue.instance.complete(request)
        }
    }
}
