/*
 * Handles a combined daily record from the band: only a result that is a CoreSleep2 is stored, as
 * steps, sleep and heart rate in turn, inside a coroutine on helper.mainDispatcher.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import kotlinx.coroutines.launch as startCoroutine
import app.watch.Result
import app.watch.ResultListener
import app.core.model.CoreSleep2
import titan.commons.CoreSteps

class SleepHeartRateHistoryCallback(
    private val helper: DeviceSyncManager,
    private val onComplete: DataSyncCommand
) : ResultListener<CoreSteps> {

    override fun onResult(r: Result<CoreSteps>) {

        if (r is Result.Status2) {
            // Status updates are only printed to standard output.
            val status = "Daily record status: " + r.status
            println(status)
        } else if (r is Result.Success) {
            helper.mainDispatcher.startCoroutine {
                r.run {
                    if (result is CoreSleep2) {
                        BandDataHelper.instance.saveSteps(result)
                        BandDataHelper.instance.saveSleeps(result)
                        BandDataHelper.instance.saveHeartRate(result)
                    }

                }
            }

        }

        // Completes the command without waiting for the launched saves to finish.
        CommandQueue.instance.complete(onComplete)
    }

}
