/*
 * Turns queued sync commands into requests for a Reflex 3 band, and queues the commands that make
 * up a connection's settings and data sync. onConnected and sendInitialSettings put
 * DataSyncCommand objects on CommandQueue. handleCommand takes one such command, picks a request
 * by its type and extra, and hands it to WatchCommander with a listener built around a new command
 * of the same kind, sometimes after first registering a protocol response handler with
 * BluetoothCommManager. When a request cannot be sent, the branch calls CommandQueue.complete
 * right away so the queue can move on; otherwise the listener is the one holding the command.
 * sendNotification splits a title and body into 18-byte packets and posts them to the main thread,
 * while bindDevice and SetupResultCallback drive the pairing prompt from the band's binding reply.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ble.DatedStepsRequest
import app.bluetooth.comm.BluetoothCommManager
import app.callback.LevelCallback
import app.core.model.Alarm
import app.core.model.AlarmSet
import app.core.model.Binding
import app.core.model.DeviceModel
import app.core.model.DndSettings
import app.core.model.GoalType
import app.core.model.LiftWristConfig
import app.core.model.SedentaryPeriod
import app.core.model.SedentaryReminder
import app.core.model.UserProfile
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.logging.LogLevel
import app.logging.Logger2
import app.response.DailyStepsRequest
import app.settings.BindCodeAlertDialog
import app.settings.SettingsCallback
import app.sync2.CommandQueue
import app.sync2.DataSyncCommand
import app.sync2.SyncCommandType
import app.sync2.UnitConverter
import app.transfer.SendChunkRunnable
import app.util2.CommonUtils
import app.watch.Result
import app.watch.ResultListener
import app.watch.WatchCommander
import com.google.gson.Gson
import watch.protocol.AlarmSendCallback
import device.protocol.EndSyncHandler
import device.protocol.EndSyncRequest
import device.protocol.HeartRateHistoryHandler
import device.protocol.HeartRateHistoryRequest
import device.protocol.HistoryAvailableHandler
import device.protocol.HistoryAvailableRequest
import device.protocol.LevelRequest
import device.protocol.LevelResponseHandler
import device.protocol.MusicCommandHandler
import device.protocol.MusicRequest
import device.protocol.SleepHistoryHandler
import device.protocol.SleepHistoryRequest
import device.protocol.SportCountHandler
import device.protocol.SportCountRequest
import device.protocol.StartSyncHandler
import device.protocol.StartSyncRequest
import device.protocol.StepsHistoryHandler
import device.protocol.StepsHistoryRequest
import device.protocol.SupportedFunctionHandler
import device.protocol.SupportedFunctionRequest
import device.protocol.TodaySleepHandler
import device.protocol.TodaySleepRequest
import device.protocol.TodayStepsHandler
import device.protocol.TodayStepsRequest
import caldabex.reflex.AutoHeartRateSetting
import caldabex.reflex.DNDSetting
import caldabex.reflex.Gender
import caldabex.reflex.Reflex
import caldabex.reflex.SedentarySetting
import caldabex.reflex.activity.OnboardingActivity
import java.util.Date
import kotlin.math.ceil

/**
 * Reflex3 sync helper class
 * @property syncEnabled whether multi-sport data is requested with [MultiSportCallback].
 */
class Reflex3SyncHelper {

    /**
     * Holds one eagerly created helper that callers reach as Reflex3SyncHelper.instance; the
     * constructor stays public, so other instances can still be made and would not share this
     * one's scope.
     */
    companion object {
        val instance = Reflex3SyncHelper()
    }

    /**
     * A coroutine scope on the IO dispatcher, created once for each helper instance and kept for
     * its lifetime.
     */
    val dispatcher: kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
    /**
     * Constant true; handleCommand reads it in the MULTI_SPORT_DATA branch and also passes it
     * straight to requestSportStart.
     */
    val syncEnabled = true

    /**
     * Requests the binding status of the band; [listener] is confirmed when the request can't be sent.
     */
    fun bindDevice(context: Context?, listener: SettingsCallback, layout: ConstraintLayout?) {
        // requestBinding returns false when the request could not go out. In that case the
        // listener is confirmed at once so the caller's flow goes on without a binding reply. When
        // it returns true, SetupResultCallback later decides between confirm, cancel and the
        // bind-code dialog.
        if (!WatchCommander.instance.requestBinding(SetupResultCallback(context, this, listener, layout))) {
            listener.onConfirm()
        }
    }

    /**
     * Each branch calls this again rather than caching the result. A null manager ends
     * handleCommand with a NullPointerException before anything is sent or any command is
     * completed.
     */
    private fun requireCommManager(): BluetoothCommManager =
        BluetoothCommManager.instance ?: throw NullPointerException("Communication manager is not initialized.")

    /**
     * Handles a queued [DataSyncCommand].
     */
    fun handleCommand(wearableCommand: DataSyncCommand) {
        // The incoming command is serialized with Gson and printed to standard output on every
        // call, before its type is examined.
        val json = Gson().toJson(wearableCommand)
        println(json)
        // Each branch builds a fresh DataSyncCommand for REFLEX_3 with the incoming type and
        // extra, wraps it in a listener, and completes that fresh command on CommandQueue when no
        // request could leave. Types not listed reach the empty else, which neither sends nor
        // completes anything.
        when (wearableCommand.type) {
            SyncCommandType.STEPS -> {
                // Only the exact extra strings TODAY and HISTORY are handled here; any other extra
                // under STEPS matches neither branch.
                if (wearableCommand.extra == "TODAY") {
                    val command = DataSyncCommand(
                        SyncCommandType.STEPS,
                        DeviceModel.REFLEX_3,
                        wearableCommand.extra
                    )
                    // Captured once, so the dated request asks for the day of the moment this
                    // command is handled.
                    val date = Date()
                    val listener = Reflex3TodayStepsSyncListener(this, command)
                    // The three device-name checks are tried in order and the first match picks
                    // the request shape. A ready manager whose name matches none of them sends no
                    // step request.
                    if (requireCommManager().isReady) {
                        val deviceName = requireCommManager().deviceName
                        if (DeviceModel.usesDatedStepsRequest(deviceName)) {
                            val request = DatedStepsRequest()
                            request.setDate(date)
                            request.listener = listener
                            WatchCommander.instance.execute(request)
                        } else if (DeviceModel.usesSyncProtocol(deviceName)) {
                            val request = TodayStepsRequest()
                            // The response handler wraps the same request object and is registered
                            // with the comm manager before execute runs, so it is in place when
                            // the band's reply comes back.
                            requireCommManager().addResponseHandler(TodayStepsHandler(request))
                            request.listener = listener
                            WatchCommander.instance.execute(request)
                        } else if (DeviceModel.usesDailyStepsRequest(deviceName)) {
                            val request = DailyStepsRequest()
                            // Offset 0 selects the current day in the daily-steps form.
                            request.setDayOffset(0)
                            request.listener = listener
                            WatchCommander.instance.execute(request)
                        }
                    } else {
                        // The link is not ready, so nothing was sent; the command is completed
                        // here so the queue does not wait on a reply that will never come.
                        CommandQueue.instance.complete(command)
                    }
                } else if (wearableCommand.extra == "HISTORY") {
                    val command = DataSyncCommand(
                        SyncCommandType.STEPS,
                        DeviceModel.REFLEX_3,
                        wearableCommand.extra
                    )
                    // The history listener gets this helper and the command, the same pairing as
                    // the today listener above.
                    val data = Reflex3HistoryStepsSyncListener(this, command)
                    if (requireCommManager().isReady) {
                        // Step history is only requested in the sync-protocol form, through
                        // StepsHistoryRequest with its own handler.
                        if (DeviceModel.usesSyncProtocol(requireCommManager().deviceName)) {
                            val request = StepsHistoryRequest()
                            requireCommManager().addResponseHandler(StepsHistoryHandler(request))
                            request.listener = data
                            WatchCommander.instance.execute(request)
                        }
                    } else {
                        CommandQueue.instance.complete(command)
                    }
                }
            }
            SyncCommandType.SLEEP -> {
                if (wearableCommand.extra == "TODAY") {
                    val command = DataSyncCommand(
                        SyncCommandType.SLEEP,
                        DeviceModel.REFLEX_3,
                        wearableCommand.extra
                    )
                    // SleepSaveSyncListener carries today's sleep result together with the
                    // command.
                    val listener = SleepSaveSyncListener(this, command)
                    if (requireCommManager().isReady) {
                        if (DeviceModel.usesSyncProtocol(requireCommManager().deviceName)) {
                            val request = TodaySleepRequest()
                            // As with steps, the sleep handler is added before the request is
                            // executed.
                            requireCommManager().addResponseHandler(TodaySleepHandler(request))
                            request.listener = listener
                            WatchCommander.instance.execute(request)
                        }
                    } else {
                        CommandQueue.instance.complete(command)
                    }
                } else if (wearableCommand.extra == "HISTORY") {
                    val command = DataSyncCommand(
                        SyncCommandType.SLEEP,
                        DeviceModel.REFLEX_3,
                        wearableCommand.extra
                    )
                    val listener = HistorySleepCallback(this, command)
                    if (requireCommManager().isReady) {
                        if (DeviceModel.usesSyncProtocol(requireCommManager().deviceName)) {
                            val request = SleepHistoryRequest()
                            // Sleep history uses the same register-then-execute order as the other
                            // protocol requests.
                            requireCommManager().addResponseHandler(SleepHistoryHandler(request))
                            request.listener = listener
                            WatchCommander.instance.execute(request)
                        }
                    } else {
                        CommandQueue.instance.complete(command)
                    }
                }
            }
            SyncCommandType.HEART_RATE -> {
                if (wearableCommand.extra == "TODAY") {
                    val command = DataSyncCommand(
                        SyncCommandType.HEART_RATE,
                        DeviceModel.REFLEX_3,
                        wearableCommand.extra
                    )
                    // requestHeartRateAt returns whether the request went out. The || runs
                    // complete only when it returns false. Example: band disconnected gives false,
                    // so complete(command) runs; a sent request gives true and the right side is
                    // skipped.
                    WatchCommander.instance.requestHeartRateAt(
                        Date(),
                        TodayHeartRateSyncListener(this, command)
                    ) ||
                        CommandQueue.instance.complete(command)
                } else if (wearableCommand.extra == "HISTORY") {
                    val command = DataSyncCommand(
                        SyncCommandType.HEART_RATE,
                        DeviceModel.REFLEX_3,
                        wearableCommand.extra
                    )
                    val listener = HeartRateHistoryCallback(this, command)
                    if (requireCommManager().isReady) {
                        if (DeviceModel.usesSyncProtocol(requireCommManager().deviceName)) {
                            val request = HeartRateHistoryRequest()
                            // Heart-rate history follows the same ready check, protocol check and
                            // handler registration as steps and sleep history.
                            requireCommManager().addResponseHandler(HeartRateHistoryHandler(request))
                            request.listener = listener
                            WatchCommander.instance.execute(request)
                        }
                    } else {
                        CommandQueue.instance.complete(command)
                    }
                }
            }
            SyncCommandType.MULTI_SPORT_COUNT -> {
                val command = DataSyncCommand(
                    SyncCommandType.MULTI_SPORT_COUNT,
                    DeviceModel.REFLEX_3
                )
                // SyncCountListener receives this helper and the command, so the sport-count reply
                // can be tied back to this queue entry.
                val listener = SyncCountListener(this, command)
                if (requireCommManager().isReady) {
                    if (DeviceModel.usesSyncProtocol(requireCommManager().deviceName)) {
                        val request = SportCountRequest()
                        requireCommManager().addResponseHandler(SportCountHandler(request))
                        request.listener = listener
                        WatchCommander.instance.execute(request)
                    }
                } else {
                    CommandQueue.instance.complete(command)
                }
            }
            SyncCommandType.MULTI_SPORT_DATA -> {
                if (syncEnabled) {
                    val command = DataSyncCommand(
                        SyncCommandType.MULTI_SPORT_DATA,
                        DeviceModel.REFLEX_3
                    )
                    // Same || rule: the command is completed here only when requestSportStart
                    // reports that nothing was sent.
                    WatchCommander.instance.requestSportStart(
                        syncEnabled,
                        MultiSportCallback(this, command)
                    ) || CommandQueue.instance.complete(command)
                } else {
                    val command = DataSyncCommand(
                        SyncCommandType.MULTI_SPORT_DATA,
                        DeviceModel.REFLEX_3
                    )
                    WatchCommander.instance.requestSportStart(
                        false,
                        MultiSportSyncListener(this, command)
                    ) || CommandQueue.instance.complete(command)
                }
            }
            SyncCommandType.HISTORY_AVAILABLE -> {
                val command = DataSyncCommand(
                    SyncCommandType.HISTORY_AVAILABLE,
                    DeviceModel.REFLEX_3
                )
                // Unlike the data listeners above, HistorySyncCallback is given only the command
                // and not this helper.
                val listener = HistorySyncCallback(command)
                if (requireCommManager().isReady) {
                    if (DeviceModel.usesSyncProtocol(requireCommManager().deviceName)) {
                        val request = HistoryAvailableRequest()
                        requireCommManager().addResponseHandler(HistoryAvailableHandler(request))
                        request.listener = listener
                        WatchCommander.instance.execute(request)
                    }
                } else {
                    CommandQueue.instance.complete(command)
                }
            }
            SyncCommandType.END_SYNC -> {
                val command = DataSyncCommand(
                    SyncCommandType.END_SYNC,
                    DeviceModel.REFLEX_3
                )
                // END_SYNC uses the same ready and protocol checks, with SyncForwardCallbackA
                // holding the command.
                val listener = SyncForwardCallbackA(command)
                if (requireCommManager().isReady) {
                    if (DeviceModel.usesSyncProtocol(requireCommManager().deviceName)) {
                        val request = EndSyncRequest()
                        requireCommManager().addResponseHandler(EndSyncHandler(request))
                        request.listener = listener
                        WatchCommander.instance.execute(request)
                    }
                } else {
                    CommandQueue.instance.complete(command)
                }
            }
            SyncCommandType.TIME -> {
                if (wearableCommand.extra == "SET") {
                    val command = DataSyncCommand(
                        SyncCommandType.TIME,
                        DeviceModel.REFLEX_3,
                        wearableCommand.extra
                    )
                    // The application context is passed along so the current date and time can be
                    // sent; ForwardRequestCallback holds the command.
                    val extra = Reflex.appContext()
                    WatchCommander.instance
                        .sendCurrentDateTime(
                            extra,
                            ForwardRequestCallback(command)
                        ) || CommandQueue.instance.complete(command)
                } else if (wearableCommand.extra == "GET") {
                    val command = DataSyncCommand(
                        SyncCommandType.TIME,
                        DeviceModel.REFLEX_3,
                        wearableCommand.extra
                    )
                    // GET reads the band's display settings with TimeSyncCheckHandler rather than
                    // a separate time read; a false return completes the command.
                    WatchCommander.instance.requestDisplaySettings(
                        Reflex.appContext(),
                        TimeSyncCheckHandler(command)
                    ) || CommandQueue.instance.complete(command)
                }
            }
            SyncCommandType.START_SYNC -> {
                val command = DataSyncCommand(
                    SyncCommandType.START_SYNC,
                    DeviceModel.REFLEX_3
                )
                // START_SYNC is executed through StartSyncRequest with ActivityTypeSyncListener,
                // which holds only the command.
                val listener = ActivityTypeSyncListener(command)
                if (requireCommManager().isReady) {
                    if (DeviceModel.usesSyncProtocol(requireCommManager().deviceName)) {
                        val request = StartSyncRequest()
                        requireCommManager().addResponseHandler(StartSyncHandler(request))
                        request.listener = listener
                        WatchCommander.instance.execute(request)
                    }
                } else {
                    CommandQueue.instance.complete(command)
                }
            }
            SyncCommandType.USER_INFO -> {
                if (wearableCommand.extra == "SET") {
                    val command = DataSyncCommand(
                        SyncCommandType.USER_INFO,
                        DeviceModel.REFLEX_3,
                        wearableCommand.extra
                    )
                    // Reads the stored profile that supplies birth date, gender, body values and
                    // goals for the band.
                    val userInfo = SecurePrefs.userInfo
                    // When this check on dateOfBirth holds, the branch completes the command and
                    // returns without sending anything.
                    if (userInfo.dateOfBirth.isBlank()) {
                        CommandQueue.instance.complete(command)
                        return
                    }
                    // A blank value was ruled out above; if the parse still yields null, the
                    // current time is used as the birth date below.
                    val birthDate = CommonUtils.isoDateFormat().parse(userInfo.dateOfBirth)
                    // Height and weight are converted to metric, each with its own stored unit
                    // system. The 24-hour flag is read from the phone's setting at send time, not
                    // stored.
                    val profile = UserProfile.MetricUserInfo(
                        birthDate ?: Date(),
                        userInfo.gender == Gender.MALE,
                        UnitConverter.toMetricHeight(userInfo.height, userInfo.heightUnitSystem),
                        UnitConverter.toMetricWeight(userInfo.weight, userInfo.weightUnitSystem),
                        userInfo.stepsGoal,
                        userInfo.sleepGoal,
                        ReflexPreferences.isUnitsPreference,
                        ReflexPreferences.isWeatherPreference,
                        DateFormat.is24HourFormat(Reflex.appContext())
                    )

                    // also runs sendStepGoal with the same profile whatever sendWorkoutData
                    // returned, and passes that first result through unchanged. Example: workout
                    // send returns false, the step goal is still attempted with AnalyticsHolder,
                    // then complete(command) runs.
                    WatchCommander.instance.sendWorkoutData(profile, UserInfoSyncCallback(command))
                        .also {
                            WatchCommander.instance.sendStepGoal(profile, AnalyticsHolder())
                        } || CommandQueue.instance.complete(command)

                }
            }
            SyncCommandType.DEVICE_INFO -> {
                if (wearableCommand.extra == "GET") {
                    val command = DataSyncCommand(
                        SyncCommandType.DEVICE_INFO,
                        DeviceModel.REFLEX_3,
                        wearableCommand.extra
                    )
                    // Device info GET goes through requestLocationData. PersonalInfoListener
                    // receives this helper and the command.
                    val personalInfoListener = PersonalInfoListener(this, command)
                    WatchCommander.instance
                        .requestLocationData(personalInfoListener) ||
                        CommandQueue.instance.complete(command)
                }
            }
            SyncCommandType.UNIT_SYSTEM -> {
                val command = DataSyncCommand(
                    SyncCommandType.UNIT_SYSTEM,
                    DeviceModel.REFLEX_3
                )
                // Builds the profile from buildUserSettings and sets isMetric again from the units
                // preference just before sending; completion follows the same || rule.
                WatchCommander.instance.sendStepGoal(
                    buildUserSettings().apply {
                        isMetric = ReflexPreferences.isUnitsPreference
                    },
                    ResendStepsCallback(command)
                ) || CommandQueue.instance.complete(command)
            }
            SyncCommandType.SUPPORTED_FUNCTION -> {
                val command = DataSyncCommand(
                    SyncCommandType.SUPPORTED_FUNCTION,
                    DeviceModel.REFLEX_3
                )
                val listener = AlarmSyncHandler(command)
                // sent tracks only the supported-function request. It becomes false only when the
                // manager is not ready; the level request below never changes it.
                var sent = true
                if (requireCommManager().isReady) {
                    if (DeviceModel.usesSyncProtocol(requireCommManager().deviceName)) {
                        val request = SupportedFunctionRequest()
                        requireCommManager().addResponseHandler(SupportedFunctionHandler(request))
                        request.listener = listener
                        WatchCommander.instance.execute(request)
                    }
                } else {
                    sent = false
                }
                // A level request is issued in the same call after the supported-function request.
                // Its fresh LevelCallback holds no command, so it plays no part in completing this
                // queue entry.
                val levelCallback = LevelCallback()
                if (requireCommManager().isReady) {
                    if (DeviceModel.usesSyncProtocol(requireCommManager().deviceName)) {
                        val request = LevelRequest()
                        requireCommManager().addResponseHandler(LevelResponseHandler(request))
                        request.listener = levelCallback
                        WatchCommander.instance.execute(request)
                        requireCommManager().write(device.protocol.ByteSourceCommand(request))
                    }
                }
                // Completion happens here only when the link was not ready. Otherwise
                // AlarmSyncHandler holds the command.
                if (!sent) {
                    CommandQueue.instance.complete(command)
                }
            }
            SyncCommandType.AUTO_HEART_RATE -> {
                val command = DataSyncCommand(
                    SyncCommandType.AUTO_HEART_RATE,
                    DeviceModel.REFLEX_3
                )
                // When no auto heart-rate setting is stored, a default-constructed
                // AutoHeartRateSetting supplies the frequency and enable values.
                val autoHeartRateSetting = ReflexPreferences.autoHrDetect
                    ?: AutoHeartRateSetting() // sending default if empty
                WatchCommander.instance.sendSmartAlarm(
                    autoHeartRateSetting.frequency,
                    autoHeartRateSetting.enable,
                    ResendSimpleCallback(command)
                ) || CommandQueue.instance.complete(command)

            }
            SyncCommandType.ALARMS -> {
                val command = DataSyncCommand(
                    SyncCommandType.ALARMS,
                    DeviceModel.REFLEX_3
                )
                // Stored alarms are renumbered by position, so list index 0 becomes id 1. When
                // alarmList is null, alarmSet stays null and no alarm is sent.
                val alarmSet = ReflexPreferences.alarmList?.let { alarmSet ->
                    AlarmSet(ArrayList<Alarm>()).apply {
                        list.addAll(alarmSet.list.mapIndexed { Index, alarmSettings ->
                            Alarm(
                                Index + 1,
                                alarmSettings.hour,
                                alarmSettings.minute,
                                alarmSettings.label,
                                alarmSettings.enabled,
                                alarmSettings.repeating,
                                alarmSettings.days,
                                alarmSettings.isEmpty
                            )
                        })
                        // Fill the remaining slots up to id 10 with blank alarms
                        repeat(10 - list.size) {
                            // Each filler takes list.size + 1 as its id, read before the add, so
                            // ids continue in sequence. Example: 3 stored alarms give ids 1 to 3,
                            // then repeat runs 10 - 3 = 7 times and adds ids 4 to 10. With 10 or
                            // more stored alarms the count is zero or negative and repeat adds
                            // nothing.
                            list.add(Alarm(list.size + 1, 0, 0, "", false, false, ArrayList(), true))
                        }
                    }
                }
                alarmSet?.let {
                    // Each alarm goes out in its own one-element AlarmSet with a new
                    // AlarmSendCallback and argument 0, so there is one sendAlarms call per alarm.
                    // Their return values are not checked.
                    it.list.forEach { alarm ->
                        WatchCommander.instance.sendAlarms(
                            AlarmSet(arrayListOf(alarm)),
                            AlarmSendCallback(),
                            0
                        )
                    }
                }
                // The command is completed as soon as the sends are issued, without waiting for
                // any callback. This also happens when no alarms were stored.
                CommandQueue.instance.complete(command)
            }
            SyncCommandType.SEDENTARY -> {
                val command = DataSyncCommand(
                    SyncCommandType.SEDENTARY,
                    DeviceModel.REFLEX_3
                )
                // With no stored reminder, a default SedentarySetting is sent instead.
                val sedentarySetting = ReflexPreferences.sedentaryReminder
                    ?: SedentarySetting() // sending default if empty
                // The single period runs from (sh, sm) to (eh, em). Interval and enable are
                // repeated at the reminder level, and enable fills both flags of the period.
                // Example: sh 9, sm 0, eh 18, em 30 gives a period from 9:00 to 18:30.
                val bandSedentaryReminder = SedentaryReminder(
                    arrayListOf(
                        SedentaryPeriod(
                            kotlin.Pair(
                                sedentarySetting.sh, sedentarySetting.sm
                            ),
                            kotlin.Pair(
                                sedentarySetting.eh, sedentarySetting.em
                            ),
                            sedentarySetting.interval,
                            sedentarySetting.enable,
                            sedentarySetting.enable
                        )
                    ),
                    sedentarySetting.interval,
                    sedentarySetting.enable
                )
                WatchCommander.instance.sendSedentaryReminder(
                    bandSedentaryReminder,
                    SyncRequestCallback(command)
                ) || CommandQueue.instance.complete(command)

            }
            SyncCommandType.DND -> {
                val command = DataSyncCommand(
                    SyncCommandType.DND,
                    DeviceModel.REFLEX_3
                )
                // With no stored do-not-disturb setting, a default DNDSetting is sent instead.
                val dnd = ReflexPreferences.dnd
                    ?: DNDSetting() // sending default if it is empty
                // Only the hours come from the stored setting. Minutes are fixed at 0 and both
                // trailing flags are true. Example: sh 22 and eh 7 send a window from 22:00 to
                // 7:00.
                val bandDND = DndSettings(
                    dnd.enable,
                    kotlin.Pair(
                        dnd.sh,
                        0
                    ),
                    kotlin.Pair(
                        dnd.eh,
                        0
                    ),
                    true,
                    true
                )
                WatchCommander.instance.sendAlarmClockSetting(
                    bandDND,
                    DeviceRecordListener(command)
                ) || CommandQueue.instance.complete(command)
            }
            SyncCommandType.LIFT_WRIST -> {
                val command = DataSyncCommand(
                    SyncCommandType.LIFT_WRIST,
                    DeviceModel.REFLEX_3
                )
                // The single lift-to-view preference fills both fields of LiftWristConfig.
                val liftAndWakeup = LiftWristConfig(
                    ReflexPreferences.isLiftToView,
                    ReflexPreferences.isLiftToView
                )
                WatchCommander.instance.sendNotificationSettings(
                    liftAndWakeup,
                    SyncDoneBoolCallbackB(command)
                ) || CommandQueue.instance.complete(command)

            }
            SyncCommandType.FIND_PHONE -> {
                val command = DataSyncCommand(
                    SyncCommandType.FIND_PHONE,
                    DeviceModel.REFLEX_3
                )
                // The stored find-phone flag is sent through setSwitch. StepSyncListener holds the
                // command, and a false return completes it.
                val findPhone = ReflexPreferences.isFindPhone
                WatchCommander.instance.setSwitch(
                    findPhone,
                    StepSyncListener(command)
                ) || CommandQueue.instance.complete(command)
            }
            SyncCommandType.TARGETS -> {
                val command = DataSyncCommand(
                    SyncCommandType.TARGETS,
                    DeviceModel.REFLEX_3
                )
                // Both goal messages below take their values from the same buildUserSettings
                // profile.
                val userSettings = buildUserSettings()
                // sent holds only the sleep-goal result. The step-goal message after it uses
                // NoOpListener and its result is ignored, so the completion check at the end
                // depends on the first send alone.
                val sent = WatchCommander.instance.sendWorkoutData(
                    UserProfile.SleepGoalSettings(
                        userSettings.sleepTarget,
                        userSettings.isMale,
                        userSettings.height
                    ),
                    ReflexStatusListener(command)
                )
                WatchCommander.instance.sendWorkoutData(
                    UserProfile.UserGoalSettings(
                        GoalType.STEP,
                        userSettings.stepsTarget,
                        userSettings.sleepTarget,
                        userSettings.isMale,
                        userSettings.height
                    ),
                    NoOpListener()
                )
                if (!sent) {
                    CommandQueue.instance.complete(command)
                }
            }
            SyncCommandType.MUSIC -> {
                val command = DataSyncCommand(
                    SyncCommandType.MUSIC,
                    DeviceModel.REFLEX_3
                )
                val listener = SyncForwardCallbackC(command)
                if (requireCommManager().isReady) {
                    if (DeviceModel.usesSyncProtocol(requireCommManager().deviceName)) {
                        val request = MusicRequest()
                        // The handler gets a fixed byte prefix along with the request and is
                        // registered before execute, as with the other protocol handlers.
                        requireCommManager().addResponseHandler(
                            MusicCommandHandler(byteArrayOf(3, 42, -86), request)
                        )
                        request.listener = listener
                        WatchCommander.instance.execute(request)
                    }
                } else {
                    CommandQueue.instance.complete(command)
                }
            }
            else -> {}
        }
    }

    /**
     * Sending Call & SMS notification to the Reflex 3 band.
     * @param title Title of the notification.
     * @param text Body of the notification.
     * @param notificationType notification type sent to the band; -1 is sent as type 24.
     */
    fun sendNotification(
        title: String,
        text: String,
        notificationType: Int
    ) {
        var pktId = notificationType
        if (notificationType == -1) pktId = 24
        val pktList: MutableList<ByteArray> = ArrayList()
        // Title and text are joined with no separator; the two length bytes in the first packet
        // carry where one ends and the other begins.
        val msg = title + text
        var msgData: ByteArray = msg.toByteArray(kotlin.text.Charsets.UTF_8)
        // The first packet holds 12 payload bytes and each later one holds 16, so k packets hold
        // 16k - 4 bytes; adding 4 before dividing by 16 gives the smallest k that fits. Example:
        // title Hi (2 bytes) and text Hello there (11 bytes) give 13 bytes, (13 + 4) / 16 =
        // 1.0625, so 2 packets.
        val pktLen = ceil((msgData.size + 4) / 16.0).toInt()

        for (i in 1..pktLen) {
            // Each packet is 18 bytes and starts zero-filled. Byte 0 is the packet count and byte
            // 1 the 1-based index; toByte keeps only the low 8 bits of each.
            val bu = ByteArray(18)
            bu[0] = pktLen.toByte()
            bu[1] = i.toByte()
            if (i == 1) {
                // Only the first packet carries the type and the two UTF-8 lengths, at bytes 2 to
                // 5, which is why it has room for just 12 payload bytes.
                bu[2] = pktId.toByte()
                // Both lengths are UTF-8 byte counts, in the order text
                // then title, while the payload holds title followed by text.
                bu[3] = text.toByteArray(kotlin.text.Charsets.UTF_8).size.toByte()
                bu[4] = 0
                bu[5] = title.toByteArray(kotlin.text.Charsets.UTF_8).size.toByte()
                // Up to 12 payload bytes go to offsets 6 to 17. A shorter message leaves the rest
                // of the packet zero.
                if (msgData.size < 12) {
                    System.arraycopy(msgData, 0, bu, 6, msgData.size)
                } else {
                    System.arraycopy(msgData, 0, bu, 6, 12)
                }
                if (msgData.size < 12) {
                    msgData = CommonUtils.copyOfRange(msgData, msgData.size, msgData.size - msgData.size)
                } else {
                    // msgData is replaced with what copyOfRange returns for the bytes after the 12
                    // just copied. The next packet then reads again from index 0 of the new array.
                    msgData = CommonUtils.copyOfRange(msgData, 12, msgData.size - 12)
                }
            } else {
                // Later packets have only the count and index header, so up to 16 payload bytes
                // fit at offsets 2 to 17. In the example above, packet 2 carries the 1 remaining
                // byte.
                if (msgData.size < 16) {
                    System.arraycopy(msgData, 0, bu, 2, msgData.size)
                } else {
                    System.arraycopy(msgData, 0, bu, 2, 16)
                }
                if (msgData.size < 16) {
                    msgData = CommonUtils.copyOfRange(msgData, msgData.size, msgData.size - msgData.size)
                } else {
                    msgData = CommonUtils.copyOfRange(msgData, 16, msgData.size - 16)
                }
            }
            pktList.add(bu)
            if (i == pktLen) break
        }
        // All packets are built before this check. They are posted only when the band is both
        // connected and ready.
        if (requireCommManager().isDeviceConnected &&
            requireCommManager().isReady
        ) {
            for (i in pktList.indices) {
                // Each packet gets its own main-looper Handler and the same 100 ms delay, counted
                // from this loop, so this code sets no spacing between packets. Each
                // SendChunkRunnable receives the whole list and its own index.
                Handler(Looper.getMainLooper()).postDelayed(
                    SendChunkRunnable(pktList, i, 6),
                    (100).toLong()
                )
            }
        } else {
            // Without a usable connection the built packets are dropped after this error is
            // logged.
            Logger2.log("Reflex3SyncHelper: Device is not connected, When notification received.", LogLevel.ERROR)
        }
    }

    /**
     * Starts a data pull before the band is unpaired: START_SYNC queues today's data and then the
     * history reads.
     */
    fun startUnpairSync() {
        // Enqueues a single START_SYNC command for REFLEX_3; this call sends nothing to the band
        // itself.
        CommandQueue.instance.enqueue(DataSyncCommand(SyncCommandType.START_SYNC, DeviceModel.REFLEX_3))
    }

    /**
     * Call this method whenever a Reflex 3 device connected.
     */
    fun onConnected() {
        // re-send band settings once after a disconnect
        DecisionPrefs.prefs.apply {
            // The flag defaults to false when absent. It is cleared before any command is queued,
            // so the extra DEVICE_INFO and MUSIC commands are added on one connection only, until
            // the flag is set true again.
            if (getBoolean(
                    "pref_sync_band_settings_after_disconnect",
                    false
                )
            ) {
                edit()
                    .putBoolean(
                        "pref_sync_band_settings_after_disconnect",
                        false
                    )
                    .apply()
                // Device info is requested only once band setup is marked done; MUSIC below is
                // queued whether or not setup is done.
                if (DecisionPrefs.bandSetUpDone) {
                    CommandQueue.instance.enqueue(
                        DataSyncCommand(
                            SyncCommandType.DEVICE_INFO,
                            DeviceModel.REFLEX_3,
                            "GET"
                        )
                    )
                }
                CommandQueue.instance.enqueue(
                    DataSyncCommand(
                        SyncCommandType.MUSIC,
                        DeviceModel.REFLEX_3
                    )
                )
            }
        }
        // Sending time immediately after connection.
        CommandQueue.instance.enqueue(
            DataSyncCommand(
                SyncCommandType.TIME,
                DeviceModel.REFLEX_3,
                "SET"
            )
        )
        // Runs between TIME SET and START_SYNC, so START_SYNC is always the last command this
        // method adds. Example: on a first connection before setup, TIME is queued, then twelve
        // settings commands, then START_SYNC.
        sendInitialSettings()
        // Sending start event after sending settings.
        CommandQueue.instance.enqueue(
            DataSyncCommand(
                SyncCommandType.START_SYNC,
                DeviceModel.REFLEX_3
            )
        )

    }

    /**
     * Enqueues the settings to send to the band.
     */
    fun sendInitialSettings() {
        // The short path needs both flags: setup done and settings already synced. If either is
        // false, the full list is queued.
        if (DecisionPrefs.bandSetUpDone &&
            DecisionPrefs.settingsSyncedToBand
        ) { // setup completed done
            // When userProfileUpdate is set, nothing at all is queued on this path.
            if (DecisionPrefs.userProfileUpdate) return
            CommandQueue.instance.enqueue(
                DataSyncCommand(
                    SyncCommandType.USER_INFO,
                    DeviceModel.REFLEX_3,
                    "SET"
                )
            )
        } else { // setup not done, enqueue all event
            // The flag is set when the commands are queued, before any is sent or answered. The
            // next call with bandSetUpDone true therefore takes the short path.
            DecisionPrefs.settingsSyncedToBand = true
            CommandQueue.instance.enqueue(
                DataSyncCommand(
                    SyncCommandType.USER_INFO,
                    DeviceModel.REFLEX_3,
                    "SET"
                )
            )
            CommandQueue.instance.enqueue(
                DataSyncCommand(
                    SyncCommandType.DEVICE_INFO,
                    DeviceModel.REFLEX_3,
                    "GET"
                )
            )
            CommandQueue.instance.enqueue(
                DataSyncCommand(
                    SyncCommandType.SUPPORTED_FUNCTION,
                    DeviceModel.REFLEX_3
                )
            )
            CommandQueue.instance.enqueue(
                DataSyncCommand(
                    SyncCommandType.AUTO_HEART_RATE,
                    DeviceModel.REFLEX_3
                )
            )
            CommandQueue.instance.enqueue(
                DataSyncCommand(
                    SyncCommandType.ALARMS,
                    DeviceModel.REFLEX_3
                )
            )
            CommandQueue.instance.enqueue(
                DataSyncCommand(
                    SyncCommandType.SEDENTARY,
                    DeviceModel.REFLEX_3
                )
            )
            CommandQueue.instance.enqueue(
                DataSyncCommand(
                    SyncCommandType.DND,
                    DeviceModel.REFLEX_3
                )
            )
            CommandQueue.instance.enqueue(
                DataSyncCommand(
                    SyncCommandType.LIFT_WRIST,
                    DeviceModel.REFLEX_3
                )
            )
            CommandQueue.instance.enqueue(
                DataSyncCommand(
                    SyncCommandType.FIND_PHONE,
                    DeviceModel.REFLEX_3
                )
            )
            CommandQueue.instance.enqueue(
                DataSyncCommand(
                    SyncCommandType.TARGETS,
                    DeviceModel.REFLEX_3
                )
            )
            CommandQueue.instance.enqueue(
                DataSyncCommand(
                    SyncCommandType.MUSIC,
                    DeviceModel.REFLEX_3
                )
            )
            CommandQueue.instance.enqueue(
                DataSyncCommand(
                    SyncCommandType.UNIT_SYSTEM,
                    DeviceModel.REFLEX_3
                )
            )

        }
    }

    /**
     * Builds the same profile as the USER_INFO branch but without its dateOfBirth check. A blank
     * date of birth or a null parse result becomes the current time.
     */
    fun buildUserSettings(): UserProfile.MetricUserInfo {
        // Uses CommonUtils.parseDateOfBirth rather than the ISO formatter used in the USER_INFO
        // branch; UNIT_SYSTEM and TARGETS build their payloads from this result.
        val userInfo = SecurePrefs.userInfo
        val dob = CommonUtils.parseDateOfBirth(userInfo.dateOfBirth)

        return UserProfile.MetricUserInfo(
            dob ?: Date(),
            userInfo.gender == Gender.MALE,
            UnitConverter.toMetricHeight(userInfo.height, userInfo.heightUnitSystem),
            UnitConverter.toMetricWeight(userInfo.weight, userInfo.weightUnitSystem),
            userInfo.stepsGoal,
            userInfo.sleepGoal,
            ReflexPreferences.isUnitsPreference,
            ReflexPreferences.isWeatherPreference,
            DateFormat.is24HourFormat(Reflex.appContext())
        )
    }

    /**
     * Handles the binding result of a Reflex 3 band.
     */
    class SetupResultCallback(
        private val context: Context?,
        private val parent: Reflex3SyncHelper,
        private val listener: SettingsCallback,
        private val layout: ConstraintLayout?
    ) : ResultListener<Binding> {
        override fun onResult(result: Result<Binding>) {
            // A Status2 result requires the context to be an OnboardingActivity. The as cast
            // throws for any other context, including null.
            if (result is Result.Status2) {
                (context as OnboardingActivity).navigateChooseBandToUnablePair()
            } else if (result is Result.Success) {
                val binding = result.result
                // Success results that are not R3Binding, and R3Binding with bindingStatus false,
                // fall through to onConfirm. Result types other than Status2 and Success do
                // nothing.
                if (binding is Binding.R3Binding) {
                    if (binding.bindingStatus) {
                        if (binding.isBindingCodeRequired) {
                            // When a code is required, the dialog is built only for a non-null
                            // context and takes the caller's listener as its actionListener. With
                            // a null context no dialog appears, yet the method still returns
                            // without calling the listener.
                            context?.let {
                                BindCodeAlertDialog(
                                    it,
                                    layout
                                )
                            }
                                ?.apply {
                                    actionListener = listener
                                    bottomSheetBuilder.show()
                                }
                            return
                        }
                        // Bound with no code required leads to onCancel, not onConfirm.
                        listener.onCancel()
                        return
                    }
                }
                listener.onConfirm()
            }
        }
    }

}
