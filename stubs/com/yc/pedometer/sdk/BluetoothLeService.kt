package com.yc.pedometer.sdk

import android.bluetooth.BluetoothGatt
import ble.CommandCallback
import packet.PacketCallback

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its BLE service, which talks
 * to a band of this family. No such band is here: it connects to none.
 */
class BluetoothLeService {
    @JvmField var callback: CommandCallback? = null
    @JvmField var packetListener: PacketCallback? = null

    fun connect(macAddress: String): Boolean = false

    /** How long, in ms, the service waits for the band's answer to each request kind. */
    @JvmField val answerTimeouts = HashMap<Int, Int>()

    /** Sets how long the service waits for the answer to [kind] (the SDK's obfuscated name). */
    fun S(timeoutMillis: Int, kind: Int) {
        answerTimeouts[kind] = timeoutMillis
    }

    fun disconnect() {
        gatt?.disconnect()
    }

    companion object {
        /** The SDK's link to the band, shared by its service. */
        @JvmField var gatt: BluetoothGatt? = null
    }
}
