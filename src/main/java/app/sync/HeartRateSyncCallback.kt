/*
 * Saves a list of all-day heart-rate records from a device result in a coroutine on the handler's
 * lazyValue scope, then completes its command in the CommandQueue.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener
import kotlinx.coroutines.launch
import titan.commons.CoreHeartRate

class HeartRateSyncCallback(
    val handler: SyncHandler,
    val syncTarget: DataSyncCommand
) : ResultListener<ArrayList<CoreHeartRate>> {

    override fun onResult(d: Result<ArrayList<CoreHeartRate>>) {
        handler.lazyValue.launch {
            when (d) {
                is Result.Success -> {
                    d.result.let {
                        // The cast only changes the static element type; generic casts are
                        // unchecked at runtime, so the same list object is passed on.
                        BandDataHelper.instance.saveAllDayHeartRate(it as ArrayList<CoreHeartRate?>)
                    }
                }
                is Result.Status2 -> {
                    //ignore
                }
            }
            // Runs for both result kinds, after the save in the same coroutine.
            CommandQueue.instance.complete(syncTarget)
        }
    }

}
