/*
 * Saves all-day sleep records from a device result in a coroutine on the handler's lazyValue
 * scope, then completes the matching command so the CommandQueue can move on.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener
import kotlinx.coroutines.launch
import titan.commons.CoreSleep

class AllDaySleepCallback2(
    val handler: SyncHandler,
    val syncTarget: DataSyncCommand
) : ResultListener<ArrayList<CoreSleep>> {

    override fun onResult(d: Result<ArrayList<CoreSleep>>) {
        handler.lazyValue.launch {
            when (d) {
                is Result.Success -> {
                    d.result.let {
                        BandDataHelper.instance.saveAllDaySleep(it)
                    }
                }
                is Result.Status2 -> {
                    //ignore
                }
            }
            // Runs for both result kinds, after the save in the same coroutine, so the next
            // command never starts before this save returns.
            CommandQueue.instance.complete(syncTarget)
        }
    }
}
