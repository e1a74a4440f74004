/*
 * Inside one block given to helper.dispatcher.tryToLaunchTask, saves successful step data and then
 * completes the sync command.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener
import titan.commons.CoreSteps

class Reflex3TodayStepsSyncListener(
    private val helper: Reflex3SyncHelper,
    private val syncResult: DataSyncCommand
) : ResultListener<CoreSteps> {

    override fun onResult(result: Result<CoreSteps>?) {
        helper.dispatcher.tryToLaunchTask {
            // Null or non-success results save nothing but still reach the completion below, so
            // the command is completed only once this block runs.
            when(result) {
                is Result.Success -> {
                    BandDataHelper.saveSteps(result.result)
                }
            }
            CommandQueue.instance.complete(syncResult)
        }

    }

}
