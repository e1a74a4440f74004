/*
 * Keeps the paired band connected and moves data between phone and band while this service lives.
 * onCreate subscribes fixed observers to a set of lazily created LiveData holders, watches system
 * settings through a content observer and listens for call state when READ_PHONE_STATE is granted.
 * It then asks for Bluetooth or location permissions and connects to the stored band, and
 * onDestroy removes the same registrations. syncDeviceData is the sync entry point: once ready is
 * set it checks timing and connection, then fills the shared CommandQueue with the stored band
 * model's command list or hands off to that model's own helper. Bound clients reach the service
 * object through LocalBinder.
 */
package caldabex.reflex.background

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.sync2.SyncCommandType
import app.sync2.connectToBand
import app.sync2.settingsCategoryId
import app.bluetooth.comm.BluetoothCommManager as CommunicationManager
import app.sync.BondEventHandler
import app.sync.CommonUtils
import app.sync.DeviceSync
import app.sync.OtherCommandQueueHandler
import device.PermissionUtils
import app.sync.Reflex3SyncHelper
import app.sync.ReflexDafitHelper
import app.sync.ReflexEasyTechHelper
import app.sync.ReflexHelloHelper
import app.sync.ReflexPlayPlusHelper
import app.sync.DeviceSyncManager
import app.sync.ReflexVibeHelper
import app.sync.ReflexVox2Helper
import app.sync.TitanSmartTalkSHelper
import caldabex.reflex.callbacks.ReflexEventObserver
import app.livedata.BandStateLiveData
import app.livedata.BloodPressureLiveData
import app.livedata.CallHandler
import app.livedata.CallReceiver
import app.livedata.CallerNameLiveData
import app.livedata.DaFitBindingTimeLiveData
import app.livedata.DeviceConnectionLiveData
import app.livedata.FindPhoneLiveData
import app.livedata.HeartRateLiveData
import app.livedata.MusicStateLiveData
import app.livedata.PhoneAlarm
import app.livedata.ResultStatusLiveData
import app.livedata.Spo2LiveData
import app.livedata.SyncStateLiveData
import app.livedata.TimeChangedLiveData
import livedata.VolumeContentObserver
import app.livedata.VolumeListener
import livedata.VolumeLiveData
import app.logging.Logger2
import app.core.model.DeviceModel
import notification.ForegroundNotifier
import app.model2.ReflexLifecycleObserver
import app.permission.ui.PermissionResultCallback
import app.permission.ui.PermissionResultCollectorAlt
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.watch.WatchCommander
import kotlin.math.absoluteValue

class ReflexService : Service() {
    companion object {
        const val VERSION_FLAG = 0
    }

    /**
     * Gate for syncDeviceData, which returns false while this is false. onCreate sets it only
     * after the registrations and the connect request are done, and nothing in this class sets it
     * back to false.
     */
    var ready: Boolean = false

    /**
     * The order matters: the settings observer and the LiveData observers are in place before
     * requestPermissionsAndConnect may start a connection, and ready comes last. observeForever
     * has to run on the main thread, which is where the platform calls onCreate.
     */
    override fun onCreate() {
        super.onCreate()
        ForegroundNotifier.instance.attach(this)
        // Reading value creates the VolumeLiveData here if nothing has yet; its audioManager and
        // context feed the observer built below.
        val volumeLiveData = contentObserverLazy.value
        // Watch system settings on the main thread and forward changes to the settings listener
        val handler = Handler(Looper.getMainLooper())
        val observer = VolumeContentObserver(handler, volumeLiveData.audioManager, settingsListener)
        // The observer is kept on the VolumeLiveData so onDestroy can unregister this same
        // instance. The notifyForDescendants flag set to true makes any change under
        // Settings.System reach it, not only changes to the table's own URI.
        volumeLiveData.contentObserver = observer
        volumeLiveData.context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer)
        // observeForever has no lifecycle owner, so each of these registrations stays until the
        // matching removeObserver in onDestroy. dataApi carries two observers, and
        // timeChangeReceiver is shared by the PhoneAlarm and FindPhoneLiveData holders below.
        dataApi.addObserver(settingsHandler)
        dataApi.addObserver(bluetoothHandler)
        notificationApi.addObserver(stateHandler)
        pApiLazy.value.addObserver(timeChangeReceiver)
        oApiLazy.value.addObserver(timeChangeReceiver)
        kApiLazy.value.addObserver(userInfoHandler)
        mApiLazy.value.addObserver(timeHandler)
        qApiLazy.value.addObserver(bondHandler)
        rApiLazy.value.addObserver(volumeHandler)
        tApiLazy.value.addObserver(sportHandler)
        gApiLazy.value.addObserver(goalHandler)
        hApiLazy.value.addObserver(alarmHandler)
        sApiLazy.value.addObserver(screenTimeHandler)
        // Incoming, answered and missed calls reach the band through CallReceiver, once the phone
        // state may be read.
        if (PermissionUtils.getMissingPermissions(this, listOf("android.permission.READ_PHONE_STATE")).isEmpty()) {
            // onDestroy detaches this same CallReceiver with LISTEN_NONE.
            telephonyManagerLazy.value.listen(jApiLazy.value, PhoneStateListener.LISTEN_CALL_STATE)
        }
        settingsCategoryId
        ReflexPreferences.notificationSetting?.enable
        // Runs while ready is still false, so a syncDeviceData call made during it returns false.
        requestPermissionsAndConnect()
        // Set up: the sync passes may run from now on.
        ready = true
    }

    /**
     * START_NOT_STICKY tells the system not to recreate the service after killing it, so it only
     * comes back when something starts or binds it again. The intent is ignored; all setup happens
     * in onCreate.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }

    /**
     * Undoes onCreate's registrations one by one, plus deviceStateHandler, which only the connect
     * path adds; LiveData's removeObserver does nothing for an observer that was never added.
     * Reading a Lazy's value here creates its holder if it was never used, for example
     * telephonyManagerLazy and jApiLazy when READ_PHONE_STATE was missing at creation.
     */
    override fun onDestroy() {
        lApiLazy.value.removeObserver(deviceStateHandler)
        dataApi.removeObserver(settingsHandler)
        dataApi.removeObserver(bluetoothHandler)
        notificationApi.removeObserver(stateHandler)
        pApiLazy.value.removeObserver(timeChangeReceiver)
        oApiLazy.value.removeObserver(timeChangeReceiver)
        kApiLazy.value.removeObserver(userInfoHandler)
        mApiLazy.value.removeObserver(timeHandler)
        qApiLazy.value.removeObserver(bondHandler)
        rApiLazy.value.removeObserver(volumeHandler)
        tApiLazy.value.removeObserver(sportHandler)
        gApiLazy.value.removeObserver(goalHandler)
        hApiLazy.value.removeObserver(alarmHandler)
        sApiLazy.value.removeObserver(screenTimeHandler)
        telephonyManagerLazy.value.listen(jApiLazy.value, PhoneStateListener.LISTEN_NONE)
        // The observer reference is cleared after unregistering, so the VolumeLiveData no longer
        // holds an observer that is detached from the resolver.
        val volumeLiveData = contentObserverLazy.value
        val observer = volumeLiveData.contentObserver
        if (observer != null) {
            volumeLiveData.context.contentResolver.unregisterContentObserver(observer)
        }
        volumeLiveData.contentObserver = null
        ForegroundNotifier.instance.notificationManager.cancel(99)
        // stopForeground(true) also removes the notification tied to the foreground state.
        if (Build.VERSION.SDK_INT >= 26) {
            stopForeground(true)
        }
        stopSelf()
        super.onDestroy()
    }

    // The communication manager must have been set up before the service uses it
    private fun communicationManager(): CommunicationManager =
        CommunicationManager.instance ?: throw NullPointerException("Communication manager is not initialized.")

    /**
     * Chooses the runtime permissions by API level: on 31 and up the Bluetooth connect and scan
     * pair, below that fine location. Reconnect is switched on in the communication manager before
     * any check. communicationManager() throws NullPointerException when no instance exists, and
     * onCreate calls this method.
     */
    fun requestPermissionsAndConnect() {
        val required = if (Build.VERSION.SDK_INT >= 31) {
            listOf("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN")
        } else {
            listOf("android.permission.ACCESS_FINE_LOCATION")
        }
        communicationManager().setReconnect(true)
        val collector = object : PermissionResultCallback {
            // Connects only when the user has not chosen to disconnect, the manager is not stopped
            // and a band is stored; with no stored band nothing happens. For bands matching
            // CommonUtils.isAnyCategory the DaFitBindingTimeLiveData observer is registered first.
            // LiveData ignores a second observeForever of an observer it already holds, so repeat
            // calls add no duplicate.
            override fun onFinished() {
                Logger2.log("Connect Request: didUserDisconnect(" + DecisionPrefs.userDisconnected + ')', null, 6)
                if (!DecisionPrefs.userDisconnected && !communicationManager().stopped) {
                    ReflexPreferences.reflexBand?.let { band ->
                        if (CommonUtils.isAnyCategory(band.productCode)) {
                            lApiLazy.value.addObserver(deviceStateHandler)
                        }
                        connectToBand(band.macAddress, band.productCode)
                    }
                }
            }

            // Only logs. It never calls onFinished, so a pass through the missing-permission
            // branch does not connect.
            override fun onResults(results: List<Pair<String, Boolean>>) {
                Logger2.log("Connect Request permission needed", null, 6)
            }
        }
        // Connect right away when nothing is missing, otherwise collect the result for each missing permission
        val missing = PermissionUtils.getMissingPermissions(this, required) as ArrayList<String>
        if (missing.isEmpty()) {
            collector.onFinished()
        } else {
            // Every PermissionResultCollectorAlt gets this same list. onResults is called right
            // after the loop, once checkPermission has been called for each missing permission.
            val results = ArrayList<Pair<String, Boolean>>()
            for (permission in missing) {
                PermissionUtils.checkPermission(this, permission, PermissionResultCollectorAlt(results, permission))
            }
            collector.onResults(results)
        }
    }

    /**
     * Returns true only when a sync pass was started. That needs ready to be set, at least a
     * minute between the stored sync time and now (or force set to true), a manager that reports
     * ready and connected, and an empty CommandQueue. The stored band's product code then picks
     * the branch, and the first matching check wins. If none matches, nothing is queued, yet true
     * is still returned.
     */
    fun syncDeviceData(force: Boolean): Boolean {
        if (ready) {
            // absoluteValue makes a stored time in the future count the same as one in the past: a
            // result of -3 or 3 passes, while 0 passes only with force. A missing sync time is
            // read as 0L, so it is measured from the epoch.
            val shouldSync = app.util2.CommonUtils.minutesBetween(ReflexPreferences.syncTime?.time ?: 0L, System.currentTimeMillis()).absoluteValue >= 1 || force
            // The manager is looked up only when shouldSync is true, through the && short-circuit,
            // and communicationManager() throws if it is not set.
            if (shouldSync && communicationManager().isReady() && communicationManager().isDeviceConnected) {
                // Sync is enabled on the manager before the queue check, so it stays enabled even
                // when an already queued pass makes this call return false.
                communicationManager().setSyncEnabled(true)
                val commandQueue = CommandQueue.instance
                // A non-empty queue means commands from an earlier pass are still waiting.
                // Building another list here would stack a second copy behind them, so the method
                // returns false instead.
                if (!commandQueue.hasCommands()) {
                    when {
                        // These three models keep their sync sequence in their own helpers instead
                        // of in the queue lists below.
                        DeviceModel.isReflexBasic(ReflexPreferences.reflexBand?.productCode) -> DeviceSync.instance.startSync()
                        DeviceModel.isReflex3(ReflexPreferences.reflexBand?.productCode) -> Reflex3SyncHelper.instance.onConnected()
                        DeviceModel.isReflexSlay(ReflexPreferences.reflexBand?.productCode) -> DeviceSyncManager.instance.enqueueSyncCommands()
                        DeviceModel.isReflexCurv(ReflexPreferences.reflexBand?.productCode) -> {
                            // Curv: every command carries ReflexEasyTechHelper's products. Time,
                            // user info and units are set first, so the band holds current values
                            // before its step, sleep, heart rate, SpO2 and temperature records are
                            // read with ALL.
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.TIME, ReflexEasyTechHelper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.USER_INFO, ReflexEasyTechHelper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.UNIT_SYSTEM, ReflexEasyTechHelper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.MULTI_SPORT_DATA, ReflexEasyTechHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.STEPS, ReflexEasyTechHelper.instance.products, "ALL"))
                            // Sleep is read before heart rate, as for the other bands: both start from one stored date, which heart rate's pass sets to now.
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.SLEEP, ReflexEasyTechHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.HEART_RATE, ReflexEasyTechHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.SPO2, ReflexEasyTechHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.TEMPERATURE, ReflexEasyTechHelper.instance.products, "ALL"))
                            // Alarms and MY_CYCLE are queued with a null third argument, as are
                            // the settings commands in the block below.
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.ALARMS, ReflexEasyTechHelper.instance.products, null))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.MY_CYCLE, ReflexEasyTechHelper.instance.products, null))
                            // First-setup block: it runs when either flag is false, for example
                            // when bandSetUpDone is true and settingsSyncedToBand is false. Both
                            // flags are set to true as the commands are queued, not when the band
                            // answers, so the next pass skips this block whatever the band
                            // replies.
                            if (!DecisionPrefs.bandSetUpDone || !DecisionPrefs.settingsSyncedToBand) {
                                DecisionPrefs.settingsSyncedToBand = true
                                DecisionPrefs.bandSetUpDone = true
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.SEDENTARY, ReflexEasyTechHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.DND, ReflexEasyTechHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.AUTO_HEART_RATE, ReflexEasyTechHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.AUTO_TEMPERATURE, ReflexEasyTechHelper.instance.products, null))
                            }
                        }
                        // Play: BOND comes first. Then time, volume, user info and units are
                        // pushed, and step, sleep, heart rate, SpO2, blood pressure and sport
                        // records are read with ALL before MY_CYCLE.
                        DeviceModel.isReflexPlay(ReflexPreferences.reflexBand?.productCode) -> {
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.BOND, ReflexDafitHelper.instance.products, null))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.TIME, ReflexDafitHelper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.VOLUME, ReflexDafitHelper.instance.products, null))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.USER_INFO, ReflexDafitHelper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.UNIT_SYSTEM, ReflexDafitHelper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.STEPS, ReflexDafitHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.SLEEP, ReflexDafitHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.HEART_RATE, ReflexDafitHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.SPO2, ReflexDafitHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.BLOOD_PRESSURE, ReflexDafitHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.MULTI_SPORT_DATA, ReflexDafitHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.MY_CYCLE, ReflexDafitHelper.instance.products, null))
                            // On first setup, alarms and the step goal are written to the band
                            // along with the other settings. On later passes only the goal is
                            // written, and alarms are read from the band with GET.
                            if (!DecisionPrefs.bandSetUpDone || !DecisionPrefs.settingsSyncedToBand) {
                                DecisionPrefs.settingsSyncedToBand = true
                                DecisionPrefs.bandSetUpDone = true
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.ALARMS, ReflexDafitHelper.instance.products, "SET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.STEPS_GOAL, ReflexDafitHelper.instance.products, "SET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.SEDENTARY, ReflexDafitHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.DND, ReflexDafitHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.AUTO_HEART_RATE, ReflexDafitHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.LIFT_WRIST, ReflexDafitHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.SCREEN_TIME, ReflexDafitHelper.instance.products, null))
                            } else {
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.STEPS_GOAL, ReflexDafitHelper.instance.products, "SET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.ALARMS, ReflexDafitHelper.instance.products, "GET"))
                            }
                        }
                        // Hello: the same order as Play but without MY_CYCLE, and its first setup
                        // also sends FAVOURITE_CONTACTS.
                        DeviceModel.isReflexHello(ReflexPreferences.reflexBand?.productCode) -> {
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.BOND, ReflexHelloHelper.instance.products, null))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.TIME, ReflexHelloHelper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.VOLUME, ReflexHelloHelper.instance.products, null))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.USER_INFO, ReflexHelloHelper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.UNIT_SYSTEM, ReflexHelloHelper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.STEPS, ReflexHelloHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.SLEEP, ReflexHelloHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.HEART_RATE, ReflexHelloHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.SPO2, ReflexHelloHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.BLOOD_PRESSURE, ReflexHelloHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.MULTI_SPORT_DATA, ReflexHelloHelper.instance.products, "ALL"))
                            if (!DecisionPrefs.bandSetUpDone || !DecisionPrefs.settingsSyncedToBand) {
                                DecisionPrefs.settingsSyncedToBand = true
                                DecisionPrefs.bandSetUpDone = true
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.ALARMS, ReflexHelloHelper.instance.products, "SET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.STEPS_GOAL, ReflexHelloHelper.instance.products, "SET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.SEDENTARY, ReflexHelloHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.DND, ReflexHelloHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.AUTO_HEART_RATE, ReflexHelloHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.LIFT_WRIST, ReflexHelloHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.SCREEN_TIME, ReflexHelloHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.FAVOURITE_CONTACTS, ReflexHelloHelper.instance.products, null))
                            } else {
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.STEPS_GOAL, ReflexHelloHelper.instance.products, "SET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.ALARMS, ReflexHelloHelper.instance.products, "GET"))
                            }
                        }
                        // Vibe: the same list as Hello, except that its first setup sends no
                        // FAVOURITE_CONTACTS.
                        DeviceModel.isReflexVibe(ReflexPreferences.reflexBand?.productCode) -> {
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.BOND, ReflexVibeHelper.instance.products, null))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.TIME, ReflexVibeHelper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.VOLUME, ReflexVibeHelper.instance.products, null))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.USER_INFO, ReflexVibeHelper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.UNIT_SYSTEM, ReflexVibeHelper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.STEPS, ReflexVibeHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.SLEEP, ReflexVibeHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.HEART_RATE, ReflexVibeHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.SPO2, ReflexVibeHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.BLOOD_PRESSURE, ReflexVibeHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.MULTI_SPORT_DATA, ReflexVibeHelper.instance.products, "ALL"))
                            if (!DecisionPrefs.bandSetUpDone || !DecisionPrefs.settingsSyncedToBand) {
                                DecisionPrefs.settingsSyncedToBand = true
                                DecisionPrefs.bandSetUpDone = true
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.ALARMS, ReflexVibeHelper.instance.products, "SET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.STEPS_GOAL, ReflexVibeHelper.instance.products, "SET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.SEDENTARY, ReflexVibeHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.DND, ReflexVibeHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.AUTO_HEART_RATE, ReflexVibeHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.LIFT_WRIST, ReflexVibeHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.SCREEN_TIME, ReflexVibeHelper.instance.products, null))
                            } else {
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.STEPS_GOAL, ReflexVibeHelper.instance.products, "SET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.ALARMS, ReflexVibeHelper.instance.products, "GET"))
                            }
                        }
                        // Vox2: Play's list including MY_CYCLE, with FAVOURITE_CONTACTS added to
                        // first setup as for Hello.
                        DeviceModel.isReflexVox2(ReflexPreferences.reflexBand?.productCode) -> {
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.BOND, ReflexVox2Helper.instance.products, null))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.TIME, ReflexVox2Helper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.VOLUME, ReflexVox2Helper.instance.products, null))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.USER_INFO, ReflexVox2Helper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.UNIT_SYSTEM, ReflexVox2Helper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.STEPS, ReflexVox2Helper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.SLEEP, ReflexVox2Helper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.HEART_RATE, ReflexVox2Helper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.SPO2, ReflexVox2Helper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.BLOOD_PRESSURE, ReflexVox2Helper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.MULTI_SPORT_DATA, ReflexVox2Helper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.MY_CYCLE, ReflexVox2Helper.instance.products, null))
                            if (!DecisionPrefs.bandSetUpDone || !DecisionPrefs.settingsSyncedToBand) {
                                DecisionPrefs.settingsSyncedToBand = true
                                DecisionPrefs.bandSetUpDone = true
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.ALARMS, ReflexVox2Helper.instance.products, "SET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.STEPS_GOAL, ReflexVox2Helper.instance.products, "SET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.SEDENTARY, ReflexVox2Helper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.DND, ReflexVox2Helper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.AUTO_HEART_RATE, ReflexVox2Helper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.LIFT_WRIST, ReflexVox2Helper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.SCREEN_TIME, ReflexVox2Helper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.FAVOURITE_CONTACTS, ReflexVox2Helper.instance.products, null))
                            } else {
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.STEPS_GOAL, ReflexVox2Helper.instance.products, "SET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.ALARMS, ReflexVox2Helper.instance.products, "GET"))
                            }
                        }
                        // Play Plus: the same order and content as Vox2, carried by
                        // ReflexPlayPlusHelper's products.
                        DeviceModel.isReflexPlayPlus(ReflexPreferences.reflexBand?.productCode) -> {
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.BOND, ReflexPlayPlusHelper.instance.products, null))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.TIME, ReflexPlayPlusHelper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.VOLUME, ReflexPlayPlusHelper.instance.products, null))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.USER_INFO, ReflexPlayPlusHelper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.UNIT_SYSTEM, ReflexPlayPlusHelper.instance.products, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.STEPS, ReflexPlayPlusHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.SLEEP, ReflexPlayPlusHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.HEART_RATE, ReflexPlayPlusHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.SPO2, ReflexPlayPlusHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.BLOOD_PRESSURE, ReflexPlayPlusHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.MULTI_SPORT_DATA, ReflexPlayPlusHelper.instance.products, "ALL"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.MY_CYCLE, ReflexPlayPlusHelper.instance.products, null))
                            if (!DecisionPrefs.bandSetUpDone || !DecisionPrefs.settingsSyncedToBand) {
                                DecisionPrefs.settingsSyncedToBand = true
                                DecisionPrefs.bandSetUpDone = true
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.ALARMS, ReflexPlayPlusHelper.instance.products, "SET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.STEPS_GOAL, ReflexPlayPlusHelper.instance.products, "SET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.SEDENTARY, ReflexPlayPlusHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.DND, ReflexPlayPlusHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.AUTO_HEART_RATE, ReflexPlayPlusHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.LIFT_WRIST, ReflexPlayPlusHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.SCREEN_TIME, ReflexPlayPlusHelper.instance.products, null))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.FAVOURITE_CONTACTS, ReflexPlayPlusHelper.instance.products, null))
                            } else {
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.STEPS_GOAL, ReflexPlayPlusHelper.instance.products, "SET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.ALARMS, ReflexPlayPlusHelper.instance.products, "GET"))
                            }
                        }
                        // Titan ECG: the commands carry DeviceModel.TITAN_ECG, and each SET is
                        // followed by a GET of the same type, which reads back the value just
                        // written.
                        DeviceModel.isTitanEcg(ReflexPreferences.reflexBand?.productCode) -> {
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.TIME, DeviceModel.TITAN_ECG, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.TIME, DeviceModel.TITAN_ECG, "GET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.USER_INFO, DeviceModel.TITAN_ECG, "SET"))
                            commandQueue.enqueue(DataSyncCommand(SyncCommandType.USER_INFO, DeviceModel.TITAN_ECG, "GET"))
                            // Both flags must already be true to skip the settings. The else
                            // branch sets only settingsSyncedToBand, so while bandSetUpDone stays
                            // false every pass repeats the DND and unit set-and-get.
                            if (DecisionPrefs.bandSetUpDone && DecisionPrefs.settingsSyncedToBand) {
                                DecisionPrefs.userProfileUpdate
                            } else {
                                DecisionPrefs.settingsSyncedToBand = true
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.DND, DeviceModel.TITAN_ECG, "SET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.DND, DeviceModel.TITAN_ECG, "GET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.UNIT_SYSTEM, DeviceModel.TITAN_ECG, "SET"))
                                commandQueue.enqueue(DataSyncCommand(SyncCommandType.UNIT_SYSTEM, DeviceModel.TITAN_ECG, "GET"))
                            }
                        }
                        // Titan SmartTalk: a DEVICE_INFO command is queued, then WatchCommander is
                        // asked for location data with a BondEventHandler bound to that command.
                        // When the request returns false, the command is marked complete on the
                        // queue right away.
                        DeviceModel.isTitanSmartTalk(ReflexPreferences.reflexBand?.productCode) -> {
                            val deviceInfo = DataSyncCommand(SyncCommandType.DEVICE_INFO, OtherCommandQueueHandler.instance.products, null)
                            commandQueue.enqueue(deviceInfo)
                            if (!WatchCommander.instance.requestLocationData(BondEventHandler(OtherCommandQueueHandler.instance, deviceInfo))) {
                                commandQueue.complete(deviceInfo)
                            }
                        }
                        // Talk S hands its whole command list to TitanSmartTalkSHelper.
                        DeviceModel.isTitanTalkS(ReflexPreferences.reflexBand?.productCode) -> TitanSmartTalkSHelper.instance.enqueueAllSync()
                    }
                    // Reached from every branch, and also when none matches, once the queue was
                    // empty.
                    return true
                }
            }
        }
        // Reached when the service is not ready, the last sync was too recent, the manager is not
        // ready or not connected, or commands are already queued.
        return false
    }

    /**
     * Each holder is built on the first read of value and then kept for the service's life; those
     * that take this@ReflexService get the service as their Context. onCreate creates most of
     * them, while lApiLazy is first read by the connect callback or by onDestroy.
     */
    val pApiLazy: Lazy<PhoneAlarm> = lazy { PhoneAlarm(this@ReflexService) }
    val oApiLazy: Lazy<FindPhoneLiveData> = lazy { FindPhoneLiveData(this@ReflexService) }
    val contentObserverLazy: Lazy<VolumeLiveData> = lazy { VolumeLiveData(this@ReflexService) }
    val mApiLazy: Lazy<TimeChangedLiveData> = lazy { TimeChangedLiveData(this@ReflexService) }
    val lApiLazy: Lazy<DaFitBindingTimeLiveData> = lazy { DaFitBindingTimeLiveData() }
    val kApiLazy: Lazy<ResultStatusLiveData> = lazy { ResultStatusLiveData() }
    val nApiLazy: Lazy<DeviceConnectionLiveData> = lazy { DeviceConnectionLiveData(this@ReflexService) }
    val cApiLazy: Lazy<BandStateLiveData> = lazy { BandStateLiveData(this@ReflexService) }
    val yApiLazy: Lazy<SyncStateLiveData> = lazy { SyncStateLiveData(this@ReflexService) }
    /**
     * This CallReceiver is the PhoneStateListener passed to TelephonyManager.listen in both
     * onCreate and onDestroy.
     */
    val jApiLazy: Lazy<CallReceiver> = lazy { CallReceiver(this@ReflexService) }
    val qApiLazy: Lazy<CallHandler> = lazy { CallHandler(this@ReflexService) }
    val rApiLazy: Lazy<CallerNameLiveData> = lazy { CallerNameLiveData(this@ReflexService) }
    val telephonyManagerLazy: Lazy<TelephonyManager> = lazy { getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager }
    val tApiLazy: Lazy<MusicStateLiveData> = lazy { MusicStateLiveData() }
    val gApiLazy: Lazy<Spo2LiveData> = lazy { Spo2LiveData() }
    val hApiLazy: Lazy<BloodPressureLiveData> = lazy { BloodPressureLiveData() }
    val sApiLazy: Lazy<HeartRateLiveData> = lazy { HeartRateLiveData() }

    /**
     * These getters read the lazy holders. dataApi is the SyncStateLiveData that settingsHandler
     * and bluetoothHandler observe, and notificationApi is the DeviceConnectionLiveData that
     * stateHandler observes.
     */
    val deviceSettingsApi: BandStateLiveData get() = cApiLazy.value
    val notificationApi: DeviceConnectionLiveData get() = nApiLazy.value
    val dataApi: SyncStateLiveData get() = yApiLazy.value
    /** The band's connection state, under the name the daily optimizer screen observes. */
    val connectionState: DeviceConnectionLiveData get() = notificationApi
    /** The band data's sync state, whose every change reloads the daily optimizer. */
    val dataChanges: SyncStateLiveData get() = dataApi

    /** Syncs the band's data; force skips the one-minute wait since the last sync. */
    fun refresh(force: Boolean) {
        // The Boolean from syncDeviceData is dropped, so callers of refresh cannot tell whether a
        // pass started.
        syncDeviceData(force)
    }

    /**
     * Every bind gets the one binder created with the service.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Hands the bound client this service.
     */
    inner class LocalBinder : Binder() {
        /**
         * Returns the outer service instance, so the bound client can call its methods directly.
         */
        fun getService(): ReflexService = this@ReflexService
    }

    val binder: LocalBinder = LocalBinder()

    /** Set once the dashboard has bound to this service and observes its states. */
    var isDashboardAttached = false
    /**
     * Shared by PhoneAlarm and FindPhoneLiveData: onCreate adds it to both, and onDestroy removes
     * it from both.
     */
    val timeChangeReceiver: ReflexEventObserver = ReflexEventObserver.BAND_EVENT
    /**
     * The four ReflexLifecycleObserver fields differ only in the Int they pass. This one observes
     * TimeChangedLiveData.
     */
    val timeHandler: ReflexLifecycleObserver = ReflexLifecycleObserver(this@ReflexService, 1)

    /**
     * Observes ResultStatusLiveData.
     */
    val userInfoHandler: ReflexLifecycleObserver = ReflexLifecycleObserver(this@ReflexService, 2)

    /**
     * The registrations decide what each field watches, not the field names. bondHandler observes
     * the CallHandler holder, and volumeHandler observes CallerNameLiveData.
     */
    val bondHandler: ReflexEventObserver = ReflexEventObserver.VOID_EVENT
    val volumeHandler: ReflexEventObserver = ReflexEventObserver.ALT_VOID_EVENT

    /**
     * Likewise goalHandler watches Spo2LiveData, alarmHandler watches BloodPressureLiveData,
     * screenTimeHandler watches HeartRateLiveData and sportHandler watches MusicStateLiveData.
     */
    val goalHandler: ReflexEventObserver = ReflexEventObserver.INTEGER_EVENT
    val alarmHandler: ReflexEventObserver = ReflexEventObserver.BLOOD_PRESSURE_EVENT
    val screenTimeHandler: ReflexEventObserver = ReflexEventObserver.HEART_RATE_EVENT
    val sportHandler: ReflexEventObserver = ReflexEventObserver.MUSIC_EVENT
    /**
     * settingsHandler and bluetoothHandler both observe dataApi, the SyncStateLiveData.
     */
    val settingsHandler: ReflexLifecycleObserver = ReflexLifecycleObserver(this@ReflexService, 3)

    val bluetoothHandler: ReflexLifecycleObserver = ReflexLifecycleObserver(this@ReflexService, 0)

    /**
     * Observes notificationApi, the DeviceConnectionLiveData.
     */
    val stateHandler: ReflexEventObserver = ReflexEventObserver.SYNC_EVENT

    /**
     * Added to DaFitBindingTimeLiveData only from the connect callback, for bands matching
     * CommonUtils.isAnyCategory, and removed in onDestroy.
     */
    val deviceStateHandler: ReflexEventObserver = ReflexEventObserver.WEIGHT_EVENT

    /**
     * One listener for the service's whole life, handed to the VolumeContentObserver built in
     * onCreate.
     */
    val settingsListener: VolumeListener = SettingsListener()
}

/** LiveData's observeForever under the name the service's registrations call it by. */
private fun <T> androidx.lifecycle.LiveData<T>.addObserver(observer: androidx.lifecycle.Observer<in T>) = observeForever(observer)
