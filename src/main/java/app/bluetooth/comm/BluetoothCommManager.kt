/*
 * Connects the app to one band, which is either a BLE band driven by a BandController
 * (bleWearable) or a voice band driven by a BandManager (classicWearable). Most methods ask
 * bleWearable first and fall back to classicWearable. Callers' requests go through
 * handleCharacteristicRequest. It reads and writes GATT characteristics on a BLE band, or writes
 * to a voice band's link and queues the request keys that onVoiceBandAnswer later matches to
 * parser replies. The lazily built central (a BandResult) holds the adapter, the scanner and the
 * current peripheral, and disconnect, pause, stopScan, removePairing and removeBond work through
 * it. The shared object lives in the companion's instance, which must be assigned before
 * getInstance or current is read.
 */
package app.bluetooth.comm

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import app.bluetooth2.BandResult
import app.bluetooth2.BleDevice
import app.bluetooth2.BtCommand
import app.bluetooth2.CommandType
import app.bluetooth2.ConnectionState
import app.bluetooth2.ProductInfo
import app.core.model.BondState
import app.core.model.BondStateListener
import app.core.model.DeviceModel
import app.dispatch.DafitCommunicationManager
import app.logging.LogLevel
import app.logging.Logger2
import app.response.ProductRepository
import titan.commons.BandState
import titan.core.bluetooth.AboutBand
import titan.core.bluetooth.HealthSettings
import titan.core.bluetooth.MultiSports
import titan.core.bluetooth.NewSettings
import titan.core.bluetooth.Options
import titan.core.bluetooth.Product
import titan.core.bluetooth.ProductConfig
import titan.core.bluetooth.ReflexOTAConfig
import titan.core.bluetooth.SettingsOptions
import app.watch.BandController
import app.watch.BandManager
import app.watch.TaskPackage
import java.lang.reflect.Method
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

/**
 * The constructor does not store the new object in instance, so whoever creates the manager must
 * assign the companion field. The context given here is used for system services, permission
 * checks and building the band objects.
 */
class BluetoothCommManager(@JvmField val context: Context) {
    /**
     * A HashSet, so a listener added twice is kept once. stopScan notifies every entry in the
     * set's unspecified iteration order.
     */
    @JvmField val scanCallbacks = HashSet<ScanListener>()
    @JvmField val stateListeners = HashSet<Listener>()

    /**
     * Set by connect for codes without voice support and cleared by clearWearable. When it is
     * non-null it wins over classicWearable in most dispatch methods below.
     */
    @JvmField var bleWearable: BandController? = null

    /**
     * Set by connect for voice-capable codes. Most methods consult it only when bleWearable is
     * null.
     */
    @JvmField var classicWearable: BandManager? = null

    /**
     * Both maps are emptied together by clearScannedDevices, which connect calls once it has
     * created a band object.
     */
    @JvmField val peripherals = ConcurrentHashMap<String, BleDevice>()
    @JvmField val scannedDevices = ConcurrentHashMap<String, Product>()
    /**
     * pause sets this to true, and nothing in this class sets it back to false.
     */
    var stopped = false

    /** The firmware update screen's listener, told of each step of a band's update while it is open. */
    @JvmField var watchController: DfuListener? = null
    /**
     * Bound to the main looper in init, so anything posted on it runs on the UI thread.
     */
    @JvmField val handler: Handler
    var initialized = true

    /** False while a firmware update is pending on the band (the dashboard holds sync back then). */
    @JvmField var isSyncAllowed = true

    /** The dashboard is on screen (set on its create and resume). */
    @JvmField var appInForeground = false

    fun setAppInForeground(foreground: Boolean) {
        appInForeground = foreground
    }


    init {
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * Built on the first access by running BandConnectionTask with this manager, and every later
     * access returns the same BandResult. The cast throws ClassCastException if the task yields
     * another type.
     */
    val central: BandResult by lazy {
        BandConnectionTask(this).invoke() as BandResult
    }

    /**
     * Loaded once on first access by its loader, which is given this manager, like the other lazy
     * configs here.
     */
    val otaConfig: ReflexOTAConfig by lazy {
        OtaConfigLoader(this).invoke() as ReflexOTAConfig
    }

    /**
     * Backs getActivityName and is loaded the first time an activity name is asked for.
     */
    private val multiSportConfig: MultiSports by lazy {
        MultiSportConfigLoader(this).invoke() as MultiSports
    }

    /**
     * A one-shot 30 000 ms timer whose only effect is onFinish calling stopScan. Nothing in this
     * class starts it, so a caller must call start() when a scan begins.
     */
    val delayedTask = object : android.os.CountDownTimer(30000,30000){
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            stopScan()
        }
    }

    /**
     * Loaded on first access, like otaConfig, with this manager passed to the loader.
     */
    val productConfig: ProductConfig by lazy { ProductConfigLoader(this).invoke() as ProductConfig }

    companion object {
        /**
         * The one shared manager. It is null until code outside this class assigns it.
         */
        @JvmField var instance: BluetoothCommManager? = null

        /** The manager under the name the notification listener reads it by (set up first, as getInstance). */
        val current: BluetoothCommManager get() = getInstance()

        /**
         * instance must be assigned first; requireNonNull throws NullPointerException with this
         * message otherwise.
         */
        fun getInstance(): BluetoothCommManager {
            Objects.requireNonNull(
                instance,
                "Communication manager is not initialized."
            )

            return instance!!
        }
    }

    // Name of the JSON configuration file for the current product.
    fun configFileName(): String {
        // The product code comes from the BLE band's productInfo when one is set, otherwise from
        // the voice band's initialProfile. With neither set the code is null.
        val code = if (bleWearable != null) bleWearable?.productInfo()?.code
        else classicWearable?.initialProfile?.code
        // Each supported model maps to its own JSON file; for example, a code that findByCode
        // resolves to TITAN_ECG gives "titan_ecg.json". Any model not listed, including a null
        // lookup, throws.
        return when (DeviceModel.findByCode(code)) {
            DeviceModel.REFLEX_3 -> "reflex_3.json"
            DeviceModel.REFLEX_SLAY -> "reflex_slay.json"
            DeviceModel.REFLEX_2C -> "reflex_2c.json"
            DeviceModel.REFLEX_CURV -> "reflex_curv.json"
            DeviceModel.REFLEX_PLAY -> "reflex_play.json"
            DeviceModel.TITAN_SMART_TALK -> "titan_smart_talk.json"
            DeviceModel.TITAN_TALK_S -> "titan_smart_talk_s.json"
            DeviceModel.REFLEX_HELLO -> "reflex_hello.json"
            DeviceModel.REFLEX_VIBE -> "reflex_vibe.json"
            DeviceModel.REFLEX_VOX2 -> "reflex_vox2.json"
            DeviceModel.REFLEX_PLAY_PLUS -> "reflex_play_plus.json"
            DeviceModel.TITAN_ECG -> "titan_ecg.json"
            else -> throw Exception("${bleWearable?.productInfo()?.code} is not supported.")
        }
    }

    /**
     * Reports the link change to the current band's callback as onWatchFaceChanged(active, true).
     * The second argument is always true, and nothing happens with no band set.
     */
    fun setLinkState(active: Boolean) {
        if(bleWearable != null) {
            bleWearable?.callback?.onWatchFaceChanged(active, true)
        } else if(classicWearable != null){
            classicWearable?.bandStateListener?.onWatchFaceChanged(active, true)
        }
    }

    /**
     * Forwards to onSyncChanged of the BLE callback when a BLE band is set, otherwise of the voice
     * band's listener.
     */
    fun setSyncEnabled(enable: Boolean) {
        if(bleWearable != null) {
            bleWearable?.callback?.onSyncChanged(enable)
        } else if(classicWearable != null){
            classicWearable?.bandStateListener?.onSyncChanged(enable)
        }
    }

    /**
     * Reported to the band's listener as onFotaChanged. It is a no-op when neither band object
     * exists.
     */
    fun setStreaming(active: Boolean) {
        if(bleWearable != null) {
            bleWearable?.callback?.onFotaChanged(active)
        } else if(classicWearable != null){
            classicWearable?.bandStateListener?.onFotaChanged(active)
        }
    }

    /** Connects to the paired band stored in the preferences; without one nothing happens. */
    fun connect() {
        // The stored band, if any, supplies both the address and the product code for the overload
        // below.
        val band = app.dashboard.data.ReflexPreferences.reflexBand ?: return
        connect(band.macAddress, band.productCode)
    }

    /**
     * The band kind is chosen by DeviceModel.supportsVoice. If an object of that kind already
     * exists the call returns unchanged, so switching bands needs clearWearable first.
     * resolveProductCode throws for unsupported codes before any field is set.
     */
    fun connect(address: String, productCode: String) {
        if (DeviceModel.supportsVoice(productCode)) {
            if(classicWearable != null) return
            // Only the resolved product info is passed here; the address argument is not used for
            // a voice band.
            classicWearable = BandManager(context, resolveProductCode(product = productCode))
        } else {
            if(bleWearable != null) return
            // A BLE band is created only if central already knows a peripheral at this address.
            // Otherwise nothing is created and the scan results are kept.
            val peripheral = central.getPeripheral(address) ?: return
            // Set before the controller is constructed, so the BandController sees the resolved
            // product from the start.
            peripheral.initialProfile = resolveProductCode(productCode)
            bleWearable = BandController(context, peripheral)
        }
        // Reached only after a band object was created, since every earlier exit returns first.
        clearScannedDevices()
    }

    /**
     * For a BLE band the connectNow and unpair flags are set on central before the peripheral's
     * disconnect is requested, so they are already in place when the disconnect is handled. A
     * voice band gets its own MAC address and the flag instead.
     */
    fun disconnect(shutDown: Boolean) {
        if(bleWearable != null) {
            Logger2.logDebug("disconnect, connect now: $shutDown");
            val bandResult = central
            Logger2.log("disconnect")
            bandResult.connectNow = shutDown
            bandResult.unpair = false
            bandResult.currentPeripheral?.disconnect()
        } else if(classicWearable != null){
            Logger2.logDebug("disconnect, connect now: $shutDown");
            classicWearable?.let { it.communicationManager.disconnect(it.macAddress, shutDown) }
        }
    }

    /** Drops the link and, with connectNow, connects again at once: disconnect under its other name. */
    fun reconnect(connectNow: Boolean) = disconnect(connectNow)

    /**
     * deviceKey is not consulted; the answer is about whichever band object is set, and false with
     * none.
     */
    fun isGattActive(deviceKey: String): Boolean {
        if(bleWearable != null) {
            return bleWearable?.connected ?: false;
        } else if(classicWearable != null){
            return classicWearable?.communicationManager?.isConnected ?: false;
        }
        return false
    }

    /**
     * Read from the system BluetoothManager on every access rather than cached.
     */
    val bluetoothAdapter: BluetoothAdapter
        get() {
            val bluetoothManager =
                context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            return bluetoothManager.adapter
        }

    /**
     * With a BLE band the provider is invoked once, and a null request does nothing. A request may
     * carry both a write and a read; the write is issued first. With no BLE band the provider is
     * invoked only when a voice band exists, at the end of this method. With no band at all it is
     * never invoked.
     */
    fun handleCharacteristicRequest(provider: () -> TaskPackage?) {
        val wearable = bleWearable
        if(wearable != null) {
            when (val request = provider.invoke()) {
                null -> return
                else -> {
                    // A write whose pairKey has no matching entry in the controller's
                    // characteristics map is dropped without logging.
                    if (request.write != null) {
                        // Both branches look up the same characteristic and differ only in the
                        // boolean passed to write, which carries responseWillNotify. Null data is
                        // sent as an empty array.
                        if (request.responseWillNotify) {
                            val characteristic = wearable.characteristics[request.pairKey]
                            if (characteristic != null) {
                                wearable.peripheral.write(characteristic, request.data ?: byteArrayOf(), true, request.key)
                            }
                        } else {
                            val characteristic = wearable.characteristics[request.pairKey]
                            if (characteristic != null) {
                                wearable.peripheral.write(characteristic, request.data ?: byteArrayOf(), false, request.key)
                            }
                        }
                    }

                    if (request.read != null) {
                        // The map key for a read is built from the read pair as "first|second"; a
                        // pair (A, B) looks up "A|B".
                        val characteristic = wearable.characteristics["${request.read?.first}|${request.read?.second}"]
                        if (characteristic != null) {
                            val peripheral = wearable.peripheral
                            val message: String
                            val level: LogLevel
                            // The four outcomes are: no gatt logs a warning; a characteristic
                            // without PROPERTY_READ logs an error; a failed enqueue logs an error;
                            // a successful enqueue returns without logging.
                            if (peripheral.gatt == null) {
                                message = "gatt is 'null', ignoring read request"
                                Log.e("BT_Peripheral", "gatt is 'null', ignoring read request")
                                level = LogLevel.WARNING
                            } else {
                                message = if ((characteristic.properties and BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
                                    "characteristic does not have read property"
                                } else if (peripheral.commandQueue.add(
                                        BtCommand({ peripheral.gatt?.readCharacteristic(characteristic) }, null, CommandType.COMMAND_TO_READ)
                                    )) {
                                    // The queue is told to advance right after the read is added,
                                    // and the method returns so the log step below is skipped.
                                    peripheral.nextCommand()
                                    return
                                } else {
                                    "could not enqueue read characteristic command"
                                }
                                Log.e("BT_Peripheral", message)
                                level = LogLevel.ERROR
                            }
                            Logger2.log(message, level)
                        }
                    }
                }
            }
        }
        if (wearable == null && classicWearable != null) writeToVoiceBand(provider.invoke())
    }

    /**
     * An empty code gives defaults with every health flag true. Otherwise the method connects when
     * the matching band kind is missing, and falls back to defaults whose second health flag is
     * false when that band has no product. connect can throw for an unsupported code, and for a
     * BLE code it may create nothing if central lacks the peripheral. A voice code creates a
     * BandManager even while a BLE band exists.
     */
    fun getOptions2(code: String, macAddress: String): Options {
        return when {
            code.isNotEmpty() -> {
                if(DeviceModel.supportsVoice(code)) {
                    if(classicWearable == null) connect(macAddress, code)
                    // This return exits getOptions2 directly, as does the one in the other branch,
                    // rather than yielding a value to the when.
                    return classicWearable?.product()?.options
                        ?: Options(true, true, true, true, HealthSettings(true, false, true, true, true, true))
                } else {
                    if(bleWearable == null) connect(macAddress, code)
                    return bleWearable?.product()?.options
                        ?: Options(true, true, true, true, HealthSettings(true, false, true, true, true, true))
                }
            }
            else -> {
                Options(true, true, true, true, HealthSettings(true, true, true, true, true, true))
            }
        }
    }

    val aboutBand: AboutBand
        get() {
            // Both branches use the same fallback AboutBand. With no band set, the voice branch
            // runs and classicWearable being null yields the fallback.
            return if(bleWearable != null) bleWearable?.aboutBand ?: AboutBand(
                "https://www.watchbrand.example/content/privacy-policy",
                "https://www.watchbrand.example/content/privacy-policy",
                "",
                "https://www.watchbrand.example/shop/watch-smart-wearables",
                "https://www.parentcompany.example/"
            )
            else classicWearable?.aboutBand ?: AboutBand(
                "https://www.watchbrand.example/content/privacy-policy",
                "https://www.watchbrand.example/content/privacy-policy",
                "",
                "https://www.watchbrand.example/shop/watch-smart-wearables",
                "https://www.parentcompany.example/"
            )
        }

    val settings: NewSettings
        get() {
            // The default variant depends only on which band object is set. With no band at all,
            // the non-BLE defaults are returned.
            return if(bleWearable != null) bleWearable?.newSettings ?: newDefaultSettings(true)
            else classicWearable?.newSettings ?: newDefaultSettings(false)
        }

    /**
     * Builds eight SettingsOptions, all enabled, and the NewSettings constructor's argument order
     * gives each its place. The BLE feature list holds 15 entries, the other 13; only
     * "factoryReset" and "weatherForecast" differ.
     */
    private fun newDefaultSettings(isBleConnectedDevice: Boolean): NewSettings  {
        val noOptions: Set<String> = emptySet()

        return NewSettings (
            SettingsOptions(true, noOptions),
            SettingsOptions(
                true,
                setOf(
                    "step_goal", "sleep_goal", "multi_sport_goal"
                )
            ),
            SettingsOptions(
                true,
                setOf(
                    "autoHeartRate", "googleFit", "sedentaryAlert", "myCycle", "hydration"
                )
            ),
            SettingsOptions(
                true,
                if(isBleConnectedDevice) {
                    setOf(
                        "findBand", "unitSystem", "liftToView",
                        "favouriteContacts", "pair", "alarm",
                        "factoryReset", "dnd", "weatherForecast",
                        "autoTemp", "temperatureUnitSystem", "camera",
                        "weather", "music", "ota"
                    )
                } else {
                    setOf(
                        "findBand", "unitSystem", "liftToView",
                        "favouriteContacts", "pair", "alarm",
                        "dnd",
                        "autoTemp", "temperatureUnitSystem", "camera",
                        "weather", "music", "ota"
                    )
                }
            ),
            SettingsOptions(
                true,
                setOf(
                    "batteryOptimization", "eventLog"
                )
            ),
            SettingsOptions(true, noOptions),
            SettingsOptions(true, noOptions),
            SettingsOptions(true, noOptions)
        )
    }

    /** The connected band's product code ("" when none is connected). */
    fun connectedProductCode(): String = productCode

    /**
     * The first call loads multiSportConfig. The result is whatever the config returns for this
     * type and code, including null.
     */
    fun getActivityName(type: Int, code: String): String? {
        return multiSportConfig.getNameOfActivity(type, code)
    }

    /**
     * Yields "" when no band is set or the band has no code. The elvis returns exit the getter
     * directly.
     */
    val productCode: String
        get() {
            return if(bleWearable != null) {
                bleWearable?.productInfo()?.code ?: return "";
            } else if(classicWearable != null){
                classicWearable?.initialProfile?.code ?: return ""
            } else return ""
        }

    /**
     * Three routes: one group of models is looked up in ProductRepository; three models get a
     * ProductInfo built from their own canonical code; the remaining group is sorted out by
     * resolveReflexCode's checks. A code findByCode does not recognise throws before any band
     * object is built.
     */
    fun resolveProductCode(product :String): ProductInfo {
       return when(DeviceModel.findByCode(product)) {
            DeviceModel.REFLEX_1,
            DeviceModel.REFLEX_2,
            DeviceModel.REFLEX_BEAT,
            DeviceModel.REFLEX_2C -> ProductRepository.findProduct(product);
            DeviceModel.REFLEX_3 -> ProductInfo(DeviceModel.REFLEX_3.code)
            DeviceModel.REFLEX_SLAY -> ProductInfo(DeviceModel.REFLEX_SLAY.code)
            DeviceModel.REFLEX_CURV,
            DeviceModel.REFLEX_PLAY,
            DeviceModel.TITAN_SMART_TALK,
            DeviceModel.TITAN_TALK_S,
            DeviceModel.REFLEX_HELLO,
            DeviceModel.REFLEX_VIBE,
            DeviceModel.REFLEX_VOX2,
            DeviceModel.REFLEX_PLAY_PLUS -> resolveReflexCode(product);
            DeviceModel.TITAN_ECG -> ProductInfo(DeviceModel.TITAN_ECG.code)
            else -> throw Exception("${product} is not supported");
        }
    }

    /**
     * The checks run in order and the first that matches wins, so a code satisfying two of them
     * resolves to the earlier one. A code matching none throws.
     */
    fun resolveReflexCode(product :String): ProductInfo {
        val device = DeviceModel.Companion
        return when {
            device.isReflexCurv(product) -> ProductInfo(DeviceModel.REFLEX_CURV.code)
            device.isReflexPlay(product) -> ProductInfo(DeviceModel.REFLEX_PLAY.code)
            device.isTitanSmartTalk(product) -> ProductInfo(DeviceModel.TITAN_SMART_TALK.code)
            device.isReflexHello(product) -> ProductInfo(DeviceModel.REFLEX_HELLO.code)
            device.isReflexVibe(product) -> ProductInfo(DeviceModel.REFLEX_VIBE.code)
            device.isReflexVox2(product) -> ProductInfo(DeviceModel.REFLEX_VOX2.code)
            device.isReflexPlayPlus(product) -> ProductInfo(DeviceModel.REFLEX_PLAY_PLUS.code)
            device.isTitanTalkS(product) -> ProductInfo(DeviceModel.TITAN_TALK_S.code)
            else -> throw Exception("${product} is not supported");
        }
    }

    /**
     * The two band kinds are judged by different flags: the controller's connected for BLE, the
     * manager's ready for a voice band.
     */
    fun isConnected(): Boolean {
        if (bleWearable != null) return bleWearable?.connected ?: false;
        else if(classicWearable != null) return classicWearable?.ready ?: false
        return false;
    }

    /**
     * For a voice band, bonded is taken to be its connected flag; with no band the answer is
     * false.
     */
    fun isBonded(): Boolean {
        if (bleWearable != null) return bleWearable?.bonded ?: false;
        else if(classicWearable != null) return classicWearable?.connected ?: false;
        else return false;
    }

    fun isReady(): Boolean {
        // Comparison is by the value field, so data syncing counts as ready too. With no band,
        // bandState is NONE and the answer is false unless NONE shares a value with READY or
        // DATA_SYNC.
        return bandState.value == BandState.READY.value || isDataSyncing
    }

    /** The connected band's product code, under the names the sync helpers read it by. */
    val deviceName: String
        get() = productCode

    /**
     * Like deviceName and getConnectedDevice, this returns productCode, so "" with no band.
     */
    fun getConnectedDeviceName(): String = productCode

    fun getConnectedDevice(): String = productCode

    /** The connected band's model; null when no band is connected or its code is unknown. */
    fun getConnectedDeviceModel(): DeviceModel? = DeviceModel.findByCode(productCode)

    /**
     * The parsers of the band's notifications, which BandController hands each one: the basic
     * bands' protocol (device.protocol) and the characteristic replies (app.sensor.ble).
     */
    @JvmField val responseHandlers = java.util.concurrent.CopyOnWriteArrayList<app.watch.CharacteristicHandler>(
        listOf(device.protocol.CharacteristicParser(context), app.sensor.ble.GattResponseParser(context)))

    /**
     * A new parser is appended after the two built-in ones, so it is asked last. The copy-on-write
     * list lets it be added while onVoiceBandAnswer is iterating, and that iteration keeps its
     * snapshot.
     */
    fun addResponseHandler(handler: app.watch.CharacteristicHandler) {
        responseHandlers.add(handler)
    }

    /** The keys of the requests written to a voice band that wait for its answer, oldest first. */
    @JvmField val voiceBandAnswerKeys = java.util.concurrent.ConcurrentLinkedQueue<java.util.UUID>()

    /**
     * A request for a voice (Dafit-family) band goes to the band's write characteristic through its
     * SDK's link (the characteristic found at service discovery); nothing is written without a link.
     */
    private fun writeToVoiceBand(request: TaskPackage?) {
        // A link exists only when the voice band's communication manager is a
        // DafitCommunicationManager whose link is a MessageSender. A request without a write part,
        // or with no link, is neither queued nor sent.
        val link = (classicWearable?.communicationManager as? DafitCommunicationManager)?.link as? app.bluetooth.MessageSender
        if (request?.write == null || link == null) return
        // The key is queued before the bytes go out, so an answer that arrives at once already
        // finds its key. Only requests that expect a notification and carry a key are queued.
        if (request.responseWillNotify && request.key != null) voiceBandAnswerKeys.add(request.key)
        link.writeBytes(request.data ?: byteArrayOf())
    }

    /**
     * A voice band's notification that is no frame of its SDK: it goes to the parsers with the key of
     * the oldest request waiting for an answer, as BandController hands on a BLE band's; false when
     * no request waits.
     */
    fun onVoiceBandAnswer(data: ByteArray, characteristic: BluetoothGattCharacteristic): Boolean {
        // peek leaves the key in the queue, so it stays the current one until some parser reports
        // COMPLETED.
        val key = voiceBandAnswerKeys.peek() ?: return false
        // Parsers are tried in list order. INCOMPLETE or COMPLETED stops the loop; any other
        // action lets the next parser try. For example, with keys [k1, k2], a COMPLETED reply
        // removes k1, and the next notification is matched to k2.
        for (parser in responseHandlers) {
            val action = parser.handleNotification(data, characteristic, key)
            if (action == app.bluetooth2.ResponseAction.INCOMPLETE) return true
            if (action == app.bluetooth2.ResponseAction.COMPLETED) {
                voiceBandAnswerKeys.remove(key)
                return true
            }
        }
        // Even when no parser claimed the data, the answer is true and the key stays queued.
        return true
    }

    /** Writes a request to the band: handleCharacteristicRequest under its callers' other names. */
    fun enqueue(provider: () -> TaskPackage?) = handleCharacteristicRequest(provider)

    fun sendCommand(provider: () -> TaskPackage?) = handleCharacteristicRequest(provider)

    /** Writes a request built by one of the Java write-request classes (a Function0 giving its TaskPackage). */
    fun write(request: Function0<*>) = handleCharacteristicRequest { request.invoke() as TaskPackage? }

    /**
     * True while the band is ready or while a watch face upload is in progress.
     */
    val isWatchFaceReady: Boolean
        get() = bandState.value == BandState.READY.value
                || bandState.value == BandState.WATCH_FACE_UPLOAD.value

    val isDataSyncing: Boolean
        get() = bandState.value == BandState.DATA_SYNC.value

    val isFotaUpdating: Boolean
        get() = bandState.value == BandState.FOTA_UPDATE.value

    val isDeviceConnected: Boolean
        get() {
            // For BLE this reads the peripheral's connectionState, not the controller's connected
            // flag that isConnected uses.
            if (bleWearable != null) return bleWearable?.peripheral?.connectionState == ConnectionState.STATE_CONNECTED
            if (classicWearable != null) return classicWearable?.communicationManager?.isConnected ?: false
            return false
        }

    /**
     * NONE both when no band is set and when the band reports no state.
     */
    val bandState: BandState
        get() {
            if(bleWearable != null) return bleWearable?.bandState ?: BandState.NONE;
            else if(classicWearable != null) return classicWearable?.bandState ?: BandState.NONE
            return BandState.NONE
        }

    val isBluetoothEnabled: Boolean
        get() {
            // Goes through central, so the first call also builds the BandResult.
            return central.adapter().isEnabled
        }

    /**
     * For BLE, the same sequence as disconnect but with connectNow false and unpair true. A voice
     * band asks its communication manager to unpair.
     */
    fun removePairing() {
        if(bleWearable != null){
            Logger2.logDebug("remove pairing");
            val bandResult = central
            Logger2.log("disconnect")
            bandResult.connectNow = false
            bandResult.unpair = true
            bandResult.currentPeripheral?.disconnect()
        } else if(classicWearable != null){
            Logger2.logDebug("remove pairing");
            classicWearable?.communicationManager?.unpair();
        }
    }

    /**
     * Ignored unless a voice band is set whose communication manager is a
     * DafitCommunicationManager.
     */
    fun setReconnect(reconnect: Boolean) {
        if(classicWearable != null && classicWearable?.communicationManager is DafitCommunicationManager){
            (classicWearable?.communicationManager as DafitCommunicationManager).reconnect = reconnect
        }
    }

    /**
     * Calls BluetoothGatt's non-public refresh by reflection, only when a BLE band is set. The
     * result is false with no current peripheral or gatt. getMethod throws rather than returning
     * null when the method is absent, and that lands in the catch, leaving false.
     */
    fun refreshGatt(): Boolean {
        var refreshed = false
        if(bleWearable != null) {
            val peripheral = central.currentPeripheral
            if (peripheral != null) {
                try {
                    val localMethod: Method? = peripheral.gatt?.javaClass?.getMethod("refresh")
                    if (localMethod != null) {
                        refreshed = localMethod.invoke(peripheral.gatt) as Boolean
                    }
                } catch (localException: Exception) {
                    Log.e("BT_Peripheral", "could not invoke refresh method")
                }
            }
        }
        return refreshed
    }

    /**
     * Only a BLE band has its central deactivated and the pending connect and timeout runnables
     * removed from central's handler. For a voice band only the stopped flag changes.
     */
    fun pause() {
        stopped = true;
        if(bleWearable != null) {
            val bandResult = central
            bandResult.active = false
            bandResult.handler.removeCallbacks(bandResult.connectRunnable)
            bandResult.handler.removeCallbacks(bandResult.timeoutRunnable)
        }
    }

    /**
     * The result is true when Bluetooth is already on or when the enable request was shown, so
     * true does not mean the adapter is on. While Bluetooth is off, context must be an Activity or
     * the cast throws, and the user's choice comes back to its onActivityResult with request code
     * 1212. On Android 12 and later, a missing BLUETOOTH_CONNECT permission returns false without
     * asking.
     */
    fun turnOnBluetooth(context: Context): Boolean {
        Logger2.logDebug("turn on");
        if (!central.adapter().isEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                    Logger2.log("Scan permission is missing");
                    return false
                }
            }
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            (context as Activity).startActivityForResult(enableBtIntent, 1212)
            return true
        }
        return true
    }

    fun stopScan() {
        Logger2.logDebug("stop scan");
        // Listeners are told the scan finished before anything else, even when no scan is running
        // or the scan cannot be stopped.
        for(c in scanCallbacks) c.onScanFinished()
        val bandResult = central
        try {
            if (bandResult.isScanning()) {
                // On Android 12 and later without BLUETOOTH_SCAN, the scan is left running and
                // only a log line is written. Any exception from the scanner is caught and logged
                // below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(bandResult.context, "android.permission.BLUETOOTH_SCAN") != PackageManager.PERMISSION_GRANTED) {
                    Logger2.log("Scan permission is missing")
                } else {
                    bandResult.scanner?.stopScan(bandResult.scanCallback)
                    Log.i("BT_Central", "scan stopped")
                    Logger2.log("BT_Central Scan Stopped.", LogLevel.INFO)
                }
            }
        } catch (e: Exception) {
            Logger2.log(e.localizedMessage ?: "")
        }
    }

    /**
     * Asks the platform for the HEADSET profile proxy, which answers asynchronously. The callback
     * gets CONNECTED if the address is among the headset's connected devices, compared
     * case-insensitively. Otherwise it gets BONDED if the device is bonded, else NONE. On Android
     * 12 and later, a missing BLUETOOTH_CONNECT permission gives NONE.
     */
    fun checkHeadsetConnection(macAddress: String, callback: BondStateListener) {
        val profileListener: BluetoothProfile.ServiceListener = object : BluetoothProfile.ServiceListener {
            // Each answer below closes the proxy, and closing it calls onServiceDisconnected.
            var answered = false

            override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                if (profile == BluetoothProfile.HEADSET) {
                    answered = true
                    val headset: BluetoothHeadset = proxy as BluetoothHeadset
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset)
                            callback.onBondStateChanged(BondState.NONE)
                            return
                        }
                    }
                    val devices: List<BluetoothDevice> = headset.connectedDevices
                    if (devices.size != 0) {
                        for (device in devices) {
                            if (device.address.equals(macAddress, ignoreCase = true)) {
                                bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset)
                                callback.onBondStateChanged(BondState.CONNECTED)
                                return
                            }
                        }
                    }
                    bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset)
                    // The proxy is closed before the bond lookup. getRemoteDevice throws
                    // IllegalArgumentException for a malformed address.
                    val device: BluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddress)
                    if (device.bondState == BluetoothDevice.BOND_BONDED) callback.onBondStateChanged(BondState.BONDED) else callback.onBondStateChanged(BondState.NONE)
                }
            }

            override fun onServiceDisconnected(profile: Int) {
                // Acts only if no answer was given in onServiceConnected, and then decides from
                // the bond state alone.
                if (answered) return
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                        callback.onBondStateChanged(BondState.NONE)
                        return
                    }
                }
                val device = bluetoothAdapter.getRemoteDevice(macAddress)
                if (device.bondState == BluetoothDevice.BOND_BONDED) callback.onBondStateChanged(BondState.BONDED) else callback.onBondStateChanged(BondState.NONE)
            }
        }
        bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.HEADSET)
    }

    /**
     * Acts only for a BLE band; with no BLE band, or on Android 12 and later without
     * BLUETOOTH_CONNECT, it returns false. A matching bonded device's removal is done by the
     * non-public removeBond through reflection, and that call's result is returned, or false if it
     * throws. The method also ends with true when no bonded device matched the address.
     */
    fun removeBond(macAddress : String): Boolean {
        var result = false
        if (bleWearable != null) {
            var bondedDevice: BluetoothDevice? = null
            Logger2.logDebug("unbond");
            val bandResult = central
            Logger2.log("removeBond")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(bandResult.context, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                Logger2.log("Scan permission is missing")
            } else {
                val bondedDevices: Set<BluetoothDevice> = bandResult.adapter().bondedDevices
                var address: String? = macAddress
                // An empty address means the currently connected peripheral
                if (macAddress.isEmpty()) {
                    address = bandResult.currentPeripheral?.address
                }
                if (bondedDevices.size > 0) {
                    // Every bonded device is compared case-insensitively, so if several match, the
                    // last one in iteration order is kept.
                    for (device in bondedDevices) {
                        if (device.address.equals(address, ignoreCase = true)) {
                            bondedDevice = device
                        }
                    }
                    if (bondedDevice != null) {
                        try {
                            val removed = bondedDevice.javaClass.getMethod("removeBond").invoke(bondedDevice) as Boolean
                            if (removed) {
                                Log.i("BT_Central", "Successfully removed bond for '${bondedDevice.name}' Address-$address")
                                Logger2.log("BT_Central Successfully removed bond for '${bondedDevice.name}' Address-$address", LogLevel.INFO)
                            }
                            return removed
                        } catch (e: Exception) {
                            Log.i("BT_Central", "could not remove bond")
                            Logger2.log("BT_Central could not remove bond. ${e.message ?: ""}", LogLevel.INFO)
                            e.printStackTrace()
                            return result
                        }
                    }
                } else {
                    // Logged when the phone has no bonded devices at all.
                    Logger2.log("BT_Central Remove bond Request, but $address is not bounded", LogLevel.ERROR)
                }
                result = true
            }
        }
        return result
    }

    fun clearScannedDevices() {
        Logger2.logDebug("clear scanned devices");
        scannedDevices.clear();
        peripherals.clear();
    }

    /**
     * removePairing runs first because it dispatches on the band objects, which are nulled right
     * after. Once both are null, connect can create a fresh one.
     */
    fun clearWearable() {
        Logger2.logDebug("clear wearable")
        removePairing()
        bleWearable = null
        classicWearable = null
    }
}
