package com.yc.pedometer.sdk

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): told of the SDK's BLE
 * service's status (SERVICE_BOUND once it is bound).
 */
fun interface ServiceStatusCallback {
    fun onServiceStatus(status: Int)

    companion object {
        const val SERVICE_BOUND = 1
    }
}
