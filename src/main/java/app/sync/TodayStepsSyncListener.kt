/*
 * Saves today's steps from a successful result and passes StepsSleepData results to the helper's
 * event queue. When that queue was empty, it also starts a device sync. Every result then leads to
 * a STEPS history-available command and completion of this one.
 */
package app.sync

import app.core.model.StepsSleepData
import app.core.model.StepsModel
import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.sync2.SyncCommandType
import app.watch.Result
import app.watch.ResultListener
import titan.commons.CoreSteps

class TodayStepsSyncListener(
    private val helper: DeviceSync,
    private val syncResult: DataSyncCommand
) : ResultListener<CoreSteps> {

    override fun onResult(result: Result<CoreSteps>?) {
        when (result) {
            is Result.Success -> {
                helper.api.tryToLaunchTask {
                    // StepsModel results (the basic bands' parsers) are saved; StepsSleepData ones
                    // are saved and forwarded.
                    if (result.result is StepsModel) BandDataHelper.saveSteps(result.result)
                    // Results that are not StepsSleepData stop here, so they are never queued.
                    if (result.result !is StepsSleepData) return@tryToLaunchTask
                    BandDataHelper.saveSteps(result.result)
                    // Start a device sync only if nothing was queued before
                    if (helper.eventQueue.isNullOrEmpty()) {
                        helper.eventQueue.add(result.result)
                        helper.launchDeviceSync()
                    } else {
                        helper.eventQueue.add(result.result)
                    }
                }
            }
        }

        // This runs outside the launched task for any result, including null or failure, and
        // enqueues the follow-up before completing this command.
        CommandQueue.instance.let { queue ->
            queue.enqueue(DataSyncCommand(SyncCommandType.HISTORY_AVAILABLE, helper.currentDeviceType(), "STEPS"))
            queue.complete(syncResult)
        }
    }

}
