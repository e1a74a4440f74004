/*
 * Saves successful step data in a task launched via helper.dispatcher and completes the sync
 * command directly in onResult.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener
import titan.commons.CoreSteps

class StepsSyncListener(
    private val helper: Reflex3SyncHelper,
    private val syncResult: DataSyncCommand
) : ResultListener<CoreSteps> {

    override fun onResult(result: Result<CoreSteps>?) {
        // Only a success launches the save. The completion below runs for every result, including
        // null, and sits outside the task.
        if (result is Result.Success) {
            helper.dispatcher.tryToLaunchTask {
                BandDataHelper.saveSteps(result.result)
            }
        }
        CommandQueue.instance.complete(syncResult)
    }

}
