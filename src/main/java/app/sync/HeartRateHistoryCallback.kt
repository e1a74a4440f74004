/*
 * Saves a heart-rate history result from the band and completes the queued command.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import kotlinx.coroutines.launch as startCoroutine
import app.watch.Result
import app.watch.ResultListener
import titan.commons.CoreHeartRate

class HeartRateHistoryCallback(
    private val helper: Reflex3SyncHelper,
    private val onComplete: DataSyncCommand
) : ResultListener<CoreHeartRate> {

    override fun onResult(result: Result<CoreHeartRate>) {

        if (result is Result.Status2) {
            // status updates carry no data to store
        } else if (result is Result.Success) {
            helper.dispatcher.startCoroutine {
                BandDataHelper.instance.saveHeartRate(result.result)

            }
        }

        // Completion runs right after the save is launched on helper.dispatcher, so the next
        // command can start before the heart rate is stored.
        CommandQueue.instance.complete(onComplete)
    }
}
