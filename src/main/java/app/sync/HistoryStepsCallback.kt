/*
 * Handles one day's step history: it stores the data, feeds step-and-sleep results into the device
 * sync event queue, and moves the steps sync date forward. Storage and bookkeeping run in a
 * coroutine on helper.api, while the queued command is completed as soon as that coroutine is
 * launched.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import kotlinx.coroutines.launch as startCoroutine
import app.util2.startOfDay
import app.watch.Result
import app.watch.ResultListener
import app.dashboard.data.ReflexPreferences
import app.logging.logD
import app.core.model.StepsSleepData
import app.core.model.StepsModel
import titan.commons.CoreSteps
import java.util.Date

class HistoryStepsCallback(
    private val helper: DeviceSync,
    private val onComplete: DataSyncCommand,
    private val date: Date
) : ResultListener<CoreSteps> {

    override fun onResult(result: Result<CoreSteps>) {

        if (result is Result.Status2) {
            // status updates carry no data to store
        } else if (result is Result.Success) {
            helper.api.startCoroutine {
                (result.result as? StepsModel)?.let { BandDataHelper.instance.saveSteps(it) }
                (result.result as? StepsSleepData)?.also {
                    BandDataHelper.instance.saveSteps(it)

                    // the first queued entry starts the device sync
                    val isEmpty = helper.eventQueue.isNullOrEmpty()
                    // Only a result that lands in a null or empty queue calls launchDeviceSync;
                    // later results are only appended.
                    if (isEmpty) {
                        helper.apply {
                            eventQueue.add(result.result)
                            launchDeviceSync(this@HistoryStepsCallback.helper)
                        }
                    } else {
                        helper.eventQueue.add(result.result)
                    }
                }


                helper.apply {
                    syncedDates.remove(date.startOfDay())
                    // The date becomes the earliest day still pending, or the current time once
                    // none remain; for example, with days D1 < D2 pending, finishing D1 stores D2,
                    // and then finishing D2 stores now.
                    ReflexPreferences.stepsSyncDate = (
                        if (syncedDates.isEmpty()) {
                            Date()
                        } else syncedDates.minOrNull() ?: Date()
                    )
                    logD("""SharedPreference.stepsSyncedUntil = ${ReflexPreferences.stepsSyncDate}""")
                }


            }

        }

        CommandQueue.instance.complete(onComplete)
    }
}
