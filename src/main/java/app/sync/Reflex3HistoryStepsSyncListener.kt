package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener
import titan.commons.CoreSteps

/** The Reflex 3's stored steps history: saved like today's steps, then the command completes. */
class Reflex3HistoryStepsSyncListener(
    private val helper: Reflex3SyncHelper,
    private val syncResult: DataSyncCommand
) : ResultListener<CoreSteps> {

    override fun onResult(result: Result<CoreSteps>?) {
        helper.dispatcher.tryToLaunchTask {
            if (result is Result.Success) {
                BandDataHelper.saveSteps(result.result)
            }
            CommandQueue.instance.complete(syncResult)
        }
    }
}
