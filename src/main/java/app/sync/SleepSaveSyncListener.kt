/*
 * Saves successful sleep data and then completes the sync command, both within the block passed to
 * helper.dispatcher.tryToLaunchTask, so the save comes before completion.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener
import titan.commons.CoreSleep

class SleepSaveSyncListener(
    private val helper: Reflex3SyncHelper,
    private val syncResult: DataSyncCommand
) : ResultListener<CoreSleep> {

    override fun onResult(result: Result<CoreSleep>?) {
        helper.dispatcher.tryToLaunchTask {
            // With a null or failed result nothing is saved, but the command is still completed.
            when (result) {
                is Result.Success -> BandDataHelper.saveSleep(result.result)
            }
            CommandQueue.instance.complete(syncResult)
        }
    }

}
