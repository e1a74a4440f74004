/*
 * Saves a heart-rate result for one requested day and records that day in preferences before
 * completing the queued command.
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
import titan.commons.CoreHeartRate
import java.util.Date

class HeartRateHistoryDateCallback(
    private val helper: DeviceSync,
    private val date: Date,
    private val onComplete: DataSyncCommand
) : ResultListener<CoreHeartRate> {

    override fun onResult(result: Result<CoreHeartRate>) {

        if (result is Result.Status2) {
            // status updates carry no data to store
        } else if (result is Result.Success) {
            helper.api.startCoroutine {
                BandDataHelper.instance.saveHeartRate(result.result)
            }
            // This is written straight away, before the launched save on helper.api has run; the
            // day is truncated by startOfDay and stored through the sleep sync-date setter.
            ReflexPreferences.setSleepSyncDateNonNull(date.startOfDay())
        }

        CommandQueue.instance.complete(onComplete)
    }
}
