/*
 * Saves all-day step records from a device result in a coroutine on the handler's lazyValue scope,
 * then completes the matching command in the CommandQueue.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener
import kotlinx.coroutines.launch
import titan.commons.CoreSteps

class AllDayStepsCallback2(
    val handler: SyncHandler,
    val syncTarget: DataSyncCommand
) : ResultListener<ArrayList<CoreSteps>> {

    override fun onResult(d: Result<ArrayList<CoreSteps>>) {
        handler.lazyValue.launch {
            when (d) {
                is Result.Success -> {
                    d.result.let {
                        BandDataHelper.instance.saveAllDaySteps(it)
                    }
                }
                is Result.Status2 -> {
                    //ignore
                }
            }
            // Runs for both result kinds, after the save in the same coroutine, so the queue only
            // advances once the steps are stored.
            CommandQueue.instance.complete(syncTarget)
        }
    }
}
