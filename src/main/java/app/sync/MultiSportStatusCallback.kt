/*
 * Walks the band's multi-sport records one at a time: each Success saves the record and queues a
 * MULTI_SPORT_DATA request for the next index, while a Status2 reply queues CLEAR_MULTI_SPORT and
 * requests no further record. The current request is completed in every case.
 */
package app.sync

import app.core.model.DeviceModel
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.sync2.BandDataHelper
import app.sync2.SyncCommandType
import app.watch.Result
import app.watch.ResultListener
import app.core.model.DayData
import kotlinx.coroutines.launch
import titan.commons.CoreMultiSport

class MultiSportStatusCallback(val helper: DeviceSyncManager, val count: Int, val request: DataSyncCommand) : ResultListener<CoreMultiSport> {
    override fun onResult(result: Result<CoreMultiSport>) {
        if (result is Result.Status2) {
            CommandQueue.instance.enqueue(DataSyncCommand(SyncCommandType.CLEAR_MULTI_SPORT, DeviceModel.REFLEX_SLAY, null))
        } else if (result is Result.Success) {
            // Only a DayData record is saved; any other type is dropped, yet the next index is
            // still requested, e.g. count 2 queues "3".
            result.result.let {
                // The save runs in a launched coroutine, so the next request is queued and this
                // one completed without waiting for it.
                helper.mainDispatcher.launch {
                    if (it is DayData) {
                        BandDataHelper.instance.saveMultiSport(it)
                    }
                }
            }
            // request the next multi-sport record
            CommandQueue.instance.enqueue(DataSyncCommand(SyncCommandType.MULTI_SPORT_DATA, DeviceModel.REFLEX_SLAY, (count + 1).toString()))
        }
        CommandQueue.instance.complete(request)
    }
}
