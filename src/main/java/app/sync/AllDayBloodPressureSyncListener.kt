/*
 * Saves a successful all-day blood pressure list, then completes the sync command, both inside the
 * block given to helper.lazyValue.tryToLaunchTask.
 */
package app.sync

import app.core.model.BloodPressure as BloodPressureData
import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener

class AllDayBloodPressureSyncListener(
    private val helper: SyncHandler,
    private val syncResult: DataSyncCommand
): ResultListener<ArrayList<BloodPressureData>> {

    override fun onResult(result: Result<ArrayList<BloodPressureData>>?) {
        helper.lazyValue.tryToLaunchTask {
            // A null or non-success result matches no branch, so nothing is saved, yet the command
            // below is still completed.
            when (result) {
                is Result.Success -> BandDataHelper.saveAllDayBloodPressure(result.result)
            }

            CommandQueue.instance.complete(syncResult)
        }
    }

}
