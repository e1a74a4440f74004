/*
 * Stores one historical SpO2 reading: on a Success result an RSSpO2 value is saved from a
 * coroutine launched on helper.mainDispatcher, while the request is completed right away for every
 * outcome, before the save finishes.
 */
package app.sync

import app.ble.RSSpO2
import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener
import kotlinx.coroutines.launch
import titan.commons.CoreSp02

class SpO2HistoryCallback(val helper: DeviceSyncManager, val request: DataSyncCommand) : ResultListener<CoreSp02> {
    override fun onResult(result: Result<CoreSp02>) {
        if (result !is Result.Status2 && result is Result.Success) {
            result.result.let {
                helper.mainDispatcher.launch {
                    // The type check runs inside the coroutine; a non-RSSpO2 value is ignored.
                    if (it is RSSpO2) {
                        BandDataHelper.instance.saveSpo2(it)
                    }
                }
            }
        }
        CommandQueue.instance.complete(request)
    }
}
