/*
 * Handles the band's reply to an all-day blood pressure request inside a coroutine on
 * syncer.lazyValue: a Success result records the current time as the blood pressure sync date and
 * saves the list, then the queued request is completed.
 */
package app.sync

import app.core.model.BloodPressure
import app.dashboard.data.ReflexPreferences
import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener
import kotlinx.coroutines.launch
import java.util.Date

class AllDayBloodPressureCallback(val syncer: SyncHandler, val request: DataSyncCommand) : ResultListener<ArrayList<BloodPressure>> {
    override fun onResult(result: Result<ArrayList<BloodPressure>>) {
        syncer.lazyValue.launch {
            if (result !is Result.Status2 && result is Result.Success) {
                ReflexPreferences.setBloodPressureSyncDate(Date())
                BandDataHelper.instance.saveAllDayBloodPressure(result.result)
            }
            // Completion runs on every outcome, so the queue moves on even when nothing was saved.
            CommandQueue.instance.complete(request)
        }
    }
}
