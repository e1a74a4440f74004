package com.yc.pedometer.sdk

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import ble.CommandCallback
import packet.PacketCallback
import java.util.ArrayDeque
import java.util.UUID

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its BLE service, which links
 * to a band of this family over Android's BluetoothGatt (Robolectric's shadows here). Once the
 * band's services are found it picks the band's write characteristic and its notify
 * characteristic by their properties (the tree names no UUIDs), turns the notifications on and
 * reports CONNECTED_STATUS (20); a dropped link is DISCONNECT_STATUS (19), and a band that does not
 * take the link within 10 s BLE_CONNECT_TIMEOUT (101). Each packet the app
 * hands it is written in turn, one per finished write. A band's notification is its answer as
 * the SDK reports it: byte 0 the SDK status, byte 1 the result (1 yes), and any bytes after them
 * the answer's data (a data answer, whose records the SDK keeps: ble.BleHelper.keep; the firmware
 * version and battery it keeps in its settings, prefs.Prefs); with none, a status change. The band's
 * sport records are told as the SDK counts them (onDataChanged): how many the band holds (90), then
 * each one kept (88), with the count kept so far and the count held.
 */
class BluetoothLeService(@JvmField val context: Context) {
    @JvmField var callback: CommandCallback? = null
    @JvmField var packetListener: PacketCallback? = null

    private val handler = Handler(Looper.getMainLooper())
    private val queue = ArrayDeque<ByteArray>()
    private var writing = false
    private var writeCharacteristic: BluetoothGattCharacteristic? = null

    /** Whether the band is linked: its characteristics found and its notifications on. */
    val isLinked: Boolean
        get() = writeCharacteristic != null

    /** Opens the link to the band at [macAddress]; false when Bluetooth is off or the address is bad. */
    fun connect(macAddress: String): Boolean {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        if (adapter == null || !adapter.isEnabled || !android.bluetooth.BluetoothAdapter.checkBluetoothAddress(macAddress)) return false
        gatt?.close()
        linkReset()
        gatt = adapter.getRemoteDevice(macAddress).connectGatt(context, false, gattCallback)
        handler.removeCallbacks(connectTimeout)
        handler.postDelayed(connectTimeout, 10_000L)
        return gatt != null
    }

    private val connectTimeout = Runnable {
        gatt?.close()
        gatt = null
        callback?.onStatusChange(false, 101)
    }

    /** Queues [data] for the band's write characteristic; false while no band is linked. */
    fun write(data: ByteArray): Boolean {
        if (writeCharacteristic == null) return false
        queue.add(data)
        if (!writing) writeNext()
        return true
    }

    private fun writeNext() {
        val next = queue.poll()
        val link = gatt
        val characteristic = writeCharacteristic
        writing = next != null && link != null && characteristic != null
        if (writing) {
            @Suppress("DEPRECATION")
            characteristic!!.value = next
            @Suppress("DEPRECATION")
            writing = link!!.writeCharacteristic(characteristic)
        }
    }

    private fun linkReset() {
        queue.clear()
        writing = false
        writeCharacteristic = null
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(link: BluetoothGatt, status: Int, newState: Int) {
            handler.post {
                handler.removeCallbacks(connectTimeout)
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    link.discoverServices()
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    linkReset()
                    callback?.onStatusChange(false, 19)
                }
            }
        }

        override fun onServicesDiscovered(link: BluetoothGatt, status: Int) {
            handler.post {
                val all = link.services.flatMap { it.characteristics }
                val write = all.firstOrNull { it.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0 }
                val notify = all.firstOrNull { it.properties and (BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0 }
                if (status != BluetoothGatt.GATT_SUCCESS || write == null || notify == null) {
                    link.disconnect()
                    return@post
                }
                link.setCharacteristicNotification(notify, true)
                val config = notify.getDescriptor(CLIENT_CONFIG)
                @Suppress("DEPRECATION")
                if (config != null && config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) && link.writeDescriptor(config)) return@post
                linked(write)
            }
        }

        override fun onDescriptorWrite(link: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            val write = link.services.flatMap { it.characteristics }
                .firstOrNull { it.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0 }
            if (write != null) handler.post { linked(write) }
        }

        override fun onCharacteristicWrite(link: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            handler.post {
                callback?.onWriteStatus(status)
                writing = false
                writeNext()
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(link: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            @Suppress("DEPRECATION")
            val answer = characteristic.value?.clone() ?: return
            handler.post { answered(answer) }
        }
    }

    private fun linked(write: BluetoothGattCharacteristic) {
        writeCharacteristic = write
        callback?.onStatusChange(true, 20)
    }

    /** Hands the band's answer to the SDK callback: a data answer when it carries data, else a status. */
    private fun answered(answer: ByteArray) {
        if (answer.size < 2) return
        val status = answer[0].toInt() and 0xFF
        val result = answer[1].toInt() != 0
        // The band's firmware version (7: its text) and battery (10: its percent): the SDK keeps them
        // in its settings, where the band commands read them, and reports the read as a status.
        if (answer.size > 2 && (status == 7 || status == 10)) {
            val kept = prefs.Prefs.of(context).preferences.edit()
            if (status == 7) kept.putString("img_local_version", String(answer, 2, answer.size - 2, Charsets.US_ASCII))
            else kept.putInt("ble_battery_value", answer[2].toInt() and 0xFF)
            kept.apply()
            callback?.onStatusChange(result, status)
        } else if (answer.size > 2) {
            val data = answer.copyOfRange(2, answer.size)
            // The band's feature lists, which it reports when the link is opened (0xD5).
            if (status == 0xD5) features.CalendarDefaults.keep(context, data)
            ble.BleHelper.getInstance(context).keep(status, data)
            if (status == 90) {
                sportsHeld = data[0].toInt() and 0xFF
                sportsKept = 0
            }
            if (status == 88) sportsKept++
            if (status == 90 || status == 88) callback?.onDataChanged(status, sportsKept, sportsHeld, null)
            else callback?.onDataResult(result, status, data)
        } else {
            callback?.onStatusChange(result, status)
        }
    }

    /** The sport records the band said it holds in its current read, and how many of them came. */
    private var sportsHeld = 0
    private var sportsKept = 0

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

        private val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
