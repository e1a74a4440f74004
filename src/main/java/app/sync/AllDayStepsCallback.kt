package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import kotlinx.coroutines.launch as startCoroutine
import app.watch.Result
import app.watch.ResultListener
import app.dashboard.data.ReflexPreferences
import titan.commons.CoreSteps
import java.util.Date

class AllDayStepsCallback(
    private val handler: SyncHandler,
    private val onComplete: DataSyncCommand,
    private val date: Date
) : ResultListener<ArrayList<CoreSteps>> {

    override fun onResult(result: Result<ArrayList<CoreSteps>>) {
        handler.lazyValue.startCoroutine {
            if (result is Result.Status2) {
                // status updates carry no data to store
            } else if (result is Result.Success) {
                // The stored steps date is the date given to this callback, not the time the reply
                // arrived.
                ReflexPreferences.stepsSyncDate = date
                BandDataHelper.instance.saveAllDaySteps(result.result)
            }

            // Completion is signalled inside the coroutine, after the save, so the next command
            // waits for the steps to be stored.
            CommandQueue.instance.complete(onComplete)
        }
    }
}
