/*
 * Drives a watch over the SDK's Bluetooth LE service. It binds and connects through the shared
 * BLEServiceOperate, tears down the connection and any DFU adapter, and starts image updates
 * through UpdateManager. Callers queue commands under a UUID with addRequest or replaceRequest.
 * The head of the queue runs and its UUID becomes activeUuid, which picks the single
 * CommandCallback and PacketCallback that receive the watch's data, status and packet events.
 * WatchEventCallback and PacketEventListener are attached to the service in initService, or later
 * by serviceCallback once the service is bound. A command stays queued until removeRequest drops
 * it, and only then does the next one start.
 */
package ble.command

import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import app.core.model.AppEventBus
import app.core.model.CallAction
import app.core.model.DeviceBridge
import model.WatchFaceState
import app.core.model.ItemController
import app.core.model.MusicControl
import app.core.model.StatusListener
import app.util.Builders
import com.yc.pedometer.sdk.BLEServiceOperate
import com.yc.pedometer.sdk.BluetoothLeService
import com.yc.pedometer.sdk.ServiceStatusCallback
import dfu.DfuAdapter
import packet.PacketCallback
import prefs.Prefs
import ble.BleHelper
import ble.SqlOperate
import ble.CommandCallback
import protocol.CommandStatus
import session.ActiveRequest
import titan.commons.CameraMode
import titan.commons.FindPhoneData
import titan.commons.FindPhoneEvents
import titan.commons.HandleCallReceiverData
import titan.commons.MusicReceiverData
import titan.commons.ResultStatus
import titan.commons.WatchFaceItemReceiver
import update.UpdateManager
import java.util.Stack
import java.util.UUID

/**
 * Implements DeviceBridge. The constructor does not store itself in the companion's instance, and
 * getInstance throws until something does.
 */
class BleCommandManager(@JvmField val context: Context) :
    DeviceBridge {

    /**
     * The SDK's BluetoothLeService, filled in by initService or serviceCallback. While it is null,
     * initService repeats its full setup, and the disconnect and timeout branches skip their
     * delayed tasks.
     */
    private var service: BluetoothLeService? = null
    /**
     * UUID of the running request; callbacks and packetCallbacks are looked up by it. While it is
     * null, the next addRequest starts the head of the queue.
     */
    private var activeUuid: UUID? = null

    private var resultListener: StatusListener? = null
    private var updateManager: UpdateManager? = null
    /**
     * Set true by the CONNECTED_STATUS branch and false by disconnect and DISCONNECT_STATUS;
     * restart only reconnects while it is false.
     */
    @JvmField var connected = false
    @JvmField var paused = false
    @JvmField var sessionHelper: ActiveRequest? = null
    @JvmField var connectionListener: ItemController? = null
    /** The play state of the last music control command sent, which the next one is compared with. */
    @JvmField var pending: Boolean? = null
    /**
     * Used first-in first-out despite being a Stack: add appends and advanceQueue reads the first
     * element. The running command stays in it until removeRequest, replaceRequest or a clear.
     */
    private val pendingRequests = Stack<Pair<UUID?, Command>>()
    /**
     * One CommandCallback per UUID; registering again for the same UUID replaces the earlier one.
     * clearState and hasPermission empty this map.
     */
    private val callbacks = HashMap<UUID?, CommandCallback>()
    /**
     * Unlike callbacks, this map is emptied by neither clearState nor hasPermission; only
     * unregisterCallbacks removes entries.
     */
    private val packetCallbacks = HashMap<UUID?, PacketCallback>()
    /**
     * Set by hasPermission and store, and read by restart, unpair and the timeout and connection
     * branches.
     */
    @JvmField var currentMac = ""

    @JvmField val bleHelper: BleHelper = BleHelper.getInstance(context)
    @JvmField val sqlOperate: SqlOperate? = SqlOperate.getInstance(context)
    /**
     * Every delayed task and CommandRunnable below is posted here, so they run on the main thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * This reuses the shared operator, creating it only when absent. disconnect(mac, flag) clears
     * the shared one, but this manager keeps its own reference, and a manager built later gets a
     * fresh one.
     */
    private val serviceOperator: BLEServiceOperate? = run {
        if (BLEServiceOperate.instance == null) {
            BLEServiceOperate.instance = BLEServiceOperate(context)
        }
        BLEServiceOperate.instance
    }

    companion object {
        @JvmField val holder = Holder()
        /**
         * Goes through Holder, which reads the companion's instance at call time.
         */
        fun getInstance(): BleCommandManager = holder.getManager()

        @JvmField
        var instance: BleCommandManager? = null
    }

    /**
     * Disconnects through the operator only. Unlike disconnect(mac, flag), it keeps the queue and
     * callbacks and does not unbind.
     */
    override fun unpair() {
        connectionListener?.rename(currentMac)
        serviceOperator?.disConnect()
        // paused stays set here, which stops restart from reconnecting.
        paused = true
    }

    /**
     * Reconnects to currentMac through hasPermission and drops its Boolean result.
     */
    override fun restart() {
        if (!connected && !paused) {
            hasPermission(currentMac)
        }
    }

    /**
     * Drops queued requests and callbacks and disconnects through both the operator and the
     * service. When the operator is bound, it also closes and clears the shared GATT and unbinds,
     * then forgets the shared operator. With scheduleTask, disconnectTask runs after 10 s unless
     * the CONNECTED_STATUS branch cancels it first.
     */
    override fun disconnect(macAddress: String, scheduleTask: Boolean) {
        clearState()
        connected = false
        connectionListener?.rename(macAddress)
        serviceOperator?.disConnect()
        service?.disconnect()
        val operator = serviceOperator
        if (operator != null) {
            // The GATT close and the unbind happen only while the operator reports bound.
            if (operator.bound) {
                val gatt = BluetoothLeService.gatt
                if (gatt != null) {
                    gatt.close()
                    BluetoothLeService.gatt = null
                }
                // Unbind failures are ignored. bound is reset only after a successful unbind, so
                // the log below still shows true when unbinding threw.
                try {
                    operator.context.unbindService(operator.connection)
                    operator.bound = false
                } catch (ignored: Exception) {
                }
            }
            // Cleared even when unbinding threw, so the next manager creates a new operator.
            BLEServiceOperate.instance = null
            Log.d("BLEServiceOperate", "unBindService,connect_result2=${operator.bound}")
        }
        if (scheduleTask) {
            // Removing first keeps at most one disconnectTask pending across repeated calls.
            handler.removeCallbacks(disconnectTask)
            handler.postDelayed(disconnectTask, 10000L)
        }
    }

    /**
     * key is not used. Tears down UpdateManager's DFU adapter if one exists, then drops both the
     * shared reference and the update manager's reference. Throws
     * UninitializedPropertyAccessException before initService has run.
     */
    override fun removeKey(key: String) {
        val updates = getUpdateManager()
        Log.i("Updates", "resetRKOTA mGattDfuAdapter=${updates.dfuAdapter}")
        // Tear the DFU adapter down completely before dropping it
        updates.dfuAdapter?.let { adapter ->
            val session = adapter.session
            // Without a session there is nothing to cancel, so the adapter is aborted instead.
            if (session != null) {
                session.cancel()
            } else {
                Log.e("DfuAdapter", "dfu has not been initialized")
                adapter.abort()
            }
            adapter.dfuCallback = null
            adapter.close()
            if (adapter.debugEnabled) Log.d("DfuAdapter", "destroy")
            adapter.state = 0
            adapter.imageFile = null
            adapter.imageIndex = 0
            adapter.handler?.removeCallbacks(null)
            adapter.dfuCallback = null
            // A session cancelled above is cancelled again here, then released after its listener
            // is removed.
            adapter.session?.let {
                it.listener = null
                it.cancel()
                it.release()
            }
            adapter.otaListener = null
            adapter.gattCallback = null
            adapter.scanSource?.callbacks?.remove(adapter.scanCallback)
            adapter.scanFilter?.callbacks?.remove(null)
            adapter.connector?.removeCallback(adapter.gattCallback, adapter.callbackKey)
            adapter.reporter?.stop()
            DfuAdapter.instance = null
            updates.dfuAdapter = null
        }
        Log.i("Updates", "resetRKOTA mGattDfuAdapter 2=${updates.dfuAdapter}")
    }

    /**
     * extra is not used; data is handed to startUpdate as the image to update. getUpdateManager
     * throws before initService.
     */
    override fun store(macAddress: String, data: String, extra: String) {
        currentMac = macAddress
        getUpdateManager().clearAll()
        // clearAll runs first, and the update of the image at data starts 5 s later.
        handler.postDelayed({ getUpdateManager().startUpdate(data) }, 5000L)
    }

    /**
     * Returns true straight away, without connecting, while the Prefs flag is enabled, and
     * initService sets that flag. Returns false for an empty address or when the phone's Bluetooth
     * adapter is off.
     */
    override fun hasPermission(macAddress: String): Boolean {
        if (Prefs.getInstance(context).isEnabled()) {
            return true
        }
        if (TextUtils.isEmpty(macAddress) ||
            !(context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.isEnabled) {
            return false
        }
        // Earlier requests and command callbacks are dropped before connecting, while
        // packetCallbacks are kept.
        activeUuid = null
        pendingRequests.clear()
        callbacks.clear()
        currentMac = macAddress
        // With no bound service yet, the service is initialised and a 10 s connect timeout is armed, and true
        // means only that an attempt has started. Removing the old timeout first keeps a single
        // one pending.
        if (serviceOperator?.bleService == null) {
            handler.removeCallbacks(connectTimeoutTask)
            initService()
            handler.postDelayed(connectTimeoutTask, 10000L)
        } else {
            connectionListener?.setName(macAddress)
            // With a service already present, the operator's connect result is returned as is.
            return serviceOperator!!.connect(macAddress)
        }
        return true
    }

    /**
     * Only one listener is kept; messageHandler reports update messages to it.
     */
    override fun register(listener: StatusListener) {
        resultListener = listener
    }

    @Suppress("DEPRECATION")
    fun initService() {
        if (service == null) {
            val operator = serviceOperator
            if (operator != null) {
                val callback = serviceCallback
                Log.d("onServiceConnected", "setServiceStatusCallback mICallback =${operator.serviceStatusCallback}")
                // The status callback is installed before the service is read.
                operator.serviceStatusCallback = callback
            }
            // bleService can still be null here before binding, in which case serviceCallback
            // attaches the callbacks later.
            service = serviceOperator?.bleService
            service?.let {
                it.callback = watchCallback
                it.packetListener = packetListener
            }
            sessionHelper = ActiveRequest.create(context)
            Prefs.getInstance(context).setEnabled(true)
            updateManager = UpdateManager.getInstance(context)
            val updates = getUpdateManager()
            Log.i("Updates", "  update  registerBroadcastReceiver")
            val updateFilter = IntentFilter().apply {
                addAction("img_download_finish_action")
                addAction("img_download_fail_action")
                addAction("send_device_info_action")
                addAction("bluetooth.le.ACTION_GATT_FAILURE_daydaybandsdk")
                addAction("change_device_feature_success_action")
                addAction("bluetooth_reboot_success_action")
                addAction("device_feature_is_invalid")
                addAction("ble_update_again")
            }
            updates.context.registerReceiver(updates.receiver, updateFilter)
            // UpdateManager's messages arrive at messageHandler, which passes them to
            // resultListener.
            getUpdateManager().messageHandler = messageHandler
            val intentFilter = IntentFilter().apply {
                addAction("read_battery_action")
                addAction("read_ble_version_action")
                addAction("ble_disconnect_binddevice_action")
                addAction("bluetooth_reboot_success_action")
                addAction("change_device_feature_success_action")
                addAction("send_device_info_action")
                addAction("bluetooth.le.ACTION_GATT_FAILURE_daydaybandsdk")
                addAction("bluetooth_reboot_success_key")
            }
            context.registerReceiver(statusReceiver, intentFilter)
        }
    }

    /**
     * Runs the head without removing it. On an empty queue activeUuid keeps its value, so callers
     * clear it first.
     */
    private fun advanceQueue() {
        val next = pendingRequests.firstOrNull()
        if (next != null) {
            activeUuid = next.first
            next.second.execute()
        }
    }

    /**
     * Cancels sessionHelper's work, then drops the queue and command callbacks.
     */
    override fun reset() {
        sessionHelper?.cancel()
        clearState()
    }

    override fun isConnected(): Boolean {
        return connected
    }

    /**
     * packetCallbacks and tasks already posted to handler are left in place.
     */
    fun clearState() {
        activeUuid = null
        if (!pendingRequests.isEmpty()) {
            pendingRequests.clear()
        }
        callbacks.clear()
    }

    /**
     * Drops every queued request, including the running one, and runs this one at once. activeUuid
     * was just cleared, so the check below passes every time.
     */
    fun replaceRequest(uuid: UUID?, callback: Command) {
        activeUuid = null
        pendingRequests.clear()
        pendingRequests.add(Pair(uuid, callback))
        if (activeUuid == null) {
            advanceQueue()
        }
    }

    /**
     * updateManager is set only in initService.
     */
    fun getUpdateManager(): UpdateManager {
        return updateManager ?: throw UninitializedPropertyAccessException("mUpdates")
    }

    /**
     * Runs the command now only when nothing is active; otherwise it waits. Example: add A, then
     * B, with nothing active. A runs and becomes active; B runs only after removeRequest(A).
     */
    fun addRequest(uuid: UUID?, callback: Command) {
        pendingRequests.add(Pair(uuid, callback))
        if (activeUuid == null) {
            advanceQueue()
        }
    }

    /**
     * The callback receives events only while uuid is the active one.
     */
    fun registerCallback(uuid: UUID?, callback: CommandCallback) {
        callbacks[uuid] = callback
    }

    fun registerPacketCallback(uuid: UUID?, callback: PacketCallback) {
        packetCallbacks[uuid] = callback
    }

    /**
     * Drops every entry with this UUID. Only when it was the active one does the next head start;
     * removing a waiting request leaves the running one alone.
     */
    fun removeRequest(uuid: UUID?) {
        pendingRequests.removeAll { it.first == uuid }
        if (activeUuid == uuid) {
            activeUuid = null
            advanceQueue()
        }
    }

    /**
     * Leaves the queue untouched, so removeRequest is still needed to start the next command.
     */
    fun unregisterCallbacks(uuid: UUID?) {
        callbacks.remove(uuid)
        packetCallbacks.remove(uuid)
    }

    /**
     * Handles UpdateManager's messages. 100 sends currentMac to resultListener, 102 dismisses or
     * shows an error, 103 passes arg1 as progress, and 44 makes sessionHelper send the account id.
     * Every other code is only logged.
     */
    private val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            println("EASY_TECH_COMMAND_MANAGER: ${msg.what}")
            when (msg.what) {
                100 -> resultListener?.sendText(currentMac)
                // handled silently, without a log line
                101 -> {}
                102 -> {
                    // obj must be a Boolean for this code; any other value throws
                    // ClassCastException.
                    if (msg.obj as Boolean) {
                        resultListener?.dismiss()
                    } else {
                        resultListener?.showMessage("Unknown error")
                    }
                }
                103 -> resultListener?.setProgress(msg.arg1)
                39 -> Log.d("BLE_HANDLER", "${msg.what}UNIVERSAL_INTERFACE_SDK_TO_BLE_SUCCESS_MSG")
                40 -> Log.d("BLE_HANDLER", "${msg.what}UNIVERSAL_INTERFACE_SDK_TO_BLE_FAIL_MSG")
                41 -> Log.d("BLE_HANDLER", "${msg.what}UNIVERSAL_INTERFACE_BLE_TO_SDK_SUCCESS_MSG")
                42 -> Log.d("BLE_HANDLER", "${msg.what}UNIVERSAL_INTERFACE_BLE_TO_SDK_FAIL_MSG")
                18 -> Log.d("BLE_HANDLER", "${msg.what}DISCONNECT_MSG")
                19 -> Log.d("BLE_HANDLER", "${msg.what}CONNECTED_MSG")
                200 -> Log.d("BLE_HANDLER", "${msg.what}SERVER_IS_BUSY_MSG")
                44 -> {
                    Log.d("BLE_HANDLER", "${msg.what}BIND_CONNECT_SEND_ACCOUNT_ID_MSG")
                    sessionHelper?.sendAccountId()
                }
                else -> Log.d("BLE_HANDLER", "${msg.what}default")
            }
        }
    }

    /**
     * Registered by initService for eight actions.
     */
    private val statusReceiver = StatusReceiver()

    /**
     * Armed for 10 s by hasPermission when a connect attempt starts without a service.
     */
    private val connectTimeoutTask = CommandRunnable(this, 0)

    /**
     * Armed by disconnect(mac, true) and cancelled by the CONNECTED_STATUS branch.
     */
    @JvmField val disconnectTask = CommandRunnable(this, 1)

    // Once the SDK's service is bound, it is read and given this manager's callbacks.
    private var serviceCallback = ServiceStatusCallback { status ->
        if (status == ServiceStatusCallback.SERVICE_BOUND) {
            service = serviceOperator?.bleService
            service?.let {
                it.callback = watchCallback
                it.packetListener = packetListener
            }
        }
    }

    /**
     * Handed to the service as its callback. It passes data and unhandled statuses to the active
     * request's CommandCallback, and turns a fixed set of status codes into connection-state
     * changes or app event bus posts.
     */
    internal inner class WatchEventCallback : CommandCallback {
        override fun onDataChanged(code: Int, arg1: Int, arg2: Int, status: CommandStatus?) {
            // With nothing active, or no callback registered for the active UUID, the event is
            // dropped.
            callbacks[activeUuid]?.onDataChanged(code, arg1, arg2, status)
        }

        override fun onWriteStatus(status: Int) {
            println("WATCH_S onCharacteristicWriteCallback status=$status")
        }

        override fun onStatusChange(result: Boolean, status: Int) {
            println("WATCH_S callback result=$result, status=$status")
            // Codes without their own branch go to the active request. Code 6 goes there too and
            // also clears the connection listener.
            when (status) {
                6 -> {
                    callbacks[activeUuid]?.onStatusChange(result, status)
                    connectionListener?.clear()
                }
                19 -> {
                    println("WATCH_S DISCONNECT_STATUS")
                    // The running command and everything queued are abandoned. CommandRunnable
                    // code 2 is posted after 3 s, but only while a service exists.
                    clearState()
                    connected = false
                    connectionListener?.removeItem(currentMac)
                    if (service != null) {
                        handler.postDelayed(CommandRunnable(this@BleCommandManager, 2), 3000L)
                    }
                    connectionListener?.reload()
                }
                20 -> {
                    println("WATCH_S CONNECTED_STATUS")
                    connected = true
                    connectionListener?.delete(currentMac)
                    // This cancels the disconnect task armed by disconnect(mac, flag) and runs task 3 after 600
                    // ms.
                    handler.postDelayed(CommandRunnable(this@BleCommandManager, 3), 600L)
                    handler.removeCallbacks(disconnectTask)
                }
                // Codes 21, 57, 58 and 60 are each mapped by fromCodeA and posted as a
                // ResultStatus.
                21 -> AppEventBus.bus.post(ResultStatus(CameraMode.Companion.fromCodeA(21)))
                39 -> println("WATCH_S BLE_SERVICE_START_OK")
                40 -> println("WATCH_S PASSWORD_SET")
                41 -> println("WATCH_S PASSWORD_INPUT")
                42 -> println("WATCH_S PASSWORD_AUTHENTICATION_OK")
                43 -> println("WATCH_S PASSWORD_INPUT_AGAIN")
                // Codes 52 to 54 are mapped by fromRemoteKeyCode and posted as MusicReceiverData.
                52 -> AppEventBus.bus.post(MusicReceiverData(MusicControl.Companion.fromRemoteKeyCode(52)))
                53 -> AppEventBus.bus.post(MusicReceiverData(MusicControl.Companion.fromRemoteKeyCode(53)))
                54 -> AppEventBus.bus.post(MusicReceiverData(MusicControl.Companion.fromRemoteKeyCode(54)))
                57 -> AppEventBus.bus.post(ResultStatus(CameraMode.Companion.fromCodeA(57)))
                58 -> AppEventBus.bus.post(ResultStatus(CameraMode.Companion.fromCodeA(58)))
                59 -> AppEventBus.bus.post(HandleCallReceiverData(CallAction.END_INCOMING_CALL))
                60 -> AppEventBus.bus.post(ResultStatus(CameraMode.Companion.fromCodeA(60)))
                62 -> {
                    val bus = AppEventBus.bus
                    bus.post(FindPhoneData(FindPhoneEvents.START))
                }
                66 -> println("WATCH_S UNIVERSAL_INTERFACE_SDK_TO_BLE_SUCCESS")
                67 -> {
                    println("WATCH_S UNIVERSAL_INTERFACE_SDK_TO_BLE_FAIL")
                    connectionListener?.reload()
                }
                68 -> println("WATCH_S UNIVERSAL_INTERFACE_BLE_TO_SDK_SUCCESS")
                69 -> {
                    println("WATCH_S UNIVERSAL_INTERFACE_BLE_TO_SDK_FAIL")
                    connectionListener?.reload()
                }
                83 -> println("WATCH_S CUSTOMER_ID_OK")
                101 -> {
                    println("WATCH_S BLE_CONNECT_TIMEOUT")
                    if (service != null) {
                        // CommandRunnable code 5 runs after 3 s, but only while a service exists.
                        handler.postDelayed(CommandRunnable(this@BleCommandManager, 5), 3000L)
                    }
                }
                // Posted without delay, so it runs on a later turn of the main loop.
                141 -> handler.post(CommandRunnable(this@BleCommandManager, 4))
                142 -> println("WATCH_S BIND_CONNECT_COMPARE_SUCCESS")
                143 -> println("WATCH_S BIND_CONNECT_BAND_CLICK_CONFIRM")
                144 -> println("WATCH_S BIND_CONNECT_VALID_ID")
                145 -> println("WATCH_S BIND_CONNECT_ID_VALID_ID")
                146 -> println("WATCH_S BIND_CONNECT_BAND_CLICK_CANCEL")
                else -> callbacks[activeUuid]?.onStatusChange(result, status)
            }
        }

        /**
         * Logs the payload as two uppercase hex digits per byte. For example, bytes 10 and -1 log
         * as 0AFF. Only statuses 84 and 85 reach the active request's callback.
         */
        override fun onDataResult(result: Boolean, status: Int, data: ByteArray?) {
            println("WATCH_S OnDataResult status=$status, result=$result, data=$data")
            if (data != null && data.isNotEmpty()) {
                val sb = StringBuilder(data.size)
                for (value in data) {
                    sb.append(String.format("%02X", value))
                }
                Log.i("sendTextKey", "BLE---->APK data =$sb")
            }
            if (status == 84 || status == 85) {
                callbacks[activeUuid]?.onDataResult(result, status, data)
            }
        }

        /**
         * Lifecycle notifications are ignored.
         */
        override fun onStarted() {}
        override fun onStopped() {}
        override fun onPaused() {}
        override fun onResumed() {}
        override fun onCompleted() {}
        override fun onTimeout() {}
    }

    private val watchCallback = WatchEventCallback()

    internal class StatusReceiver : BroadcastReceiver() {
        // Only prints the received action.
        override fun onReceive(context: Context, intent: Intent) {
            println("WATCH_S mReceiver action=${intent.action}")
        }
    }

    /**
     * Handed to the service as its packet listener. It forwards events 0 to 4 to the active
     * request's PacketCallback and drops any other value.
     */
    internal inner class PacketEventListener : PacketCallback {
        override fun onIdle() {
            // No action required
        }

        override fun onPacketEvent(event: Int) {
            when (event) {
                0, 2, 3, 4 -> packetCallbacks[activeUuid]?.onPacketEvent(event)
                1 -> {
                    packetCallbacks[activeUuid]?.onPacketEvent(event)
                    // Event 1 is also announced on the app event bus, after the active request has
                    // been notified.
                    AppEventBus.bus.post(WatchFaceItemReceiver(WatchFaceState.RECEIVED_SEND_NEXT_PACKET))
                }
            }
        }
    }

    private val packetListener = PacketEventListener()

    /**
     * Reads the companion's instance on each call, so it always sees the latest value.
     */
    class Holder {
        fun getManager(): BleCommandManager {
            return instance ?: throw NullPointerException("Communication manager is not initialized.")
        }
    }
}
