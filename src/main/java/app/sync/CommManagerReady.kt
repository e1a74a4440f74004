package app.sync

import app.bluetooth.comm.BluetoothCommManager

/** Whether the band takes commands (isReady()), in the property form the sync helpers read it by. */
val BluetoothCommManager.isReady: Boolean
    get() = isReady()
