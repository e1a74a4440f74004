/*
 * Saves one SpO2 reading from the band: a Success result whose value is an RSSpO2 is stored from a
 * coroutine on helper.mainDispatcher, and the request is completed at once without waiting for
 * that save.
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

class SpO2DataCallback(val helper: DeviceSyncManager, val request: DataSyncCommand) : ResultListener<CoreSp02> {
    override fun onResult(result: Result<CoreSp02>) {
        if (result !is Result.Status2 && result is Result.Success) {
            result.result.let {
                helper.mainDispatcher.launch {
                    // A value of any other CoreSp02 type is silently skipped.
                    if (it is RSSpO2) {
                        BandDataHelper.instance.saveSpo2(it)
                    }
                }
            }
        }
        CommandQueue.instance.complete(request)
    }
}
