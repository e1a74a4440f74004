package com.yc.pedometer.sdk

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): the operator of its BLE
 * service. No band of this family is here, so the service is never bound: bleService stays null,
 * connect answers false and the app's manager sees no band.
 */
class BLEServiceOperate(@JvmField val context: Context) {
    @JvmField var bleService: BluetoothLeService? = null
    @JvmField var bound = false
    @JvmField var serviceStatusCallback: ServiceStatusCallback? = null
    @JvmField val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            bound = true
            serviceStatusCallback?.onServiceStatus(ServiceStatusCallback.SERVICE_BOUND)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            bound = false
            bleService = null
        }
    }

    fun connect(macAddress: String): Boolean = bleService?.connect(macAddress) ?: false

    fun disConnect() {
        bleService?.disconnect()
    }

    companion object {
        /** The shared operator; the app creates it and drops it when it unbinds. */
        @JvmField var instance: BLEServiceOperate? = null
    }
}
