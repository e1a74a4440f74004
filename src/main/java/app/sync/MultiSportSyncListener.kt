/*
 * Hands a successful multi-sport result to BandDataHelper through
 * helper.dispatcher.tryToLaunchTask, then completes the sync command.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener
import titan.commons.CoreMultiSport

class MultiSportSyncListener(
    private val helper: Reflex3SyncHelper,
    private val syncResult: DataSyncCommand
) : ResultListener<CoreMultiSport> {

    override fun onResult(result: Result<CoreMultiSport>?) {
        when (result) {
            is Result.Success -> helper.dispatcher.tryToLaunchTask { BandDataHelper.saveMultiSport(result.result) }
        }
        // This is called directly rather than in the task, so the command completes for every
        // result, whether or not the save has run yet.
        CommandQueue.instance.complete(syncResult)
    }

}
