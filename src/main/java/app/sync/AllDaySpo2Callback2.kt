/*
 * Saves all-day SpO2 records from a device result in a coroutine on the handler's lazyValue scope
 * and completes its command in the CommandQueue.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener
import kotlinx.coroutines.launch
import titan.commons.CoreSp02

class AllDaySpo2Callback2(
    val handler: SyncHandler,
    val syncTarget: DataSyncCommand
) : ResultListener<ArrayList<CoreSp02>> {

    override fun onResult(d: Result<ArrayList<CoreSp02>>) {
        handler.lazyValue.launch {
            when (d) {
                is Result.Success -> {
                    BandDataHelper.instance.saveAllDaySpo2(d.result)
                }
                is Result.Status2 -> {
                    //ignore
                }
            }
        }
        // Called outside the launched coroutine, so the command completes without waiting for the
        // save to finish.
        CommandQueue.instance.complete(syncTarget)
    }

}
