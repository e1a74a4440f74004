/*
 * Saves all multisport sessions sent by the band, then completes the queued command, both within
 * one coroutine on handler.lazyValue, so the next command waits until the save call has returned.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import kotlinx.coroutines.launch as startCoroutine
import app.watch.Result
import app.watch.ResultListener
import app.dashboard.data.ReflexPreferences
import titan.commons.CoreMultiSport
import java.util.ArrayList
import java.util.Date

class AllMultiSportCallback(
    private val handler: SyncHandler,
    private val onComplete: DataSyncCommand
) : ResultListener<ArrayList<CoreMultiSport>> {

    override fun onResult(result: Result<ArrayList<CoreMultiSport>>) {

        handler.lazyValue.startCoroutine {

            // Status2 and any other non-Success result store nothing and leave the sync date
            // unchanged, but the command is still completed.
            if (result is Result.Status2) {
                // status updates carry no data to store
            } else if (result is Result.Success) {
                ReflexPreferences.setMultiSportSyncDate(Date())
                BandDataHelper.instance.saveAllMultiSport(result.result)
            }

            CommandQueue.instance.complete(onComplete)
        }
    }
}
