/*
 * Saves a successful heart rate reading in a task launched through helper.api. It then queues a
 * HEART_RATE history-available command for the current device type and completes the sync command.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.sync2.SyncCommandType
import app.watch.Result
import app.watch.ResultListener
import titan.commons.CoreHeartRate

class HeartRateSaveSyncListener(
    private val helper: DeviceSync,
    private val syncResult: DataSyncCommand
): ResultListener<CoreHeartRate> {

    override fun onResult(result: Result<CoreHeartRate>?) {
        when (result) {
            is Result.Success -> helper.api.tryToLaunchTask { BandDataHelper.saveHeartRate(result.result) }
        }

        // This runs for every result, outside the save task, and enqueues the follow-up before
        // completing the current command.
        CommandQueue.instance.let { queue ->
            queue.enqueue(DataSyncCommand(SyncCommandType.HISTORY_AVAILABLE, helper.currentDeviceType(), "HEART_RATE"))
            queue.complete(syncResult)
        }
    }

}
