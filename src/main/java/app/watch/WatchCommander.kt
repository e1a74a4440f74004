package app.watch

import android.content.Context
import app.ble.AlarmListHandler
import app.ble.AlarmSetHandler
import app.ble.AlarmsRequest
import app.ble.ByteConfigSettingsFactory
import app.ble.ProfileHandler
import app.ble.RecordWriteRequest
import app.ble.ResultHandler
import app.ble.RSSettings
import app.ble.SettingsRequest
import app.ble.SlayCommand
import app.ble.SlayPayloadRequest
import app.ble.StepsRequestHandler
import app.ble.StepsTarget
import app.bluetooth.comm.BluetoothCommManager
import app.core.model.Alarm
import app.core.model.AlarmSet
import app.core.model.Binding
import app.core.model.DeviceInfoModel
import app.core.model.DndSettings
import app.core.model.LiftWristConfig
import app.core.model.MenstrualCycle
import app.core.model.MusicInfo
import app.core.model.NotificationModel
import app.core.model.SedentaryReminder
import app.core.model.SlayBrightness
import app.core.model.SleepSettings
import app.core.model.SyncData
import app.core.model.UserProfile
import app.core.model.WatchCommand
import app.core.model.WristSelection
import app.core.model.TemperatureUnit
import app.core.model.UnitSystem2
import app.core.model.UnitSystemInfo
import app.sensor.ble.HeartRateZonesCharacteristic
import app.sensor.ble.HeartRateZonesReadRequest
import app.sensor.ble.HeartRateZonesWriteRequest
import app.sensor.ble.HistoryCharacteristic
import app.sensor.ble.UnitsCharacteristic
import app.sensor.ble.UnitsWriteRequest
import app.response.HeartRateDataParser
import app.util2.CommonUtils
import device.protocol.AckResponseHandler
import device.protocol.BoolPayloadHandler
import device.protocol.BoolStatusHandler
import device.protocol.BooleanAckParserQ
import device.protocol.CancelBoolRequest
import device.protocol.CancelableBoolHandler
import device.protocol.CommandAckParser
import device.protocol.DeviceInfoTask
import device.protocol.KeyedBoolRequest
import device.protocol.KeyedBytesRequest
import device.protocol.ModeResponseHandler
import device.protocol.ModeRequest
import device.protocol.ModeResponseParser
import device.protocol.ModeSwitchRequest
import device.protocol.ParamCommand
import device.protocol.SettingsTask
import device.protocol.SettingsWriteRequest
import device.protocol.StatusPacketParser
import device.protocol.SupportStateParser
import device.protocol.ToggleResponseParser
import device.protocol.PayloadSourceCommand
import device.protocol.ProtocolResponseHandler
import device.protocol.RawBytesNotificationCommand
import device.protocol.RawBytesReminderCommand
import device.protocol.RawBytesSocialCommand
import device.protocol.RawBytesAckedCommand
import device.protocol.RawPayloadTask
import device.protocol.RawPayloadSettingAckTask
import device.protocol.RawPayloadAckHandlerTask
import device.protocol.RequestStarter
import device.protocol.SettingAckParser
import device.protocol.SportDataHandler
import device.protocol.SportDataRequest
import device.protocol.StepsDataHandler
import device.protocol.StepsParser
import device.protocol.StatusAckParser
import device.protocol.TimeSyncRequest
import device.protocol.ToggleRequest
import device.protocol.ToggleResponseHandler
import java.util.Calendar
import java.util.Date
import app.commands2.CameraOpenRequest
import app.commands2.HeartRateCommand
import app.commands2.MultiSportCommand
import app.commands2.Spo2Command
import app.commands2.StepsCommand
import app.sync.DeviceCapabilities
import ble.command.HeartRateReadCommand
import ble.command.MultiSportSyncCommand
import ble.command.Spo2SyncCommand
import ble.command.SyncStepsCommand
import ble.command.BleCommandManager
import ble.command.DndCommand
import ble.command.TimeSyncCommand
import ble.command.UnitSystemCommand
import java.util.UUID
import titan.commons.CameraMode
import java.util.concurrent.ConcurrentHashMap

/**
 * The band commands waiting for the band's answer, each under its key. A command is registered
 * once its request is on its way; the parser of the band's notifications finds it by the key the
 * answer comes with, hands it the answer and unregisters it when it is done. register's other
 * spellings (execute, sendRequest, enqueue, submit, send, addPendingTask, addResponseParser) are
 * the names its callers use for the same step.
 */
class WatchCommander {
    private val pending = ConcurrentHashMap<UUID, KeyedCommand>()

    fun register(command: KeyedCommand) {
        pending[command.key] = command
    }

    /** Registers [command]; a Reflex 3 sync request with a payload is also written to the band. */
    fun execute(command: KeyedCommand) {
        val payload = (command as? device.protocol.SyncProtocolRequest<*>)?.payload
        if (payload == null || !post(command, RawBytesRead(payload, command.key))) register(command)
    }

    fun sendRequest(command: KeyedCommand) = register(command)

    fun enqueue(command: KeyedCommand) = register(command)

    fun submit(command: KeyedCommand) = register(command)

    fun send(command: KeyedCommand) = register(command)

    fun addPendingTask(command: KeyedCommand) = register(command)

    fun addResponseParser(command: KeyedCommand) = register(command)

    fun find(key: UUID?): KeyedCommand? = if (key == null) null else pending[key]

    fun unregister(key: UUID?) {
        if (key != null) pending.remove(key)
    }

    /**
     * Sends one command to the band: when the band is connected, [command] is registered first
     * (so the band's answer finds it under its key) and [request] is written; false when there is
     * no connected band, and nothing is registered then.
     */
    private fun post(command: KeyedCommand, request: Function0<*>): Boolean {
        val manager = BluetoothCommManager.instance ?: return false
        if (!manager.isConnected()) return false
        register(command)
        manager.handleCharacteristicRequest { request.invoke() as TaskPackage? }
        return true
    }

    private fun flag(value: Boolean): Byte = if (value) 1 else 0

    /** The band SDK's manager when it drives the paired band (Curv, Talk S), else null. */
    private fun sdkManager(): BleCommandManager? =
        BluetoothCommManager.instance?.classicWearable?.communicationManager as? BleCommandManager

    /** Queues the first commit's band SDK [command] with [manager]; false, and nothing queued, while the band is not linked. */
    private fun sdkSend(manager: BleCommandManager, uuid: UUID, command: ble.command.Command): Boolean {
        if (!manager.isConnected()) return false
        manager.addRequest(uuid, command)
        return true
    }

    /**
     * The listener as the handler's own type: the callers' listeners are typed by what they read
     * (an acknowledgement, or the value sent back), the handler answers with its own result.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> cast(listener: ResultListener<*>?): ResultListener<T>? = listener as ResultListener<T>?

    /** A Slay band command: [payload] to its command characteristic, the answer to [listener]. */
    private fun slay(payload: ByteArray, listener: ResultListener<*>?): Boolean {
        val task = SlayCommand()
        task.listener = cast(listener)
        return post(task, SlayPayloadRequest(payload, task.key))
    }

    /** Days from [date] back to today, as the band's history reads count them. */
    private fun daysAgo(date: Date): Byte {
        val days = Math.round((CommonUtils.startOfDay(Date()).time - CommonUtils.startOfDay(date).time) / 86_400_000.0)
        return days.coerceIn(0, 127).toByte()
    }

    /** The user's profile as the band's setting command carries it: sex, height, weight, goals. */
    private fun profileBytes(code: Byte, profile: UserProfile): ByteArray {
        val fields = when (profile) {
            is UserProfile.WristUserInfo -> intArrayOf(profile.weight, profile.stepsTarget, profile.sleepTarget, profile.age)
            is UserProfile.MetricUserInfo -> intArrayOf(profile.weight, profile.stepsTarget.toInt(), profile.sleepTarget, if (profile.isMetric) 0 else 1)
            is UserProfile.BasicUserInfo -> intArrayOf(profile.weight, profile.stepsTarget.toInt(), profile.sleepTarget, profile.age)
            is UserProfile.UserGoalSettings -> intArrayOf(profile.distanceTarget, profile.stepsTarget.toInt(), profile.sleepTarget, profile.goalType.ordinal)
            is UserProfile.SleepGoalSettings -> intArrayOf(0, 0, profile.sleepTarget, 0)
            is UserProfile.UnitHourInfo -> intArrayOf(0, 0, 0, if (profile.isMetric) 0 else 1)
            else -> intArrayOf(0, 0, 0, 0)
        }
        val bytes = byteArrayOf(code, flag(profile.maleFlag), profile.heightCm.toByte())
        return fields.fold(bytes) { all, value -> all + CommonUtils.shortToBytes(value) }
    }

    /** Sets the band's clock to the phone's time; [listener] gets the band's yes or no. */
    fun sendCurrentDateTime(context: Context?, listener: ResultListener<*>?): Boolean {
        sdkManager()?.let { manager ->
            val request = app.commands2.SetTimeCommand()
            request.subscriber = cast(listener)
            val command = request.lazyCommand.value as TimeSyncCommand
            return sdkSend(manager, command.uuid, command)
        }
        val handler = CancelableBoolHandler()
        handler.callback = cast(listener)
        return post(handler, TimeSyncRequest(Calendar.getInstance(), handler))
    }

    fun setTime(context: Context?, listener: ResultListener<*>?) = sendCurrentDateTime(context, listener)

    /**
     * Reads a basic band's time settings (14): its zone codes and unit system, which [listener] gets
     * as SyncData.TimeZoneOffsets (the unit sheet waits for it). The other bands answer with their clock.
     */
    fun requestDisplaySettings(context: Context?, listener: ResultListener<*>?): Boolean {
        if (!app.core.model.DeviceModel.isReflexBasic(app.dashboard.data.ReflexPreferences.reflexBand?.productCode)) return getTime(context, listener)
        val settings = app.response.ContextCallback(context ?: return false)
        settings.listener = cast(listener)
        return post(settings, app.response.ContextRequestTask(byteArrayOf(14), settings))
    }

    /** Reads the band's clock; [listener] gets it as SyncData. */
    fun getTime(context: Context?, listener: ResultListener<*>?): Boolean {
        val parser = device.protocol.DateTimeParser()
        parser.callback = cast(listener)
        return post(parser, RawBytesRead(byteArrayOf(3, 2), parser.key))
    }

    /** Asks the band whether it is bound to this phone. */
    fun requestBinding(listener: ResultListener<*>?): Boolean {
        val handler = ModeResponseHandler()
        handler.callback = cast(listener)
        return post(handler, DeviceInfoTask(handler))
    }

    /** Asks the band for its device information (firmware, battery). */
    fun requestLocationData(listener: ResultListener<*>?): Boolean {
        val manager = BluetoothCommManager.instance ?: return false
        if (!manager.isConnected()) return false
        if (app.core.model.DeviceModel.isReflexSlay(manager.productCode)) {
            // A Slay gives its own status (firmware, days of data held), as its firmware screen reads it.
            val request = app.ble.ParseRequest()
            request.callback = cast(listener)
            return post(request, app.ble.ConfigFactory(request))
        }
        val starter = RequestStarter()
        starter.callback = cast(listener)
        register(starter)
        starter.start()
        return true
    }

    /** Asks the band whether it is bound; a Slay answers in its own form (app.ble's mode answer). */
    fun requestDeviceInfo(listener: ResultListener<*>?): Boolean {
        if (!app.core.model.DeviceModel.isReflexSlay(BluetoothCommManager.instance?.productCode)) return requestBinding(listener)
        val handler = app.ble.ModeResponseHandler()
        handler.callback = cast(listener)
        return post(handler, app.ble.QueryRequest(handler))
    }

    /**
     * Reads the basic band's settings record (app.response.DeviceInfo: its feature and setting bits),
     * which the do-not-disturb sync rewrites and sends back.
     */
    fun syncDnd(listener: ResultListener<*>?): Boolean {
        val parser = app.response.DeviceInfoParser()
        parser.listener = cast(listener)
        return post(parser, app.response.DeviceInfoParser.InfoRequestTask(parser))
    }

    /** The do-not-disturb and find-phone sheets' read of the basic band's settings record, as [syncDnd]. */
    fun dispatch(listener: ResultListener<*>?) = syncDnd(listener)

    /** Writes the user's profile (sex, height, weight, goals); [listener] gets it back once set. */
    fun sendWorkoutData(profile: UserProfile, listener: ResultListener<*>?): Boolean {
        val manager = sdkManager()
        if (manager != null && profile is UserProfile.WristUserInfo) {
            val request = app.commands2.UserInfoCommand()
            request.callback = cast(listener)
            val command = request.lazyCommand.value as ble.command.UserInfoCommand
            command.userInfo = app.core.model.UserInfo().apply {
                height = profile.height
                weight = profile.weight
                age = profile.age
                male = profile.isMale
                primary = profile.isCelsius
            }
            return sdkSend(manager, command.uuid, command)
        }
        if (profile is UserProfile.EcgUserInfo) return sendEcgProfile(profile, listener)
        val parser = SettingAckParser()
        parser.callback = cast(listener)
        return post(parser, RawPayloadSettingAckTask(profileBytes(1, profile), parser))
    }

    fun setUserInfo(profile: UserProfile, listener: ResultListener<*>?) = sendWorkoutData(profile, listener)

    /** Whether the linked band is a Titan ECG, whose settings go to its own service (2760) in its own form. */
    private fun isEcg(): Boolean = app.core.model.DeviceModel.isTitanEcg(BluetoothCommManager.instance?.productCode)

    /**
     * Writes a Titan ECG's profile in the form its reader (GattResponseParser's HistoryCharacteristic
     * branch) reads it back, in two parts: the name (2, 2, 1, name in 17 bytes, padded with zeros: the
     * reader takes a first part of 20 bytes), then (2, 2, 2) the birth year
     * (2 bytes), month and day, the anniversary month and day, height, weight, walk and run strides
     * (2 bytes each) and the sex (0 male). [listener] gets the band's yes or no to the second part.
     */
    private fun sendEcgProfile(profile: UserProfile.EcgUserInfo, listener: ResultListener<*>?): Boolean {
        val name = HistoryCharacteristic()
        val values = HistoryCharacteristic()
        values.callback = cast(listener)
        val data = byteArrayOf(2, 2, 2) + CommonUtils.shortToBytes(profile.dateOfBirthYear) +
            byteArrayOf(profile.dateOfBirthMonth.toByte(), profile.dateOfBirthDay.toByte(), profile.dateOfAnniversaryMonth.toByte(),
                profile.dateOfAnniversaryDay.toByte()) + CommonUtils.shortToBytes(profile.height) + CommonUtils.shortToBytes(profile.weight) +
            CommonUtils.shortToBytes(profile.walkStrideLength) + CommonUtils.shortToBytes(profile.runStrideLength) + flag(!profile.isMale)
        return post(name, EcgRequest(byteArrayOf(2, 2, 1) + profile.name.toByteArray(Charsets.UTF_8).copyOf(17), name.key)) &&
            post(values, EcgRequest(data, values.key))
    }

    /** Writes the step and sleep goals of [profile]; [listener] gets it back once set. */
    fun sendStepGoal(profile: UserProfile, listener: ResultListener<*>?): Boolean {
        val parser = CommandAckParser()
        parser.callback = cast(listener)
        return post(parser, RawPayloadTask(profileBytes(2, profile), parser))
    }

    /** Writes the unit system and the 12/24-hour clock of [info]. */
    fun sendLocation(info: UserProfile.UnitHourInfo, listener: ResultListener<*>?): Boolean {
        sdkManager()?.let { manager ->
            val request = app.commands2.UnitSystemRequest()
            request.listener = cast(listener)
            val command: UnitSystemCommand = request.commandLazy.value
            command.unitSettings = app.core.model.UnitSettings(info.isMetric, info.is24HourFormat)
            return sdkSend(manager, command.uuid, command)
        }
        val parser = StatusAckParser()
        parser.callback = cast(listener)
        return post(parser, PayloadSourceCommand(profileBytes(3, info) + flag(info.is24HourFormat), parser))
    }

    /**
     * Writes the band's time settings: the zone codes of the user's and of the phone's time zone,
     * and whether units are metric (the basic bands take their unit system this way).
     */
    fun sendTimeSettings(context: Context?, settings: SyncData.TimeZoneOffsets, listener: ResultListener<*>?): Boolean =
        sendRawPayload(byteArrayOf(14, settings.baseCode.toByte(), settings.deviceCode.toByte(), flag(settings.isMetric)), listener)

    /**
     * Writes the Titan ECG band's units (2, 4): distance unit and temperature unit (0 metric,
     * 0 Celsius) and the weather display; [listener] gets the band's status.
     */
    fun setUnitSystem(info: UnitSystemInfo, listener: ResultListener<*>?): Boolean {
        val units = UnitsCharacteristic()
        units.callback = cast(listener)
        val data = byteArrayOf(2, 4, flag(info.unitSystem != UnitSystem2.METRIC),
            flag(info.temperatureUnit != TemperatureUnit.CELSIUS), info.weatherDisplaySystem.toByte())
        return post(units, UnitsWriteRequest(data, units))
    }

    /** Switches the band's automatic heart-rate measuring, every [frequency] minutes. */
    fun sendSmartAlarm(frequency: Int, enable: Boolean, listener: ResultListener<*>?): Boolean {
        sdkManager()?.let { manager ->
            val request = app.commands2.AutoHeartRateCommand()
            request.callback = cast(listener)
            val command = request.lazyCommand.value as ble.command.AutoHeartRateCommand
            command.enabled = enable
            return sdkSend(manager, command.uuid, command)
        }
        val handler = ToggleResponseHandler()
        handler.callback = cast(listener)
        return post(handler, ToggleRequest(byteArrayOf(4, flag(enable), frequency.toByte()), handler))
    }

    fun setAutoHeartRate(frequency: Int, enable: Boolean, listener: ResultListener<*>?) = sendSmartAlarm(frequency, enable, listener)

    /** Switches the band's find-phone function. */
    fun setSwitch(enable: Boolean, listener: ResultListener<*>?): Boolean {
        val handler = BoolPayloadHandler()
        handler.callback = cast(listener)
        return post(handler, KeyedBoolRequest(byteArrayOf(5, flag(enable)), handler))
    }

    /**
     * Sets the band's automatic temperature reading: on ([leftHand]) and its interval ([sensitivity]).
     * On the SDK's bands (Curv, Talk S) it goes as the first commit's AutoTemperatureCommand.
     */
    fun setWristMode(leftHand: Boolean, sensitivity: Int, listener: ResultListener<*>?): Boolean {
        sdkManager()?.let { manager ->
            val request = app.commands2.AutoTemperatureCommand()
            request.callback = cast(listener)
            val command = request.lazyCommand.value as ble.command.AutoTemperatureCommand
            command.enabled = leftHand
            command.temperature = sensitivity
            return sdkSend(manager, command.commandId, command)
        }
        val handler = BoolStatusHandler()
        handler.callback = cast(listener)
        return post(handler, CancelBoolRequest(byteArrayOf(6, flag(leftHand), sensitivity.toByte()), handler))
    }

    /** Writes the lift-wrist-to-view setting. */
    fun sendNotificationSettings(config: LiftWristConfig, listener: ResultListener<*>?): Boolean {
        val handler = AckResponseHandler()
        handler.callback = cast(listener)
        val data = byteArrayOf(7, flag(config.isEnabled), flag(config.isSleepEnabled), config.displayDuration.toByte(),
            flag(config.isTimeRange), config.startHour.toByte(), config.startMin.toByte(), config.endHour.toByte(), config.endMin.toByte())
        return post(handler, RawPayloadAckHandlerTask(data, handler))
    }

    fun setLiftWrist(config: LiftWristConfig, listener: ResultListener<*>?) = sendNotificationSettings(config, listener)

    /** Writes the do-not-disturb period; [listener] gets it back once set. */
    fun sendAlarmClockSetting(dnd: DndSettings, listener: ResultListener<*>?): Boolean {
        sdkManager()?.let { manager ->
            val request = app.commands2.DndRequest()
            // The band's yes is the sheet's success, which it reads as the settings it sent.
            val told = cast<DndSettings>(listener)
            request.listener = ResultListener { result ->
                told?.onResult(if (result is Result.Status2 && result.status) Result.Success(dnd) else result)
            }
            val command: DndCommand = request.commandLazy.value
            command.settings = app.core.model.DoNotDisturbSettings(dnd.isOn, dnd.start.first ?: 0, dnd.start.second ?: 0,
                dnd.end.first ?: 0, dnd.end.second ?: 0)
            return sdkSend(manager, command.commandId, command)
        }
        val handler = ProtocolResponseHandler()
        // As on the SDK's bands: the band's yes is the sheet's success, read as the settings sent.
        val told = cast<DndSettings>(listener)
        handler.callback = ResultListener { result -> told?.onResult(if (result is Result.Status2 && result.status) Result.Success(dnd) else result) }
        if (isEcg()) {
            // A Titan ECG takes its window as its reader (requestDnd) gives it back: (3, 13, on, start, end).
            val zones = HeartRateZonesCharacteristic()
            zones.callback = cast(handler.callback)
            return post(zones, HeartRateZonesWriteRequest(byteArrayOf(3, 13, flag(dnd.isOn), (dnd.start.first ?: 0).toByte(),
                (dnd.start.second ?: 0).toByte(), (dnd.end.first ?: 0).toByte(), (dnd.end.second ?: 0).toByte()), zones))
        }
        val data = byteArrayOf(8, flag(dnd.isOn), (dnd.start.first ?: 0).toByte(), (dnd.start.second ?: 0).toByte(),
            (dnd.end.first ?: 0).toByte(), (dnd.end.second ?: 0).toByte(), flag(dnd.repeatWeekly), flag(dnd.isTimeBased))
        return post(handler, KeyedBytesRequest(data, handler))
    }

    fun setDnd(dnd: DndSettings, listener: ResultListener<*>?) = sendAlarmClockSetting(dnd, listener)

    /** Writes the sedentary reminder: on/off, rest time, then each period's start, end and interval. */
    fun sendSedentaryReminder(reminder: SedentaryReminder, listener: ResultListener<*>?): Boolean {
        sdkManager()?.let { manager ->
            val request = app.commands2.SedentaryRequest()
            request.listener = cast(listener)
            val command = request.commandLazy.value
            command.data = reminder
            return sdkSend(manager, command.key, command)
        }
        val handler = ProfileHandler()
        handler.callback = cast(listener)
        var data = byteArrayOf(9, flag(reminder.sedentaryOn), reminder.restTime.toByte())
        for (period in reminder.reminders) {
            data += byteArrayOf((period.start.first ?: 0).toByte(), (period.start.second ?: 0).toByte(),
                (period.end.first ?: 0).toByte(), (period.end.second ?: 0).toByte(), period.interval.toByte(), flag(period.enabled))
        }
        return post(handler, RawBytesRead(data, handler.key))
    }

    fun setSedentary(reminder: SedentaryReminder, listener: ResultListener<*>?) = sendSedentaryReminder(reminder, listener)

    /**
     * Writes the automatic sleep detection: on/off, both periods' start and end (hour, minute),
     * the detection interval and whether the band detects by itself outside the periods.
     */
    fun setAutoSleep(settings: SleepSettings, listener: ResultListener<*>?): Boolean {
        var data = byteArrayOf(13, flag(settings.enable))
        for (time in listOf(settings.start, settings.end, settings.secondStart, settings.secondEnd)) {
            data += byteArrayOf((time.first ?: 0).toByte(), (time.second ?: 0).toByte())
        }
        return sendRawPayload(data + byteArrayOf(settings.interval.toByte(), flag(settings.autoDetect)), listener)
    }

    /** Sends the set's (first) alarm, a voice band's every alarm; [index] is the caller's slot, the band reads the alarm's own id. */
    fun sendAlarms(alarmSet: AlarmSet, listener: ResultListener<*>?, index: Int): Boolean {
        sdkManager()?.let { manager ->
            val alarm = alarmSet.list.firstOrNull() ?: return false
            val request = app.commands2.AlarmCommand()
            request.callback = cast(listener)
            val command = request.lazyCommand.value as ble.command.AlarmCommand
            val days = alarm.alarmRepetitionDays.fold(0) { mask, day -> mask or (1 shl day.ordinal) }
            command.alarm = model.AlarmInfo(alarm.alarmId, days.toByte(), alarm.hour,
                alarm.minute, alarm.enableAlarm, alarm.snoozeDuration)
            return sdkSend(manager, command.uuid, command)
        }
        // A voice band takes its alarms as its SetAlarmsCommand (ResultCommand): one 0x11 write an alarm, then its list read back.
        voiceBand()?.let { voice ->
            if (!voice.isReady()) return false
            val wrapper = app.commands.ResultCommand()
            wrapper.listener = cast(listener)
            val command = wrapper.request.value as app.dispatch.SetAlarmsCommand
            command.alarms = alarmSet
            dafitRead(wrapper, command.uuid, command)
            return true
        }
        val manager = BluetoothCommManager.instance ?: return false
        if (!manager.isConnected() || alarmSet.list.isEmpty()) return false
        val handler = AlarmSetHandler()
        handler.callback = cast(listener)
        register(handler)
        handler.sendAlarm(alarmSet)
        return true
    }

    /** Reads the alarms stored on the band. */
    fun requestAlarms(listener: ResultListener<*>?): Boolean {
        val handler = AlarmListHandler()
        handler.callback = cast(listener)
        return post(handler, AlarmsRequest(handler))
    }

    /** Writes the band's general settings (units, clock, lift wrist, heart rate, hand). */
    fun sendSystemSettings(settings: RSSettings, listener: ResultListener<*>?): Boolean {
        val request = SettingsRequest()
        request.callback = cast(listener)
        val config = settings.settingsConfig
        val data = byteArrayOf(12, settings.setting.ordinal.toByte(), flag(config.isMetric), flag(config.is24H),
            flag(config.isRaiseToWake), flag(config.isHr24H), flag(config.isCelsius))
        return post(request, ByteConfigSettingsFactory(data, request))
    }

    /**
     * Reads the user's profile stored on the band. A Titan ECG gives it in two parts (2, 1, 1, name;
     * 2, 1, 2, values), which GattResponseParser reads into the UserProfile.EcgUserInfo it was sent as.
     */
    fun requestSleepHistory(listener: ResultListener<*>?): Boolean {
        if (isEcg()) {
            val profile = HistoryCharacteristic()
            profile.callback = cast(listener)
            return post(profile, EcgRequest(byteArrayOf(2, 1), profile.key))
        }
        val handler = ResultHandler()
        handler.callback = cast(listener)
        return post(handler, RecordWriteRequest(byteArrayOf(1, 0), handler))
    }

    /**
     * Sends one notification packet (call, message, app alert) as it was built. A voice band's alert
     * that comes as texts (title and message, no packet) goes as its NotificationCommand, with the
     * band's firmware version and chip as CallerNameLiveData gives them; false while that band is
     * not ready. A packet goes as [form] writes it: the alerts' forms don't wait for an answer.
     */
    private fun sendAlert(notification: NotificationModel, listener: ResultListener<*>?, form: (ByteArray, BooleanAckParserQ) -> Function0<*>): Boolean {
        val manager = voiceBand() ?: return sendRawPayload(notification.data, listener, form)
        if (notification.data.isNotEmpty() || (notification.title + notification.message).isEmpty()) return sendRawPayload(notification.data, listener, form)
        if (!manager.isReady()) return false
        val version = app.dashboard.data.ReflexPreferences.firmwareVersion?.replace(Regex(".*-"), "")?.replace(".", "") ?: "0"
        val command = app.commands.NotificationCommand()
        command.listener = cast(listener)
        command.setNotification(NotificationModel(null, 0, notification.app, notification.title, notification.message, version, manager.otaConfig.processor, 3))
        execute(command)
        return true
    }

    /** The link's manager while it drives a voice (Dafit-family) band through the Dafit manager, else null. */
    private fun voiceBand(): BluetoothCommManager? {
        val manager = BluetoothCommManager.instance ?: return null
        if (app.dispatch.DafitCommunicationManager.instance == null || !app.sync.CommonUtils.isAnyCategory(manager.productCode)) return null
        return manager
    }

    /** A notification packet (call, message, app alert), in the form of the alarm alert (an app notification). */
    fun sendNotificationPacket(notification: NotificationModel, listener: ResultListener<*>?) = sendAlert(notification, listener, ::RawBytesNotificationCommand)

    /** An incoming call's alert. */
    fun sendReminder(notification: NotificationModel, listener: ResultListener<*>?) = sendAlert(notification, listener, ::RawBytesReminderCommand)

    /** An app's notification as texts. */
    fun sendAlarmModel(notification: NotificationModel, listener: ResultListener<*>?) = sendAlert(notification, listener, ::RawBytesNotificationCommand)

    /** The end of a call's alert. */
    fun sendSocialNotification(notification: NotificationModel, listener: ResultListener<*>?) = sendAlert(notification, listener, ::RawBytesSocialCommand)

    /**
     * Writes [payload] to the band as it is; [listener] gets the band's acknowledgement, which the
     * write ([form]) waits for unless an alert's form says otherwise.
     */
    @JvmOverloads
    fun sendRawPayload(payload: ByteArray, listener: ResultListener<*>?, form: (ByteArray, BooleanAckParserQ) -> Function0<*> = ::RawBytesAckedCommand): Boolean {
        val parser = BooleanAckParserQ()
        parser.callback = cast(listener)
        return post(parser, form(payload, parser))
    }

    /**
     * Sends the playing track's title, artist and state to the voice band's music screen, as its
     * MusicInfoCommand (PayloadCommand); false, and nothing sent, while no voice band is ready.
     */
    fun sendSportConfig(music: MusicInfo, listener: ResultListener<*>?): Boolean {
        if (voiceBand()?.isReady() != true) return false
        val command = app.commands.PayloadCommand()
        command.listener = cast(listener)
        command.setPayload(music)
        execute(command)
        return true
    }

    /** Writes the menstrual cycle reminder: on/off, period start (month, day), length and cycle. */
    fun syncUserProfile(listener: ResultListener<*>?, cycle: MenstrualCycle): Boolean {
        val start = Calendar.getInstance()
        if (cycle.calendar != null) start.time = cycle.calendar
        return sendRawPayload(byteArrayOf(11, flag(cycle.isEnabled), (start.get(Calendar.MONTH) + 1).toByte(),
            start.get(Calendar.DAY_OF_MONTH).toByte(), cycle.periodLength.toByte(), cycle.periodCycle.toByte()), listener)
    }


    /** Asks the Slay band for the steps, sleep and heart rate of [dayOffset] days ago. */
    fun requestStepsOf(dayOffset: Int, listener: ResultListener<*>?): Boolean {
        val manager = BluetoothCommManager.instance ?: return false
        if (!manager.isConnected()) return false
        val handler = StepsRequestHandler()
        handler.callback = cast(listener)
        register(handler)
        handler.sendRequest(dayOffset)
        return true
    }

    /** Asks the Slay band for the distance and calories of [dayOffset] days ago (its reader, HistoryResponseHandler, names the command: 69). */
    fun sendSleepMode(dayOffset: Int, listener: ResultListener<*>?): Boolean {
        val handler = app.ble.HistoryResponseHandler()
        handler.daysAgo = dayOffset
        handler.callback = cast(listener)
        return post(handler, app.ble.LatestDataWriteTask(byteArrayOf(1, 69, dayOffset.toByte()), handler))
    }

    /** Asks the Slay band for the SpO2 readings of [dayOffset] days ago (its reader, HistoryFrameDecoder, names the command: 72). */
    fun requestSpo2Measure(dayOffset: Int, listener: ResultListener<*>?): Boolean {
        val decoder = app.ble.HistoryFrameDecoder()
        decoder.dayOffset = dayOffset
        decoder.callback = cast(listener)
        return post(decoder, app.ble.ByteConfigHistoryFactory(byteArrayOf(1, 72, dayOffset.toByte()), decoder))
    }

    /** Reads the Slay band's screen brightness and screen-on time. */
    fun requestWeatherSettings(listener: ResultListener<*>?) = slay(byteArrayOf(1, 68), listener)

    /** Writes the Slay band's screen brightness and screen-on time. */
    fun sendMenuSetting(brightness: SlayBrightness, listener: ResultListener<*>?) =
        slay(byteArrayOf(1, 69, brightness.brightness.toByte(), brightness.screenTime.toByte()), listener)

    /** Writes the Slay band's daily steps goal. */
    fun sendStepsTarget(target: StepsTarget, listener: ResultListener<*>?) =
        slay(byteArrayOf(1, 70) + CommonUtils.shortToBytes(target.stepsTarget.toInt()), listener)

    /**
     * The Slay band's cloud watch face files: with [type] ("addr", "layout", "pic", "width") the
     * file of that name is opened, with [payload] its next chunk is written; [listener] gets the
     * band's acknowledgement of each.
     */
    fun sendByType(type: String?, payload: ByteArray?, listener: ResultListener<*>?): Boolean =
        if (type != null) slay(byteArrayOf(1, 71) + type.toByteArray(Charsets.UTF_8), listener)
        else slay(byteArrayOf(1, 72) + (payload ?: byteArrayOf()), listener)

    /** Writes one cycle alarm to the Slay band: id, switch and hour, minute, day mask, kind. */
    fun sendAlarmConfig(alarm: Alarm, listener: ResultListener<*>?): Boolean {
        val config = alarm.extra
        val switchAndHour = (if (config?.enable == true) 0x80 else 0) or (alarm.hour and 0x7f)
        return slay(byteArrayOf(1, 53, (alarm.alarmId + 48).toByte(), switchAndHour.toByte(), alarm.minute.toByte(),
            alarm.flagMask.toByte(), (config?.type ?: 0).toByte()), listener)
    }

    /**
     * One step of the Reflex 3's watch face file transfer; [listener] gets the band's answer as
     * the step's parser reads it: the fast-mode switch and the mode check their mode, the PRN
     * setting and the file's creation, deletion and end a status. A chunk of the file is written
     * without an answer. False when no band is connected.
     */
    fun sendMedia(command: WatchCommand, listener: ResultListener<*>?): Boolean {
        val manager = BluetoothCommManager.instance ?: return false
        if (!manager.isConnected()) return false
        when (command) {
            is WatchCommand.TransferWatchCommand -> {
                manager.handleCharacteristicRequest { ParamCommand(command).invoke() as TaskPackage? }
                return true
            }
            is WatchCommand.FastFileTransferCommand -> {
                val parser = SupportStateParser()
                parser.callback = cast(listener)
                return post(parser, SettingsTask(command, parser))
            }
            is WatchCommand.FileTransferCheckModeCommand -> {
                val parser = ModeResponseParser()
                parser.callback = cast(listener)
                return post(parser, ModeRequest(parser))
            }
            is WatchCommand.SetPrnCommand -> {
                val parser = ToggleResponseParser()
                parser.callback = cast(listener)
                return post(parser, ModeSwitchRequest(command, parser))
            }
            else -> {
                // The file commands (0xd1, 3) and their step: 1 creates the file of the given
                // size, 2 deletes the file of the given name, 3 ends the transfer with the check sum.
                val data = when (command) {
                    is WatchCommand.CreateWatchCommand -> byteArrayOf(-47, 3, 1) + CommonUtils.shortToBytes((command.fileSize shr 16).toInt()) +
                        CommonUtils.shortToBytes((command.fileSize and 0xffff).toInt())
                    is WatchCommand.DeleteWatchCommand -> byteArrayOf(-47, 3, 2) + command.fileName
                    is WatchCommand.EndTransferCommand -> byteArrayOf(-47, 3, 3, flag(command.canEndFileTransfer)) +
                        CommonUtils.shortToBytes(command.checkSum)
                    else -> return false
                }
                val parser = StatusPacketParser()
                parser.callback = cast(listener)
                return post(parser, SettingsWriteRequest(data, parser))
            }
        }
    }

    /**
     * Sends [forecast] to the band as a weather packet (12): the kind (1 Slay city entry, 2 Reflex 3
     * three days, 3 a week; a voice band's week goes by sendVoiceWeather), then per day the condition and the
     * temperatures (a byte each, current first for today), then the city name in UTF-8.
     * [listener] gets the band's acknowledgement.
     */
    fun sendWeatherForecast(forecast: app.core.model.WeatherForecast2, listener: ResultListener<*>?): Boolean {
        if (forecast is app.core.model.WeatherForecast2.UnitWeatherForecast) return sendVoiceWeather(forecast, listener)
        val type = app.core.model.WeatherType.Companion
        val f = forecast
        val (kind, days, city) = when (f) {
            is app.core.model.WeatherForecast2.CityWeatherForecast -> Triple(1, intArrayOf(f.index, f.weatherCond.ordinal, f.currentTemp, f.maxTemp, f.minTemp), f.cityName)
            is app.core.model.WeatherForecast2.ThreeDayForecast -> Triple(2, intArrayOf(f.currentWeatherCond.ordinal, f.currentTemp, f.currentMaxTemp, f.currentMinTemp,
                f.weatherCond1.ordinal, f.maxTemp1, f.minTemp1, f.weatherCond2.ordinal, f.maxTemp2, f.minTemp2, f.weatherCond3.ordinal, f.maxTemp3, f.minTemp3), null)
            is app.core.model.WeatherForecast2.WeekWeatherForecast -> Triple(3, intArrayOf(type.getCode(f.weatherCond), f.currentTemp, f.maxTemp, f.minTemp,
                type.getCode(f.weatherCond1), f.maxTemp1, f.minTemp1, type.getCode(f.weatherCond2), f.maxTemp2, f.minTemp2, type.getCode(f.weatherCond3), f.maxTemp3, f.minTemp3,
                type.getCode(f.weatherCond4), f.maxTemp4, f.minTemp4, type.getCode(f.weatherCond5), f.maxTemp5, f.minTemp5, type.getCode(f.weatherCond6), f.maxTemp6, f.minTemp6), f.cityName)
            else -> return false
        }
        val values = ByteArray(days.size) { days[it].toByte() }
        return sendRawPayload(byteArrayOf(12, kind.toByte()) + values + (city ?: "").toByteArray(Charsets.UTF_8), listener)
    }

    /**
     * Sends a voice band's week of weather (the UnitWeatherForecast WeatherSender builds) as its
     * WeatherCommand (BooleanCacheHolder): today with the city, the seven days, the unit system.
     * False, and nothing sent, while no voice band is ready.
     */
    private fun sendVoiceWeather(forecast: app.core.model.WeatherForecast2.UnitWeatherForecast, listener: ResultListener<*>?): Boolean {
        if (voiceBand()?.isReady() != true) return false
        val holder = app.commands.BooleanCacheHolder()
        holder.subscription = cast(listener)
        val command = holder.source.value as app.dispatch.WeatherCommand
        command.weatherForecast = forecast
        dafitRead(holder, command.uuid, command)
        return true
    }

    /**
     * Sends the file at [path] to the band as its "pic" file: the file is opened on the band, then
     * written in 64-byte chunks, each after the band acknowledged the one before. [listener] gets
     * the share sent in percent (Result.Success) after each chunk but the last, then Result.Status2
     * with the outcome. False when no band is connected or the file can't be read. A Dafit-family
     * band takes the file by its SDK's watch face transfer (IntegerController's WatchFaceCommand),
     * which reports the same way once the band confirms the whole file.
     */
    fun sendFileToDevice(context: Context?, path: String, listener: ResultListener<*>?): Boolean {
        val manager = BluetoothCommManager.instance ?: return false
        if (!manager.isConnected()) return false
        val dafitManager = app.dispatch.DafitCommunicationManager.instance
        if (dafitManager != null && app.sync.CommonUtils.isAnyCategory(manager.productCode)) {
            val holder = app.commands.IntegerController()
            holder.callback = cast(listener)
            val command = holder.factory.value as app.dispatch.WatchFaceCommand
            command.watchFaceInfo = app.core.model.WatchfaceFile(java.io.File(path))
            dafitManager.enqueue(command.uuid, command)
            execute(holder)
            return true
        }
        val data = try { java.io.File(path).readBytes() } catch (e: java.io.IOException) { return false }
        val progress = cast<Int>(listener)
        var offset = 0
        val next = object : ResultListener<Any?> {
            override fun onResult(result: Result<Any?>) {
                if (result is Result.Status2 && !result.status) {
                    progress?.onResult(Result.Status2(false))
                    return
                }
                if (offset >= data.size) {
                    progress?.onResult(Result.Status2(true))
                    return
                }
                val end = minOf(offset + 64, data.size)
                val chunk = data.copyOfRange(offset, end)
                offset = end
                if (offset < data.size) progress?.onResult(Result.Success(offset * 100 / data.size))
                if (!sendByType(null, chunk, this)) progress?.onResult(Result.Status2(false))
            }
        }
        return sendByType("pic", null, next)
    }

    /**
     * After a bitmap or wallpaper upload left mid-way ([request] is its kind): opens the band's
     * "pic" file afresh, so the band drops the part written and starts from an empty file.
     */
    fun sendStartupSync(request: Any): Boolean = sendByType("pic", null, null)

    /** Asks the Reflex 3 for its heart-rate readings of [date]'s day. */
    fun requestHeartRateAt(date: Date, listener: ResultListener<*>?): Boolean {
        val parser = HeartRateDataParser()
        parser.listener = cast(listener)
        return post(parser, HistoryRead(byteArrayOf(8, 8, 1, daysAgo(date)), parser.key))
    }

    /**
     * Asks the basic band for the steps of [date]'s day: today's running count (8, 3), or a past
     * day's record (8, 5) [daysAgo] back; [listener] gets them as CoreSteps.
     */
    fun requestStepsOn(date: Date, listener: ResultListener<*>?): Boolean {
        val days = daysAgo(date)
        if (days.toInt() == 0) {
            val parser = StepsParser()
            parser.callback = cast(listener)
            return post(parser, HistoryRead(byteArrayOf(8, 3, 1, 0), parser.key))
        }
        val handler = StepsDataHandler()
        handler.callback = cast(listener)
        return post(handler, HistoryRead(byteArrayOf(8, 5, 1, days), handler.key))
    }

    /** Switches the basic band's anti-lost alert (it vibrates once the phone is out of reach). */
    fun setAntiLost(enable: Boolean, listener: ResultListener<*>?) = sendRawPayload(byteArrayOf(15, flag(enable)), listener)

    /**
     * Writes the basic band's screen layout for the wrist it is worn on; [productCode] names the
     * band the layout is meant for and travels after the wrist flag.
     */
    fun setBandLayout(productCode: String, wrist: WristSelection, listener: ResultListener<*>?) =
        sendRawPayload(byteArrayOf(16, flag(wrist.leftHand)) + productCode.toByteArray(Charsets.UTF_8), listener)

    /** Reads the Titan ECG band's do-not-disturb setting (3, 12); [listener] gets it as DndSettings. */
    fun requestDnd(listener: ResultListener<*>?): Boolean {
        val zones = HeartRateZonesCharacteristic()
        zones.callback = cast(listener)
        return post(zones, HeartRateZonesReadRequest(byteArrayOf(3, 12), zones))
    }

    /** Asks the Reflex 3 for its multi-sport records: all of them, or only those not yet synced. */
    fun requestSportStart(all: Boolean, listener: ResultListener<*>?): Boolean {
        val handler = SportDataHandler()
        handler.callback = cast(listener)
        return post(handler, SportDataRequest(byteArrayOf(8, 10, flag(all)), handler))
    }

    /**
     * The Dafit-family bands' history reads (SyncHandler's full syncs), made as its sleep and
     * temperature branches make theirs: the command's band read carries [dates] and is registered
     * with BleCommandManager, [listener] gets the records. Queued only when the connected band is
     * supported; true when the link is ready, false (nothing queued) when it is not.
     */
    fun requestHeartRateHistory(dates: List<Date>, listener: ResultListener<*>?) = dafitHistory({ readDafitHeartRates(listener) }) {
        val command = HeartRateCommand()
        val request = command.lazyCommand.value as HeartRateReadCommand
        request.syncDates = dates
        BleCommandManager.instance!!.addRequest(request.uuid, request)
        command.subscriber = cast(listener)
        enqueue(command)
    }

    fun requestSpo2History(dates: List<Date>, listener: ResultListener<*>?) = dafitHistory({ readDafitSpo2(listener) }) {
        val command = Spo2Command()
        val request = command.lazyCommand.value as Spo2SyncCommand
        request.syncDates = dates
        BleCommandManager.instance!!.addRequest(request.uuid, request)
        command.callback = cast(listener)
        enqueue(command)
    }

    fun requestStepHistory(dates: List<Date>, listener: ResultListener<*>?) = dafitHistory({ readDafitSteps(listener) }) {
        val command = StepsCommand()
        val request = command.lazyCommand.value as SyncStepsCommand
        request.syncDates = dates
        BleCommandManager.instance!!.addRequest(request.uuid, request)
        command.callback = cast(listener)
        enqueue(command)
    }

    /** As above for the sports of [dates]; the band's read takes every sport, so [sportType] selects none. */
    fun requestSportHistory(dates: List<Date>, sportType: String, listener: ResultListener<*>?) = dafitHistory({ readDafitSports(listener) }) {
        val command = MultiSportCommand()
        val request = command.lazyCommand.value as MultiSportSyncCommand
        request.dates = dates
        BleCommandManager.instance!!.addRequest(request.uuid, request)
        command.subscriber = cast(listener)
        enqueue(command)
    }

    private inline fun dafitHistory(dafit: () -> Unit = {}, queue: () -> Unit): Boolean {
        val manager = requireNotNull(BluetoothCommManager.instance) { "Communication manager is not initialized." }
        if (!manager.isReady()) return false
        if (DeviceCapabilities.isSupported(manager.getConnectedDevice())) queue() else dafit()
        return true
    }

    /**
     * The other voice bands' history readers (app.commands), run by the Dafit manager: the command
     * a reader makes goes to the band, [listener] gets its records (or its failure).
     */
    fun readDafitSteps(listener: ResultListener<*>?) {
        val reader = app.commands.StepsListController()
        reader.callback = cast(listener)
        val command = reader.factory.value as app.dispatch.StepsDataCommand
        dafitRead(reader, command.uuid, command)
    }

    fun readDafitSleep(listener: ResultListener<*>?) {
        val reader = app.commands.SleepListController()
        reader.callback = cast(listener)
        val command = reader.factory.value as app.dispatch.SleepDataCommand
        dafitRead(reader, command.uuid, command)
    }

    fun readDafitHeartRates(listener: ResultListener<*>?) {
        val reader = app.commands.HeartRateListHolder()
        reader.subscription = cast(listener)
        val command = reader.source.value as app.dispatch.HeartRateHistoryRequest
        dafitRead(reader, command.requestId, command)
    }

    fun readDafitSpo2(listener: ResultListener<*>?) {
        val reader = app.commands.Sp02ListController()
        reader.callback = cast(listener)
        val command = reader.factory.value as app.dispatch.Spo2DataCommand
        dafitRead(reader, command.uuid, command)
    }

    fun readDafitSports(listener: ResultListener<*>?) {
        val reader = app.commands.MultiSportListHolder()
        reader.subscription = cast(listener)
        val command = reader.source.value as app.dispatch.DafitMultiSportCommand
        dafitRead(reader, command.uuid, command)
    }

    private fun dafitRead(reader: KeyedCommand, key: UUID, command: app.dispatch.DafitCommand) {
        val dafitManager = app.dispatch.DafitCommunicationManager.instance ?: return reader.execute()
        register(reader)
        dafitManager.enqueue(key, command)
    }

    /** A history read of the basic and Reflex 3 bands (group 8), answered under [key]. */
    private class HistoryRead(private val data: ByteArray, private val key: UUID) : Function0<TaskPackage?> {
        override fun invoke(): TaskPackage? =
            TaskPackage(kotlin.Pair("00000af0-0000-1000-8000-00805f9b34fb", "00000af1-0000-1000-8000-00805f9b34fb"), true, data, key)
    }

    /** A write of [data] to a Titan ECG's service (the first commit's ECG requests name it), answered under [key]. */
    private class EcgRequest(private val data: ByteArray, private val key: UUID) : Function0<TaskPackage?> {
        override fun invoke(): TaskPackage? =
            TaskPackage(kotlin.Pair("00002760-08c2-11e1-9073-0e8ac72e2000", "00002760-08c2-11e1-9073-0e8ac72e2014"), true, data, key)
    }

    /** A write of [data] that the band answers under [key]. */
    private class RawBytesRead(private val data: ByteArray, private val key: UUID) : Function0<TaskPackage?> {
        override fun invoke(): TaskPackage? = TaskPackage(kotlin.Pair("", ""), true, data, key)
    }

    /** The camera mode the camera screen last put the band's camera remote in. */
    @Volatile
    var cameraMode: CameraMode = CameraMode.NONE
        private set

    /**
     * Puts the band's camera remote into mode and tells listener whether the band took it. A band
     * driven by BleCommandManager (Curv, Talk S) is sent an open request for START_CAMERA; for the
     * other bands the mode is kept here, where requestCameraState reads it.
     */
    fun setCameraMode(mode: CameraMode, listener: ResultListener<Boolean>) {
        cameraMode = mode
        if (mode == CameraMode.START_CAMERA && BleCommandManager.instance != null) {
            val request = CameraOpenRequest()
            request.listener = listener
            register(request)
            request.send()
            return
        }
        listener.onResult(Result.Status2(true))
    }

    /**
     * Reads the voice band's favourite contacts (their config: on/off, count, the contacts) through
     * the Dafit manager and tells them to [listener] (a failure when no Dafit manager is set up).
     */
    fun fetchFavouriteContacts(listener: ResultListener<titan.commons.FavouriteContactsConfig>) {
        val holder = app.commands.FavouriteContactsHolder()
        holder.subscription = listener
        val dafitManager = app.dispatch.DafitCommunicationManager.instance
        if (dafitManager == null) {
            holder.execute()
            return
        }
        val request = holder.source.value as app.dispatch.FavouriteContactsCommand
        dafitManager.enqueue(request.uuid, request)
        execute(holder)
    }

    /**
     * Reads the voice band's Bluetooth calling (classic) address through the Dafit manager and
     * tells it to listener (a failure when no Dafit manager is set up).
     */
    fun requestProfile(listener: ResultListener<String>) {
        val command = app.commands.RdbtCallingCommandHandler()
        command.callback = listener
        val dafitManager = app.dispatch.DafitCommunicationManager.instance
        if (dafitManager == null) {
            command.execute()
            return
        }
        val request = command.lazyCommand.value as app.dispatch.DafitBtCallingCommand
        dafitManager.enqueue(request.uuid, request)
        execute(command)
    }

    /** Tells listener whether the band's camera remote is open (START_CAMERA was the last mode set). */
    fun requestCameraState(listener: ResultListener<Boolean>) {
        listener.onResult(Result.Status2(cameraMode == CameraMode.START_CAMERA))
    }

    companion object {
        @JvmField val instance = WatchCommander()
        @JvmField val INSTANCE = instance
        @JvmField val companion: Companion = this

        @JvmStatic fun getInstance(): WatchCommander = instance
    }
}
