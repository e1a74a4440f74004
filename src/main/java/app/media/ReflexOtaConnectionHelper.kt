package app.media

import android.os.Handler
import android.os.Looper
import app.bluetooth.comm.BluetoothCommManager
import app.bluetooth.comm.DfuScanModel
import app.bluetooth.comm.ScanListener
import app.dashboard.data.ReflexPreferences
import app.livedata.BandStateLiveData
import app.livedata.DeviceConnectionLiveData
import app.logging.Logger2
import app.reflex.ota.OtaConnectionHelperInfo
import app.sync2.WearableDevice
import app.watch.Result
import app.watch.ResultListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import titan.core.bluetooth.Product
import titan.core.bluetooth.ProductFilter

/**
 * The firmware update's link to the band, one per update screen: the screen sets it up with the
 * band's state and connection feeds it watches while it is open. [connect] looks for the band
 * (under its own address, or, where its config says the address changes in update mode, under
 * the update name), connects to it and tells the listener once the band is ready in normal mode,
 * connected in update mode, or not to be reached ([OtaConnectionTask] runs the timeouts and
 * retries, [ReflexOtaConnectionObserver] hears the band's state and connection).
 */
class ReflexOtaConnectionHelper {
    @JvmField val handler = Handler(Looper.getMainLooper())

    /** Connection timeout: the attempt starts over. */
    @JvmField val timeoutRunnable: Runnable = OtaConnectionTask(this, 0)

    /** Connection check: retries while attempts remain, else the connection failed. */
    @JvmField val retryRunnable: Runnable = OtaConnectionTask(this, 1)

    /** End of the scan for the band. */
    @JvmField val scanTimeoutTask: Runnable = OtaConnectionTask(this, 2)

    /** The band asked for; null while no connection is under way. */
    @JvmField var address: String? = null

    /** The address the band is looked for under (the update-mode address once it is seen). */
    @JvmField var macAddress: String = ""
    @JvmField val retryCount = AtomicInteger(0)

    /** Devices the scan saw, by address. */
    @JvmField val scannedDevices = ConcurrentHashMap<String, WearableDevice>()
    @JvmField var isScanning = false

    /** Set while a connect request waits for the band's CONNECTED state. */
    @JvmField var awaitingConnect = false
    @JvmField var listener: ResultListener<OtaConnectionHelperInfo>? = null
    private val bandStateObserver = ReflexOtaConnectionObserver(this, 0)
    private val connectionObserver = ReflexOtaConnectionObserver(this, 1)

    private val scanListener = object : ScanListener {
        override fun onDeviceFound(name: String?, productName: String?, address: String, productCode: String?, productGroup: String?, rssi: Int) {
            scannedDevices[address] = WearableDevice(name, productName ?: "", address, productGroup, productCode, rssi)
        }

        override fun onRssiChanged(address: String?, rssi: Int) {}

        override fun onScanFinished() {}

        override fun onScanStarted() {}
    }

    private val manager: BluetoothCommManager
        get() = BluetoothCommManager.getInstance()

    /** Looks for the band at [mac] and connects to it; [resultListener] hears how it ends. */
    fun connect(mac: String, resultListener: ResultListener<OtaConnectionHelperInfo>) {
        listener = resultListener
        address = mac
        macAddress = mac
        retryCount.set(manager.otaConfig.connection.beforeOTA.maxAttemptForConnection)
        bandStateData?.observeForever(bandStateObserver)
        connectionData?.observeForever(connectionObserver)
        startScan()
    }

    /** Scans for the band, the update name counting as the band's product; the scan ends after SCAN_MILLIS. */
    fun startScan() {
        val commManager = manager
        scannedDevices.clear()
        commManager.clearScannedDevices()
        val code = ReflexPreferences.reflexBand?.productCode
        for (product in commManager.productConfig.products) {
            commManager.scannedDevices[product.filter.name] = product
            if (product.code == code) {
                val otaName = commManager.otaConfig.dfu.otaDeviceName
                commManager.scannedDevices[otaName] = Product(otaName, product.id, product.code, ProductFilter(product.filter.UUIDs, otaName), product.sortingID)
            }
        }
        commManager.scanCallbacks.add(scanListener)
        isScanning = true
        val central = commManager.central
        try {
            central.scanner = commManager.bluetoothAdapter.bluetoothLeScanner
            central.scanner?.startScan(null, central.scanSettings, central.scanCallback)
        } catch (e: SecurityException) {
            Logger2.log("Scan permission is missing")
        }
        handler.removeCallbacks(scanTimeoutTask)
        handler.postDelayed(scanTimeoutTask, SCAN_MILLIS)
    }

    /** Ends this helper's scan: its results are no longer taken. */
    fun stopScan() {
        isScanning = false
        handler.removeCallbacks(scanTimeoutTask)
        manager.scanCallbacks.remove(scanListener)
    }

    /** Starts the connection afresh: connects to the band and checks on it after the recheck interval. */
    fun resetConnection() {
        if (address == null) return
        handler.removeCallbacks(timeoutRunnable)
        handler.removeCallbacks(retryRunnable)
        retryConnection()
        handler.postDelayed(timeoutRunnable, manager.otaConfig.connection.beforeOTA.connectionTimeOut * 1000L)
    }

    /** Asks the manager to connect again and checks on it after the recheck interval. */
    fun retryConnection() {
        awaitingConnect = true
        manager.connect(macAddress, ReflexPreferences.reflexBand?.productCode ?: "")
        handler.removeCallbacks(retryRunnable)
        handler.postDelayed(retryRunnable, manager.otaConfig.getConnectionRecheckInterval(manager.isBonded()))
    }

    /** The band was seen nowhere and is not connected: the connection failed. */
    fun handleBandNotFound() {
        Logger2.debug("ReflexOTAConnectionHelper band not found: $macAddress")
        completeConnection(true, false)
    }

    /** The band's state changed: ready in normal mode, or connected (unbonded) in update mode. */
    fun updateState(isConnected: Boolean, isReady: Boolean) {
        if (address == null || !(isConnected || isReady)) return
        completeConnection(false, isReady)
    }

    /** Ends the connection: timers, scan and feeds stop, and the listener hears the outcome. */
    fun completeConnection(failed: Boolean, isBandInNormalMode: Boolean) {
        if (address == null) return
        address = null
        awaitingConnect = false
        handler.removeCallbacks(timeoutRunnable)
        handler.removeCallbacks(retryRunnable)
        if (isScanning) manager.stopScan()
        stopScan()
        bandStateData?.removeObserver(bandStateObserver)
        connectionData?.removeObserver(connectionObserver)
        val target = listener ?: return
        listener = null
        if (failed) {
            target.onResult(Result.Status2(false, "Band not reachable"))
            return
        }
        val devices = ConcurrentHashMap<String, DfuScanModel>()
        for ((key, device) in scannedDevices) devices[key] = DfuScanModel(device.macAddress, device.productName)
        target.onResult(Result.Success(OtaConnectionHelperInfo(devices, macAddress, isBandInNormalMode)))
    }

    /** The address without its last byte, which a band may change when it enters update mode. */
    fun normalizeMac(mac: String): String = mac.substringBeforeLast(':')

    companion object {
        const val SCAN_MILLIS = 10000L
        @JvmField var instance: ReflexOtaConnectionHelper? = null
        @JvmField var bandStateData: BandStateLiveData? = null
        @JvmField var connectionData: DeviceConnectionLiveData? = null
    }
}
