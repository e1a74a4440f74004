/*
 * Saves a successful heart rate reading and then completes the sync command, both inside the block
 * handed to helper.dispatcher.tryToLaunchTask.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener
import titan.commons.CoreHeartRate

class TodayHeartRateSyncListener(
    private val helper: Reflex3SyncHelper,
    private val syncResult: DataSyncCommand
)
    : ResultListener<CoreHeartRate> {
    override fun onResult(result: Result<CoreHeartRate>?) {

        helper.dispatcher.tryToLaunchTask {
            // Other results, null included, skip the save, and completion still follows within the
            // same block.
            when (result) {
                is Result.Success -> BandDataHelper.saveHeartRate(result.result)
            }
            CommandQueue.instance.complete(syncResult)
        }
    }
}
