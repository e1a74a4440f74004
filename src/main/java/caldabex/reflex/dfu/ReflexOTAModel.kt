package caldabex.reflex.dfu

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import app.bluetooth.comm.BluetoothCommManager
import app.core.AppUtils
import app.dashboard.data.ReflexPreferences
import app.logging.Logger2
import app.media.ReflexOtaCommApi
import app.media.ReflexOtaConnectionHelper
import app.reflex.ota.DfuLogger
import app.reflex.ota.OtaConnectionHelperInfo
import app.reflex.ota.DownloadFileAction
import app.reflex.ota.OtaDeviceInfo
import app.reflex.ota.OtaEntryPoint
import app.reflex.ota.OtaModelTask
import app.reflex.ota.SavePhoneInfo
import app.reflex.ota.StatusListener
import app.reflex.ota.UpdatedOtaDetailsFetcher
import app.sync2.FirmwareUpdateState
import app.sync2.isNetworkConnected
import app.util2.CommonUtils
import app.watch.Result
import app.watch.ResultListener
import caldabex.reflex.ReflexOTAData
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import player.core.CallbackTask

/**
 * The firmware update screen's model: it checks that Bluetooth, the location permission and the
 * network are there, reads the band's firmware and battery, asks the server for the band's newest
 * firmware package, downloads it and hands it to the band's DFU; the screen hears of each step
 * through the comm manager's watchController.
 */
class ReflexOTAModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {
    val context: Context
        get() = getApplication()

    /** Told when Bluetooth is off (onSuccess) or the location permission is missing (onFailure). */
    @JvmField var permissionListener: StatusListener? = null
    @JvmField var screenSource: OtaEntryPoint = OtaEntryPoint.NONE

    /** Whether the reconnect task asks for the band's info again once the band is back. */
    @JvmField var retryOnDisconnect = false

    /** 1 while the offered package has priority (the update may not be put off), else 0. */
    @JvmField var packagePriority = 0

    /** Set once the server answered the check for the band's info, with a package or without. */
    @JvmField var pendingOtaCheck = false

    /** Whether the band was asked its info on this screen (once). */
    private var bandAsked = false

    /** The band's address, battery and firmware as last read. */
    @JvmField var deviceInfo: OtaDeviceInfo? = null

    @JvmField val dfuRetries = AtomicInteger(DFU_RETRIES)

    /** Server check attempts left after a failed one. */
    @JvmField val spareRetries = AtomicInteger(2)
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /** After a flash: back to the screen's first check. */
    @JvmField val settleRunnable: Runnable = OtaModelTask(this, 1)
    private val reconnectTask: Runnable = OtaModelTask(this, 0)
    private val deviceInfoTask: Runnable = OtaModelTask(this, 3)
    private val dfuRetryTask = Runnable { startOta(null) }
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val mainScope = CoroutineScope(Dispatchers.Main)

    /** Ends a check that heard nothing from the band or the server in time as a failed one. */
    val scheduler = object : CountDownTimer(CHECK_TIMEOUT_MILLIS, CHECK_TIMEOUT_MILLIS) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            if (!pendingOtaCheck) {
                Logger2.debug("ReflexOTAModel: OTA check timed out")
                BluetoothCommManager.getInstance().watchController?.onDisconnected(shouldShowRetry(false))
            }
        }
    }

    @JvmField var downloadListener: DownloadListener = object : DownloadListener {
        override fun onDownloaded(version: String) {
            val data = otaData()
            data.downloadedOTAVersion = version
            data.isOTADownloaded = true
            ReflexPreferences.reflexOtaData = data
            val file = AppUtils.getCacheFile(context, version)
            if (file != null) mainHandler.post { startDfu(data, file) } else onFailure()
        }

        /** The package's address is stale: ask the server for the package again. */
        override fun onFileNotFound() {
            mainHandler.post { getUpdatedOTADetailsFromServer(true) }
        }

        override fun onFailure() {
            mainHandler.post {
                if (spareRetries.decrementAndGet() >= 0) {
                    BluetoothCommManager.getInstance().watchController?.onDisconnected(shouldShowRetry(false))
                } else {
                    onRetriesExceeded()
                }
            }
        }
    }

    /** How a firmware download ends. */
    interface DownloadListener {
        fun onDownloaded(version: String)

        fun onFileNotFound()

        fun onFailure()
    }

    /**
     * Whether the user may leave or put off the update (fromBack: asked by the back key): not
     * while the band is being flashed, nor while a priority package waits during onboarding.
     */
    fun shouldShowRetry(fromBack: Boolean): Boolean {
        val state = ReflexPreferences.reflexOtaData?.bandCurrentOTAState
        if (state == FirmwareUpdateState.OTA_MODE || state == FirmwareUpdateState.DFU_IN_PROGRESS) return false
        return packagePriority == 0 || screenSource != OtaEntryPoint.ON_BOARDING
    }

    /** Bluetooth, then the location permission, then the network; then the band is asked. */
    fun checkInitConditions() {
        val manager = BluetoothCommManager.getInstance()
        if (!manager.isBluetoothEnabled) {
            permissionListener?.onSuccess()
            return
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            permissionListener?.onFailure()
            return
        }
        if (!isNetworkConnected(context)) {
            manager.watchController?.onScanChanged(shouldShowRetry(false))
            return
        }
        spareRetries.set(2)
        dfuRetries.set(DFU_RETRIES)
        connect(true)
    }

    /** Reads the band's info once it is connected; else connects and tries again in a while. */
    fun connect(retry: Boolean) {
        val manager = BluetoothCommManager.getInstance()
        if (manager.isDeviceConnected && manager.isReady()) {
            requestDeviceInfo()
            return
        }
        val band = ReflexPreferences.reflexBand ?: return
        manager.connect(band.macAddress ?: "", band.productCode ?: "")
        // The update screen's connection helper looks for the band, in normal or in update mode.
        val helper = ReflexOtaConnectionHelper.instance
        if (helper != null) {
            helper.connect(band.macAddress ?: "", connectionListener)
            return
        }
        if (retry) {
            mainHandler.removeCallbacks(deviceInfoTask)
            mainHandler.postDelayed(deviceInfoTask, CONNECT_WAIT_MILLIS)
        }
    }

    /**
     * How the connection helper ends: the band ready in normal mode is asked for its info; a band
     * found in update mode is flashed at the address it was found under; else the check failed.
     */
    private val connectionListener = ResultListener<OtaConnectionHelperInfo> { result ->
        if (result is Result.Success) {
            val info = result.result
            val data = otaData()
            data.otaDeviceMacAddress = info.otaDeviceMacAddress
            ReflexPreferences.reflexOtaData = data
            if (info.isBandInNormalMode) requestDeviceInfo() else startOta(null)
        } else {
            BluetoothCommManager.getInstance().watchController?.onDisconnected(shouldShowRetry(false))
        }
    }

    /**
     * The band's address, battery and firmware as the sync last stored them; then the server is
     * asked for a newer package and the phone used is reported.
     */
    fun requestDeviceInfo() {
        val band = ReflexPreferences.reflexBand
        val version = ReflexPreferences.firmwareVersion
        if (band != null && version == null && !bandAsked) {
            // Not read from the band yet (right after pairing): the update's own read asks it, in
            // the band's update state; its answer stores the firmware and the alarm slots (BandDataHelper).
            bandAsked = true
            BluetoothCommManager.getInstance().setStreaming(true)
            app.media.ReflexOtaCommApi().getDeviceInfo { result ->
                if (result is Result.Success) {
                    // The band's battery as it answered (a Slay's battery read is kept nowhere else).
                    ReflexPreferences.setBatteryStatus(result.result.battery)
                    requestDeviceInfo()
                } else BluetoothCommManager.getInstance().watchController?.onDisconnected(shouldShowRetry(false))
            }
            return
        }
        if (band == null || version == null) {
            retryOnDisconnect = true
            mainHandler.removeCallbacks(reconnectTask)
            mainHandler.postDelayed(reconnectTask, CONNECT_WAIT_MILLIS)
            return
        }
        val battery = ReflexPreferences.prefs.getInt("pref_battery_status", 0)
        val info = OtaDeviceInfo(band.macAddress ?: "", battery, version)
        deviceInfo = info
        val data = otaData()
        data.bandCurrentVersion = info.firmVersion
        if (data.otaDeviceMacAddress.isBlank()) data.otaDeviceMacAddress = info.address
        ReflexPreferences.reflexOtaData = data
        getUpdatedOTADetailsFromServer(false)
        sendPhoneVersion()
    }

    fun getUpdatedOTADetailsFromServer(forceUpdate: Boolean) {
        val band = ReflexPreferences.reflexBand
        val params = HashMap<String, String>()
        params["productCode"] = band?.productCode ?: ""
        params["version"] = deviceInfo?.firmVersion ?: ""
        CommonUtils.startCoroutine(mainScope, null, UpdatedOtaDetailsFetcher(params, this, forceUpdate, null), 3)
    }

    /** Reports the phone the band is updated from. */
    fun sendPhoneVersion() {
        val phoneData = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
        CommonUtils.startCoroutine(mainScope, null, SavePhoneInfo(phoneData, null), 3)
    }

    /** Flashes the offered package (version, else the stored next one), downloading it first. */
    fun startOta(version: String?) {
        val data = otaData()
        val nextVersion = version ?: data.nextOTAVersion ?: return
        if (!data.isUserAgreedToTerms) {
            // The user is asked first (let's begin); the update may be put off unless it must run.
            BluetoothCommManager.getInstance().watchController?.onSwitchChanged(shouldShowRetry(false))
            return
        }
        val file = AppUtils.getCacheFile(context, nextVersion)
        if (data.isOTADownloaded && data.downloadedOTAVersion == nextVersion && file != null && file.exists()) {
            startDfu(data, file)
            return
        }
        val url = data.nextOTAURL ?: return
        CommonUtils.startCoroutine(ioScope, null, DownloadFileAction(nextVersion, url, this, null), 3)
    }

    private fun startDfu(data: ReflexOTAData, file: File) {
        scheduler.cancel()
        val manager = BluetoothCommManager.getInstance()
        manager.watchController?.onCancel()
        if (manager.classicWearable == null) {
            // A band with no SDK manager: put in update mode where its config says a command is needed, then flashed by Nordic's DFU.
            val state = data.bandCurrentOTAState
            if (manager.otaConfig.dfu.isCmdReqForDFUMode && state != FirmwareUpdateState.OTA_MODE && state != FirmwareUpdateState.DFU_IN_PROGRESS) {
                ReflexOtaCommApi().enableOta { result ->
                    val info = if (result is Result.Success) result.result else null
                    if (info?.isOtaEnabled == true) {
                        dfuCallbacks.sendText(data.otaDeviceMacAddress)
                        flash(data.otaDeviceMacAddress, file)
                    } else if (info?.isLowBattery == true) {
                        manager.watchController?.onConnectionChanged(shouldShowRetry(false))
                    } else {
                        manager.watchController?.onDisconnected(shouldShowRetry(false))
                    }
                }
            } else flash(data.otaDeviceMacAddress, file)
            return
        }
        // The band's manager tells the flash's steps and its end to this model's DFU callbacks.
        manager.classicWearable?.communicationManager?.register(ReflexOTADfuCallbacks(this))
        mainHandler.post(CallbackTask(data, file, 12))
    }

    private val dfuCallbacks = ReflexOTADfuCallbacks(this)

    /** The DFU library's progress broadcasts, as the model's DFU callbacks hear them. */
    private val dfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onDfuProcessStarting(deviceAddress: String) = dfuCallbacks.sendTitle(deviceAddress)

        override fun onEnablingDfuMode(deviceAddress: String) = dfuCallbacks.sendText(deviceAddress)

        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) =
            dfuCallbacks.setProgress(percent)

        override fun onDfuCompleted(deviceAddress: String) = dfuCallbacks.dismiss()

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) = dfuCallbacks.showMessage(message ?: "")
    }

    /** Starts the DFU service (caldabex.reflex.dfu.DfuService) on the package for the band at address, as the otaConfig's dfu block sets it. */
    private fun flash(address: String, file: File) {
        val dfu = BluetoothCommManager.getInstance().otaConfig.dfu
        DfuServiceListenerHelper.registerProgressListener(context, dfuProgressListener)
        DfuServiceListenerHelper.registerLogListener(context, DfuLogger.INSTANCE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) DfuServiceInitiator.createDfuNotificationChannel(context)
        DfuServiceInitiator(address).setZip(file.path)
            .setKeepBond(!dfu.isUnpairRequired)
            .setRestoreBond(dfu.isRestoreBondRequired)
            .setNumberOfRetries(dfu.dfuRetryMaxAttemptsInLibLevel)
            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(dfu.isSecureDFU)
            .start(context, DfuService::class.java)
    }

    /** Retries the flash after delayMillis, or, after a flash (reconnect), reads the band again. */
    fun scheduleDfuRetry(delayMillis: Long, reconnect: Boolean) {
        if (reconnect) {
            retryOnDisconnect = true
            mainHandler.removeCallbacks(reconnectTask)
            mainHandler.postDelayed(reconnectTask, delayMillis)
        } else {
            mainHandler.removeCallbacks(dfuRetryTask)
            mainHandler.postDelayed(dfuRetryTask, delayMillis)
        }
    }

    /** The server could not be reached in all attempts: the screen counts a failed try. */
    fun onRetriesExceeded() {
        BluetoothCommManager.getInstance().watchController?.onStateUpdate(shouldShowRetry(false), true, false)
    }

    /** The flash goes on: the check's time-out no longer applies. */
    fun notifyProgress() {
        pendingOtaCheck = true
        scheduler.cancel()
    }

    fun destroy() {
        scheduler.cancel()
        mainHandler.removeCallbacksAndMessages(null)
        DfuServiceListenerHelper.unregisterProgressListener(context, dfuProgressListener)
        DfuServiceListenerHelper.unregisterLogListener(context, DfuLogger.INSTANCE)
        permissionListener = null
    }

    override fun onCleared() {
        destroy()
        ioScope.cancel()
        mainScope.cancel()
    }

    private fun otaData(): ReflexOTAData = ReflexPreferences.reflexOtaData ?: ReflexOTAData()

    companion object {
        const val DFU_RETRIES = 3
        const val CHECK_TIMEOUT_MILLIS = 60000L
        const val CONNECT_WAIT_MILLIS = 5000L

        /** startOta as the response observer calls it: bit 0 of mask drops version. */
        @JvmStatic
        fun startOta(model: ReflexOTAModel, version: String?, mask: Int) =
            model.startOta(if (mask and 1 != 0) null else version)

        @JvmStatic
        fun onRetriesExceeded(model: ReflexOTAModel) = model.onRetriesExceeded()

        @JvmStatic
        fun notifyProgress(model: ReflexOTAModel) = model.notifyProgress()
    }
}
