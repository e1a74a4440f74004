package app.watch

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.bluetooth.comm.BluetoothCommManager
import app.bluetooth2.BandResult
import app.bluetooth2.BleDevice
import app.bluetooth2.ConnectionState
import app.bluetooth2.PeripheralCallbacks
import app.bluetooth2.ProductInfo
import app.bluetooth2.ResponseAction
import app.core.model.AppEventBus
import app.dispatch.DispatchRunnable
import app.logging.LogLevel
import app.logging.Logger2
import com.google.gson.Gson
import titan.commons.BandState
import titan.commons.BandStateReceiverData
import titan.commons.DeviceStateReceiverData
import titan.core.bluetooth.AboutBand
import titan.core.bluetooth.DeviceConfig
import titan.core.bluetooth.NewSettings
import java.util.UUID

/**
 * The link to one BLE band (the models that need no vendor SDK): its peripheral, the
 * characteristics found on it under "service|characteristic" keys, and its connection and activity
 * state, published on AppEventBus as BandManager does for the SDK bands.
 */
class BandController(@JvmField val context: Context, val peripheral: BleDevice) {
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var bandState: BandState = BandState.NONE
    @JvmField var connectionState: ConnectionState = ConnectionState.STATE_DISCONNECTED
    @JvmField var connected = false
    @JvmField var peripheralReady = false
    @JvmField val characteristics = HashMap<String, BluetoothGattCharacteristic>()
    @JvmField val callback = BandStateListener()
    // DispatchRunnable's last branch: sets the notifications again and re-posts itself each minute.
    @JvmField val commandDispatcher = DispatchRunnable(this, 29)

    // One listener follows both the link and the band's readiness; the central's callbacks act
    // only while they are set.
    @JvmField var connectionListener: PeripheralCallbacks? = PeripheralListener()
    @JvmField var readyListener: PeripheralCallbacks? = connectionListener

    init {
        peripheral.peripheralCallbacks = connectionListener
    }

    val bonded: Boolean
        get() = peripheral.device.bondState == BluetoothDevice.BOND_BONDED

    /** The model's config file, read once; null when it can't be read. */
    private val deviceConfig: DeviceConfig? by lazy {
        try {
            val fileName = BluetoothCommManager.getInstance().configFileName()
            context.assets.open(fileName).use { Gson().fromJson(it.reader(), DeviceConfig::class.java) }
        } catch (e: Exception) {
            Logger2.log("band config not loaded: ${e.message}", LogLevel.ERROR)
            null
        }
    }

    val newSettings: NewSettings?
        get() = deviceConfig?.new_settings

    val aboutBand: AboutBand?
        get() = deviceConfig?.aboutBand

    fun product(): DeviceConfig? = deviceConfig

    fun productInfo(): ProductInfo? = peripheral.productCode ?: peripheral.initialProfile

    /**
     * Hands the band to the central as its current peripheral and starts the connect, which the
     * central repeats until the link is up.
     */
    fun attach(central: BandResult) {
        central.currentPeripheral = peripheral
        central.handler.removeCallbacks(central.connectRunnable)
        central.handler.post(central.connectRunnable)
    }

    fun onBandStateChanged(state: BandState) {
        bandState = state
        AppEventBus.bus.post(BandStateReceiverData(state.value))
    }

    fun onConnectionStateChanged(state: ConnectionState) {
        connectionState = state
        connected = state == ConnectionState.STATE_CONNECTED
        if (!connected) peripheralReady = false
        AppEventBus.bus.post(DeviceStateReceiverData(state.value))
    }

    /**
     * Sync, FOTA and watch-face states are entered only from READY and left only back to READY,
     * as for the SDK bands.
     */
    inner class BandStateListener {
        fun onSyncChanged(isSync: Boolean) = move(isSync, BandState.DATA_SYNC, true)

        fun onFotaChanged(isFotaUpdate: Boolean) = move(isFotaUpdate, BandState.FOTA_UPDATE, true)

        fun onWatchFaceChanged(isWatchFaceUpload: Boolean, notify: Boolean) =
            move(isWatchFaceUpload, BandState.WATCH_FACE_UPLOAD, notify)

        private fun move(active: Boolean, busy: BandState, notify: Boolean) {
            if (active && bandState == BandState.READY) {
                onBandStateChanged(busy)
            } else if (!active && bandState == busy) {
                if (notify) onBandStateChanged(BandState.READY) else bandState = BandState.READY
            }
        }
    }

    /** Keeps the peripheral's characteristics by "service|characteristic" once services are found. */
    inner class PeripheralListener : PeripheralCallbacks {
        override fun canNotify(characteristic: BluetoothGattCharacteristic): Boolean =
            characteristic.properties and (BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0

        override fun onServicesFound(services: List<BluetoothGattService>): Boolean {
            characteristics.clear()
            for (service in services) {
                for (characteristic in service.characteristics) {
                    characteristics["${service.uuid}|${characteristic.uuid}"] = characteristic
                }
            }
            // The requests that name no characteristic (an empty pair, key "|") go to the band's
            // write characteristic, which the band's protocol names by its properties alone.
            services.flatMap { it.characteristics }.firstOrNull {
                it.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
            }?.let { characteristics["|"] = it }
            return true
        }

        /**
         * The band's notification goes to the manager's parsers with the key of the command waiting
         * for it; the first that knows it says whether that command is done.
         */
        override fun handleData(data: ByteArray, characteristic: BluetoothGattCharacteristic, uuid: UUID?): ResponseAction {
            for (parser in BluetoothCommManager.getInstance().responseHandlers) {
                val action = parser.handleNotification(data, characteristic, uuid)
                if (action != ResponseAction.INCOMPATIBLE) return action
            }
            return ResponseAction.INCOMPATIBLE
        }

        override fun onCharacteristicRead(characteristic: BluetoothGattCharacteristic) {}
        override fun onCharacteristicWritten(characteristic: BluetoothGattCharacteristic) {}
        override fun onCommandComplete() {}
        override fun onCommandTimeout() {}
        override fun onConnected() {}
        override fun onDescriptorRead(descriptor: BluetoothGattDescriptor) {}
        override fun onDescriptorWritten(data: ByteArray, descriptor: BluetoothGattDescriptor) {}
        override fun onMtuChanged(mtu: Int) {}
        override fun onRequestFailed(key: UUID?, shouldRetry: Boolean) {}
        override fun onRssiRead(rssi: Int) {}
        override fun onServicesDiscovered() {}
    }
}
