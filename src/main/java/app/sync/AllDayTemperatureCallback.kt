/*
 * Stores a day's temperature records when the band answers, then releases the command queue so the
 * next sync command can run. The work runs in a coroutine launched on handler.lazyValue, and the
 * queue is completed inside it, after the save call returns.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import kotlinx.coroutines.launch as startCoroutine
import app.watch.Result
import app.watch.ResultListener
import app.dashboard.data.ReflexPreferences
import app.core.model.TemperatureRecord
import java.util.ArrayList
import java.util.Date

class AllDayTemperatureCallback(
    private val handler: SyncHandler,
    private val onComplete: DataSyncCommand
) : ResultListener<ArrayList<TemperatureRecord>> {

    override fun onResult(r: Result<ArrayList<TemperatureRecord>>) {
        handler.lazyValue.startCoroutine {

            if (r is Result.Status2) {
                // status updates carry no data to store
            } else if (r is Result.Success) {
                // The sync date is the moment the result is handled, not a time taken from the
                // records.
                ReflexPreferences.setTempSyncDateInPrefs(Date())
                BandDataHelper.instance.saveAllDayTemperature(r.result)
            }

            CommandQueue.instance.complete(onComplete)
        }
    }
}
