package app.sync2

import app.bluetooth.comm.BluetoothCommManager

/**
 * Whether the band's data is being synced now: the band is ready and commands are still queued
 * (the rule SyncStateLiveData starts from).
 */
class SyncStatus {

    fun isSyncing(): Boolean {
        val manager = BluetoothCommManager.instance ?: return false
        return manager.isReady() && CommandQueue.instance.hasCommands()
    }

    companion object {
        @JvmField
        val instance = SyncStatus()
    }
}
