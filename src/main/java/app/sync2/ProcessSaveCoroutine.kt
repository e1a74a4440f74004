/*
 * Starts each server sync step in a fixed order and stores in saveDataToServer.pendingJobs how
 * many completions to expect. The count returned by each sync* call is added to the total. The
 * settings, period-log and current-cycle jobs are launched on mainDispatcher without waiting, and
 * each adds 1. A connected watch adds 1 more after its profile is pushed. The total is set only
 * after every step has been started.
 */
package app.sync2

import app.bluetooth.comm.BluetoothCommManager
import app.core.model.MenstrualCycle
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.SecurePrefs
import app.watch.WatchCommander
import caldabex.reflex.Gender
import kotlinx.coroutines.launch
import java.util.Date
import app.model2.NoOpBooleanCallback
import caldabex.reflex.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Implements a suspend function type, so it can be launched directly as a coroutine body. The
 * scope argument is ignored.
 */
class ProcessSaveCoroutine(
    private val saveDataToServer: SaveDataToServer

) : suspend (CoroutineScope) -> Unit {
    /** The form ReflexLifecycleObserver launches: the continuation it passes is not used. */
    constructor(saveDataToServer: SaveDataToServer, completion: Continuation<*>?) : this(saveDataToServer)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        val spO2Count = saveDataToServer.syncSpo2()
        val stressCount = saveDataToServer.syncStress()
        val heartRateCount = saveDataToServer.syncHeartRate()
        val logsCount = saveDataToServer.syncLogs()
        var settingsCount = 0
        // Settings are pushed until pref_settings_saved is true. A missing flag counts as not
        // saved.
        if (!DecisionPrefs.prefs
                .getBoolean("pref_settings_saved", false)
        ) {
            saveDataToServer.mainDispatcher.launch {
                SaveSettingsContinuation(saveDataToServer, null).invokeSuspend(Unit)
            }
            settingsCount = 1
        }

        val sleepCount = saveDataToServer.syncSleep()
        val workoutCount = saveDataToServer.syncWorkouts()
        val stepsCount = saveDataToServer.syncSteps()
        val stressBandCount = saveDataToServer.syncStressRecords()
        val tempCount = saveDataToServer.syncTemperature()
        val bpCount = saveDataToServer.syncBloodPressure()
        val cycles = AppDatabase.getInstance().badgeDao()
            .getAllRecords()
        var cycleCount = 0
        // All period-log records go in one job, so any number of records adds only 1.
        if (!cycles.isEmpty()) {
            saveDataToServer.mainDispatcher.launch {
                PeriodLogSyncJob(saveDataToServer, cycles, null).invokeSuspend(Unit)
            }
            cycleCount = 1
        }

        val currentCycleId = SecurePrefs.prefs
            .getString("pref_my_cycle_current_cycle_id", null)
        var currentCycleCount = 0
        val womenHealth = SecurePrefs.womenHealth
        // The current cycle is saved only when no id is stored or the stored id is "0".
        if (currentCycleId == null || currentCycleId == "0") {

            val coroutine = SaveCurrentCycleJob(saveDataToServer, womenHealth, null)
            saveDataToServer.mainDispatcher.launch { coroutine.invokeSuspend(Unit) }
            currentCycleCount = 1
        }

        var uploadedFlag = 0
        val manager =
            BluetoothCommManager.getInstance() ?: throw NullPointerException("Communication manager is not initialized.")
        if (manager.isDeviceConnected) {
            val womenHealth2 = SecurePrefs.womenHealth
            if (womenHealth2 != null) {
                // isFemale needs both stored women-health data and a female gender in the user
                // info.
                val isFemale = SecurePrefs.womenHealth != null &&
                        SecurePrefs.userInfo.gender == Gender.FEMALE
                val cycleObj = MenstrualCycle(
                    isFemale,
                    Date(womenHealth2.date),
                    womenHealth2.pl,
                    womenHealth2.cl
                )
                WatchCommander.getInstance()
                    .syncUserProfile(NoOpBooleanCallback(), cycleObj)
            }

            // Adds 1 whenever the device is connected, even if there was no women-health data to
            // push.
            uploadedFlag = 1
        }

        // Example: 2 SpO2 records, unsaved settings, a connected device and every other term 0
        // give 2+1+1 = 4.
        saveDataToServer.pendingJobs.set(
            spO2Count +
                    stressCount +
                    heartRateCount +
                    logsCount +
                    settingsCount +
                    sleepCount +
                    workoutCount +
                    stepsCount +
                    stressBandCount +
                    tempCount +
                    bpCount +
                    cycleCount +
                    currentCycleCount +
                    uploadedFlag
        )
    }
}
