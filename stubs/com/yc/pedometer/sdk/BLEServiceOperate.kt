package com.yc.pedometer.sdk

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): the operator of its BLE
 * service. The service runs in the app's process here: it is made with the operator, so it is
 * bound from the start (bound, bleService), and connect opens its link to the band.
 */
class BLEServiceOperate(@JvmField val context: Context) {
    @JvmField var bleService: BluetoothLeService? = BluetoothLeService(context)
    @JvmField var bound = true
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
