/*
 * Saves a distance-and-calories result when it is an RSDistanceCalorie, then uses the helper's
 * shared request counter to enqueue further STEPS, SPO2 and DISTANCE_CALORIES commands plus a
 * final END_SYNC before completing its own command.
 */
package app.sync

import app.ble.RSDistanceCalorie
import app.core.model.DeviceModel
import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.sync2.SyncCommandType
import app.watch.Result
import app.watch.ResultListener
import kotlinx.coroutines.launch
import titan.commons.CoreSteps

class DistanceCaloriesCallback(
    val helper: DeviceSyncManager,
    val syncTarget: DataSyncCommand
) : ResultListener<CoreSteps> {

    /**
     * The save runs in a launched coroutine, but everything after the when block runs
     * synchronously, so the queue can advance before the save ends.
     */
    override fun onResult(d: Result<CoreSteps>) {
        when (d) {
            is Result.Success -> {
                helper.mainDispatcher.launch {
                    // Any other CoreSteps result is dropped.
                    if (d.result is RSDistanceCalorie) {
                        BandDataHelper.instance.saveDistanceAndCalories(d.result)
                    }
                }
            }
            is Result.Status2 -> {
                //ignore
            }
        }

        //decrement the pending count, queueing the next requests for each remaining one
        if (helper.requestCounter.get() > 0) {

            // Drains the counter to zero in this one call, enqueueing three commands tagged with
            // each value left after a decrement. Example: counter 3 gives sets tagged "2" and "1",
            // then stops at 0.
            while (helper.requestCounter.decrementAndGet() != 0) {
                val count = helper.requestCounter.get()
                //post a new request
                CommandQueue.instance.enqueue(
                    DataSyncCommand(
                        SyncCommandType.STEPS,
                        DeviceModel.REFLEX_SLAY,
                        count.toString()
                    )
                )
                CommandQueue.instance.enqueue(
                    DataSyncCommand(
                        SyncCommandType.SPO2,
                        DeviceModel.REFLEX_SLAY,
                        count.toString()
                    )
                )
                CommandQueue.instance.enqueue(
                    DataSyncCommand(
                        SyncCommandType.DISTANCE_CALORIES,
                        DeviceModel.REFLEX_SLAY,
                        count.toString()
                    )
                )
            }
            // A counter that started at 1 enqueues only END_SYNC here; a counter of 0 or less
            // skips the whole block.
            if (helper.requestCounter.get() == 0) {
                CommandQueue.instance.enqueue(
                    DataSyncCommand(
                        SyncCommandType.END_SYNC,
                        DeviceModel.REFLEX_SLAY,
                        null
                    )
                )
            }
        }
        CommandQueue.instance.complete(syncTarget)
    }

}
