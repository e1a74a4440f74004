/*
 * Saves a multi-sport record list from the device through BandDataHelper in a coroutine on the
 * handler's lazyValue scope, then completes its command in the CommandQueue.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener
import kotlinx.coroutines.launch
import titan.commons.CoreMultiSport

class AllDayMultiSportCallback(
    val handler: SyncHandler,
    val syncTarget: DataSyncCommand
) : ResultListener<ArrayList<CoreMultiSport>> {

    override fun onResult(d: Result<ArrayList<CoreMultiSport>>) {
        handler.lazyValue.launch {
            when (d) {
                is Result.Success -> {
                    BandDataHelper.instance.saveAllMultiSport(d.result)
                }
                is Result.Status2 -> {
                    //ignore
                }
            }
            // Also reached on Status2, and only after the save returns, so the queue advances once
            // per result.
            CommandQueue.instance.complete(syncTarget)
        }
    }

}
