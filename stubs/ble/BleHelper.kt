package ble

import android.content.Context

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its helper for the band's
 * BLE link, one per application.
 */
class BleHelper private constructor(@JvmField val context: Context) {
    companion object {
        private var instance: BleHelper? = null

        @JvmStatic
        fun getInstance(context: Context): BleHelper =
            instance ?: BleHelper(context.applicationContext ?: context).also { instance = it }
    }
}
