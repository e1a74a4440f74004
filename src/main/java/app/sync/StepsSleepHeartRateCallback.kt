/*
 * Stores the band's combined steps, sleep and heart rate reply: a Success result whose value is a
 * CoreSleep2 is saved once per kind from a coroutine on helper.mainDispatcher. The request is
 * completed immediately after launching, on every outcome.
 */
package app.sync

import app.core.model.CoreSleep2
import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener
import kotlinx.coroutines.launch
import titan.commons.CoreSteps

class StepsSleepHeartRateCallback(val helper: DeviceSyncManager, val request: DataSyncCommand) : ResultListener<CoreSteps> {
    override fun onResult(result: Result<CoreSteps>) {
        if (result !is Result.Status2 && result is Result.Success) {
            result.result.let {
                helper.mainDispatcher.launch {
                    if (it is CoreSleep2) {
                        // The three saves run in this order within one coroutine, each starting
                        // after the previous call returns.
                        BandDataHelper.instance.saveSteps(it)
                        BandDataHelper.instance.saveSleeps(it)
                        BandDataHelper.instance.saveHeartRate(it)
                    }
                }
            }
        }
        CommandQueue.instance.complete(request)
    }
}
