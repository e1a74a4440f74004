/*
 * Saves one multi-sport record from a device result on the Reflex3SyncHelper's dispatcher and
 * completes its command in the CommandQueue.
 */
package app.sync

import app.sync2.BandDataHelper
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.watch.Result
import app.watch.ResultListener
import kotlinx.coroutines.launch
import titan.commons.CoreMultiSport

class MultiSportCallback(
    val handler: Reflex3SyncHelper,
    val syncTarget: DataSyncCommand
) : ResultListener<CoreMultiSport> {

    override fun onResult(d: Result<CoreMultiSport>) {
        when (d) {
            is Result.Success -> {
                handler.dispatcher.launch {
                    BandDataHelper.instance.saveV3MultiSport(d.result)
                }
            }
            is Result.Status2 -> {
                //ignore
            }
        }
        // Runs synchronously for both result kinds, without waiting for the launched save to
        // finish.
        CommandQueue.instance.complete(syncTarget)
    }
}
