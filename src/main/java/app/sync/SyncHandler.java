/*
 * Turns queued sync commands into requests to the connected band and pushes phone events such as
 * calls, notifications and music to it. handleSyncRequest switches on the command type and builds
 * a fresh DataSyncCommand for the step. It reads the matching settings from ReflexPreferences or
 * SecurePrefs, using defaults when nothing is stored, and hands the request to WatchCommander or
 * BleCommandManager with a callback that carries the new command. When a send is refused, the band
 * is not ready or there is nothing to send, it completes that command on CommandQueue itself so
 * the queue can move on. History reads take their day list from getSyncDateList, which clamps the
 * range to the last week and to the registration date, and resets any stored sync date that lies
 * in the future.
 */
package app.sync;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.math.MathKt;

import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.google.gson.Gson;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.bluetooth.comm.BluetoothCommManager;
import app.chart.ChartStyler;
import app.commands2.BloodPressureHistoryCommand;
import app.commands2.SleepCommand;
import app.commands2.TemperatureCommand;
import app.core.model.Alarm;
import app.core.model.AlarmSet;
import app.core.model.DeviceModel;
import app.core.model.DndSettings;
import app.core.model.MenstrualCycle;
import app.core.model.MusicInfo;
import app.core.model.NotificationModel;
import app.core.model.SedentaryPeriod;
import app.core.model.SedentaryReminder;
import app.core.model.UserProfile;
import app.dashboard.data.DecisionPrefs;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import app.livedata.CallReceiver;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.sync2.AppHelpersKt;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;
import app.util.Appenders;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;

import kotlin.collections.CollectionsKt;

import ble.command.BleCommandManager;
import ble.command.BloodPressureCommand;
import ble.command.SleepSyncCommand;
import ble.command.SyncTemperatureCommand;

import kotlinx.coroutines.CoroutineScope;

import java.util.Collections;

import caldabex.reflex.AutoHeartRateSetting;
import caldabex.reflex.AutoTemperatureSetting;
import caldabex.reflex.DNDSetting;
import caldabex.reflex.Gender;
import caldabex.reflex.Reflex;
import caldabex.reflex.SedentarySetting;
import caldabex.reflex.UserPersonalInfo;
import caldabex.reflex.callbacks.TextUtils2;

import kotlin.text.StringsKt;
import android.text.TextUtils;

import titan.commons.WomenHealthInfo;

import watch.protocol.AlarmSendCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public abstract class SyncHandler {
    /**
     * Prepended to every log message this class writes, all of which come from the call
     * notification methods.
     */
    public final String logPrefix;
    /**
     * Device model that every DataSyncCommand built here carries; sendPlayState also tests its
     * code to choose between the BLE command path and the WatchCommander path.
     */
    public final DeviceModel products;
    /**
     * Coroutine scope on the IO dispatcher, created once in the constructor.
     */
    public final CoroutineScope lazyValue;

    /**
     * Chooses which stored sync date getSyncDateList reads as the start and which one it
     * overwrites when that start lies in the future. Only NONE reaches the default branches there,
     * which read and write the steps sync date.
     */
    public enum SyncType {
        IS_STEPS,
        IS_HEARTRATE,
        IS_SPO2,
        IS_SLEEP,
        IS_TEMP,
        IS_MULTISPORT,
        IS_BLOODPRESSURE,
        NONE
    }

    /**
     * Builds wrist user info from the stored personal info and sends it with sendWorkoutData,
     * wrapping the caller's listener in a SyncChainHandler. The value from getUserProfileUpdate is
     * not kept. The date of birth is parsed twice, once for the date and once for the age, and a
     * null parse result falls back to the current time. A ParseException from a malformed date
     * goes to the caller.
     */
    public final void syncUserProfile(ResultListener callback) throws ParseException {
        DecisionPrefs.INSTANCE.getUserProfileUpdate();
        UserPersonalInfo userInfo = SecurePrefs.INSTANCE.getUserInfo();
        UserProfile.WristUserInfo userProfile = new UserProfile.WristUserInfo(
                Objects.requireNonNullElse(CommonUtils.isoDateFormat().parse(userInfo.getDateOfBirth()), new Date()),
                userInfo.getGender() == Gender.MALE,
                AppHelpersKt.heightInUnitSystem(userInfo.getHeight(), userInfo.getHeightUnitSystem()),
                AppHelpersKt.weightInUnitSystem(userInfo.getWeight(), userInfo.getWeightUnitSystem()),
                (int) userInfo.getStepsGoal(),
                userInfo.getSleepGoal(),
                ReflexPreferences.INSTANCE.isLiftToView(),
                ReflexPreferences.INSTANCE.isWeatherPreference(),
                AppHelpersKt.calculateAge(Objects.requireNonNullElse(CommonUtils.isoDateFormat().parse(userInfo.getDateOfBirth()), new Date()).getTime())
        );
        WatchCommander.instance.sendWorkoutData(userProfile, new SyncChainHandler(callback));
    }

    /**
     * products must be non-null, and checkNotNullParameter throws at once if it is not; logPrefix
     * is stored without any check.
     */
    public SyncHandler(DeviceModel products, String logPrefix) {
        Intrinsics.checkNotNullParameter(products, "products");
        this.products = products;
        this.logPrefix = logPrefix;
        lazyValue = CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
    }

    /**
     * Every case that sends something gives its callback a new DataSyncCommand with the same type
     * and a fixed or copied extra, and then completes that same object when the send returns
     * false. For TIME, USER_INFO, UNIT_SYSTEM and the history cases, an extra other than the one
     * tested falls to break, so nothing is sent and nothing is completed here.
     */
    public final void handleSyncRequest(DataSyncCommand command) throws ParseException {
        // The command is serialized to JSON only so it can be printed to standard output before
        // dispatch.
        String jsonStr = new Gson().toJson(command);

        System.out.println(jsonStr);
        switch (command.type) {
            case TIME: {
                if ("SET".equals(command.extra)) {
                    // Set Time
                    DataSyncCommand currentCommand = new DataSyncCommand(
                            SyncCommandType.TIME,
                            products,
                            "SET"
                    );
                    // A false return means the date and time were not sent, so the command is
                    // completed here and no callback will ever complete it; on true,
                    // SyncResultHandler holds it.
                    if (!WatchCommander.instance.sendCurrentDateTime(Reflex.instance.getAppContext(), new SyncResultHandler(currentCommand))) {
                        CommandQueue.instance.complete(currentCommand);
                    }
                } else if ("GET".equals(command.extra)) {
                    DataSyncCommand currentCommand = new DataSyncCommand(
                            SyncCommandType.TIME,
                            products,
                            "GET"
                    );
                    // GET sends a display settings request, and TimeSetListener receives both this
                    // handler and the command so it can act on the reply.
                    if (!WatchCommander.instance.requestDisplaySettings(Reflex.instance.getAppContext(), new TimeSetListener(this, currentCommand))) {
                        CommandQueue.instance.complete(currentCommand);
                    }
                }
                break;
            }
            case USER_INFO: {
                if ("SET".equals(command.extra)) {
                    DataSyncCommand currentCommand = new DataSyncCommand(
                            SyncCommandType.USER_INFO,
                            products,
                            "SET"
                    );

                    UserPersonalInfo data = SecurePrefs.INSTANCE.getUserInfo();
                    // An empty date of birth ends handling here. Nothing is sent, and the command
                    // is completed.
                    if (TextUtils.isEmpty(data.getDateOfBirth())) {
                        CommandQueue.instance.complete(currentCommand);
                        return;
                    }

                    // Height and weight are converted through the user's stored unit systems, the
                    // step goal is cast to int, and the age comes from the parsed birth date in
                    // milliseconds, or from the current time when the parse returns null.
                    UserProfile.WristUserInfo userData = new UserProfile.WristUserInfo(
                            Objects.requireNonNullElse(CommonUtils.isoDateFormat().parse(data.getDateOfBirth()), new Date()),
                            data.getGender() == Gender.MALE,
                            AppHelpersKt.heightInUnitSystem(data.getHeight(), data.getHeightUnitSystem()),
                            AppHelpersKt.weightInUnitSystem(data.getWeight(), data.getWeightUnitSystem()),
                            (int) data.getStepsGoal(),
                            data.getSleepGoal(),
                            ReflexPreferences.INSTANCE.isLiftToView(),
                            ReflexPreferences.INSTANCE.isWeatherPreference(),
                            AppHelpersKt.calculateAge(Objects.requireNonNullElse(CommonUtils.isoDateFormat().parse(data.getDateOfBirth()), new Date()).getTime())
                    );
                    // Only the workout data result decides completion. The step goal goes out
                    // right after through a ChartStyler listener whatever the first send returned,
                    // and its own result is ignored here.
                    boolean success = WatchCommander.instance.sendWorkoutData(userData, new SportSyncDoneHandler(currentCommand));
                    WatchCommander.instance.sendStepGoal(userData, new ChartStyler());
                    if (!success) {
                        CommandQueue.instance.complete(currentCommand);
                    }
                }
                break;
            }
            case HEART_RATE: {
                if ("ALL".equals(command.extra)) {
                    DataSyncCommand currentCommand = new DataSyncCommand(
                            SyncCommandType.HEART_RATE,
                            products,
                            "ALL"
                    );
                    // The day list comes from getSyncDateList, which runs before the request is
                    // made and can also rewrite the stored sync date.
                    boolean success = WatchCommander.instance.requestHeartRateHistory(
                            getSyncDateList(SyncType.IS_HEARTRATE),
                            new AllDayHeartRateCallback(this, currentCommand)
                    );
                    if (!success) {
                        CommandQueue.instance.complete(currentCommand);
                    }
                }
                break;
            }
            case SPO2: {
                if ("ALL".equals(command.extra)) {
                    DataSyncCommand currentCommand = new DataSyncCommand(
                            SyncCommandType.SPO2,
                            products,
                            "ALL"
                    );
                    boolean success = WatchCommander.instance.requestSpo2History(
                            getSyncDateList(SyncType.IS_SPO2),
                            new AllDaySpo2Callback(this, currentCommand)
                    );
                    if (!success) {
                        CommandQueue.instance.complete(currentCommand);
                    }
                }
                break;
            }
            case STEPS: {
                if ("ALL".equals(command.extra)) {
                    DataSyncCommand currentCommand = new DataSyncCommand(
                            SyncCommandType.STEPS,
                            products,
                            "ALL"
                    );
                    // The stamp is the start of the day seven days back; at 15:00 on a Wednesday
                    // it is 00:00 on the previous Wednesday. It goes to the callback only and is
                    // not part of the request.
                    Calendar cal = CommonUtils.newEnglishCalendar();
                    cal.add(Calendar.DAY_OF_YEAR, -7);
                    Date syncStamp = CommonUtils.startOfDay(cal.getTime());
                    boolean success = WatchCommander.instance.requestStepHistory(
                            getSyncDateList(SyncType.IS_STEPS),
                            new AllDayStepsCallback(this, currentCommand, syncStamp)
                    );
                    if (!success) {
                        CommandQueue.instance.complete(currentCommand);
                    }
                }
                break;
            }
            case SLEEP: {
                if ("ALL".equals(command.extra)) {
                    DataSyncCommand currentCommand = new DataSyncCommand(
                            SyncCommandType.SLEEP,
                            products,
                            "ALL"
                    );
                    Calendar cal = CommonUtils.newEnglishCalendar();
                    cal.add(Calendar.DAY_OF_YEAR, -7);
                    Date syncStamp = CommonUtils.startOfDay(cal.getTime());
                    WatchCommander watchCommander = WatchCommander.instance;
                    List<Date> syncDates = getSyncDateList(SyncType.IS_SLEEP);
                    AllDaySleepCallback sleepCallback = new AllDaySleepCallback(this, syncStamp, currentCommand);
                    // success becomes true whenever the communication manager reports ready,
                    // whether the SleepCommand path or the readDafitSleep path runs; only a
                    // not-ready manager completes the command here. A null manager instance throws
                    // NullPointerException with the given message instead.
                    boolean success = false;
                    if (Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isReady()) {
                        // The request is only queued when the connected device supports it
                        if (DeviceCapabilities.isSupported(Objects.requireNonNull(BluetoothCommManager.instance,
                                "Communication manager is not initialized.").getConnectedDevice())) {
                            SleepCommand sleepCommand = new SleepCommand();
                            // The day list is attached to the underlying SleepSyncCommand before
                            // it is registered with BleCommandManager under its UUID; the wrapper
                            // gets its callback and is then enqueued on WatchCommander.
                            SleepSyncCommand request = (SleepSyncCommand) sleepCommand.lazyCommand.getValue();
                            request.syncDates = syncDates;
                            Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.")
                                    .addRequest(request.getUuid(), request);
                            sleepCommand.callback = sleepCallback;
                            watchCommander.enqueue(sleepCommand);
                        } else watchCommander.readDafitSleep(sleepCallback);
                        success = true;
                    }
                    if (!success) {
                        CommandQueue.instance.complete(currentCommand);
                    }
                }
                break;
            }
            case AUTO_HEART_RATE: {
                DataSyncCommand currentCommand = new DataSyncCommand(
                        SyncCommandType.AUTO_HEART_RATE,
                        products,
                        null
                );
                // With no stored setting, a default AutoHeartRateSetting supplies the frequency
                // and enable flag sent to the band.
                AutoHeartRateSetting hrSetting = ReflexPreferences.INSTANCE.getAutoHrDetect();
                if (hrSetting == null) {
                    hrSetting = new AutoHeartRateSetting();
                }
                boolean success = WatchCommander.instance.sendSmartAlarm(
                        hrSetting.getFrequency(),
                        hrSetting.getEnable(),
                        new BooleanSyncCallback(currentCommand)
                );
                if (!success) {
                    CommandQueue.instance.complete(currentCommand);
                }

                break;
            }
            case ALARMS: {
                DataSyncCommand currentCommand = new DataSyncCommand(
                        SyncCommandType.ALARMS,
                        products,
                        command.extra
                );
                // The maximum count is written as 3 on every alarm sync, which matches the padding
                // below that fills slots up to index 3.
                ReflexPreferences.INSTANCE.setAlarmMaxCount(3);
                AlarmSet alarmSet = ReflexPreferences.INSTANCE.getAlarmList();
                Pair<ArrayList<Alarm>, AlarmSet> result = null;
                // With no stored alarm list, result stays null, so nothing is stored back or sent,
                // yet the command is still completed below.
                if (alarmSet != null) {
                    AlarmSet orderedAlarmSet = new AlarmSet(new ArrayList<>());
                    ArrayList<Alarm> enabledAlarmList = new ArrayList<>();
                    // Stored alarms are renumbered from 1 in list order, and every other field is
                    // copied. With two stored alarms, the copies get indexes 1 and 2 and one
                    // placeholder gets index 3. With five stored alarms, the copies get indexes 1
                    // to 5 and no placeholder is added.
                    int index = 1;
                    for (Alarm alarm : alarmSet.getList()) {
                        Alarm alarmItem = new Alarm(
                                index,
                                alarm.getHour(),
                                alarm.getMinute(),
                                alarm.getDescription(),
                                alarm.getEnableAlarm(),
                                alarm.getRepeatAlarmWeekly(),
                                alarm.getAlarmRepetitionDays(),
                                alarm.isDelete(),
                                0,
                                null,
                                3840
                        );
                        orderedAlarmSet.getList().add(alarmItem);
                        enabledAlarmList.add(alarmItem);
                        index++;
                    }
                    // empty continues the numbering after the last real alarm, and both counters
                    // advance together, so each placeholder gets the next free index.
                    int empty = index;

                    // Placeholders are disabled, flagged deleted, set to 00:00 and have no
                    // description or repeat days.
                    while (index < 4) {
                        orderedAlarmSet.getList().add(new Alarm(
                                empty,
                                0,
                                0,
                                "",
                                false,
                                false,
                                new ArrayList<String>(),
                                true,
                                0,
                                null,
                                3840
                        ));
                        index++;
                        empty++;
                    }
                    result = new Pair<>(enabledAlarmList, orderedAlarmSet);
                }

                // Only the renumbered real alarms are stored back, never the placeholders, so the
                // next sync renumbers from that stored order.
                if (result != null) {
                    if (result.getFirst() != null) {
                        AlarmSet alarmSetData = new AlarmSet(result.getFirst());
                        AlarmSet alarmSetPref = alarmSetData;
                        ReflexPreferences.INSTANCE.setAlarmList(alarmSetPref);
                    }
                }

                if (result != null) {
                    if (result.getSecond() != null) {
                        // Each alarm or placeholder goes out alone in a one-item AlarmSet with its
                        // own AlarmSendCallback. The sends are not awaited: the command is
                        // completed right after the loop has issued them.
                        for (Alarm alarm : result.getSecond().getList()) {
                            AlarmSet alarmData = new AlarmSet(CollectionsKt.arrayListOf(alarm));
                            AlarmSet indexAlarmSet = alarmData;
                            WatchCommander.instance.sendAlarms(indexAlarmSet, new AlarmSendCallback(), 0);
                        }
                    }
                }

                CommandQueue.instance.complete(currentCommand);

                break;
            }
            case SEDENTARY: {
                DataSyncCommand currentCommand = new DataSyncCommand(
                        SyncCommandType.SEDENTARY,
                        products,
                        null
                );
                // With no stored reminder, a default SedentarySetting is used. Its start and end
                // hour and minute form one period, and its enable flag fills both boolean slots of
                // that period as well as the reminder itself.
                SedentarySetting data = ReflexPreferences.INSTANCE.getSedentaryReminder();
                if (data == null) {
                    data = new SedentarySetting();
                }
                ArrayList<SedentaryPeriod> sedentaryPeriod = CollectionsKt.arrayListOf(
                        new SedentaryPeriod(
                                new Pair<>(data.getSh(), data.getSm()),
                                new Pair<>(data.getEh(), data.getEm()),
                                data.getInterval(),
                                data.getEnable(),
                                data.getEnable(),
                                32
                        )
                );
                SedentaryReminder sedentary = new SedentaryReminder(
                        sedentaryPeriod,
                        data.getInterval(),
                        data.getEnable()
                );
                boolean success = WatchCommander.instance.sendSedentaryReminder(sedentary, new SyncStatusListener(currentCommand));

                if (!success) {
                    CommandQueue.instance.complete(currentCommand);
                }
                break;
            }
            case BLOOD_PRESSURE: {
                // Unlike the history cases, blood pressure does not check the incoming extra and
                // does not attach a day list from getSyncDateList.
                DataSyncCommand currentCommand = new DataSyncCommand(
                        SyncCommandType.BLOOD_PRESSURE,
                        products,
                        "ALL"
                );
                WatchCommander watchCommander = WatchCommander.instance;
                AllDayBloodPressureCallback bloodPressureCallback = new AllDayBloodPressureCallback(this, currentCommand);
                boolean success = false;
                // When the manager is ready, success is set true on both branches, and the
                // unsupported branch has already completed the command, so it is never completed
                // twice.
                if (Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isReady()) {
                    // The request is only queued when the connected device supports it
                    if (DeviceCapabilities.isSupported(Objects.requireNonNull(BluetoothCommManager.instance,
                            "Communication manager is not initialized.").getConnectedDevice())) {
                        BloodPressureHistoryCommand bloodPressureCommand = new BloodPressureHistoryCommand();
                        // The request comes from the wrapper's request value and is registered
                        // with BleCommandManager before the wrapper is enqueued, the same order
                        // used for sleep and temperature.
                        BloodPressureCommand request = (BloodPressureCommand) bloodPressureCommand.request.getValue();
                        Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.")
                                .addRequest(request.getUuid(), request);
                        bloodPressureCommand.callback = bloodPressureCallback;
                        watchCommander.enqueue(bloodPressureCommand);
                    } else {
                        // Nothing here reads another band's blood pressure: the step ends.
                        CommandQueue.instance.complete(currentCommand);
                    }
                    success = true;
                }
                if (!success) {
                    CommandQueue.instance.complete(currentCommand);
                }
                break;
            }
            case DND: {
                DataSyncCommand currentCommand = new DataSyncCommand(
                        SyncCommandType.DND,
                        products,
                        null
                );
                // With no stored setting, a default DNDSetting is used. Only the start and end
                // hours are sent and both minutes are fixed at 0, so hours 22 and 7 give 22:00 to
                // 07:00.
                DNDSetting data = ReflexPreferences.INSTANCE.getDnd();
                if (data == null) {
                    data = new DNDSetting();
                }
                DndSettings dnd1Data = new DndSettings(
                        data.getEnable(),
                        new Pair<>(data.getSh(), 0),
                        new Pair<>(data.getEh(), 0),
                        true,
                        true,
                        32
                );
                boolean success = WatchCommander.instance.sendAlarmClockSetting(dnd1Data, new DeviceRecordListener(currentCommand));
                if (!success) {
                    CommandQueue.instance.complete(currentCommand);
                }
                break;
            }
            case UNIT_SYSTEM: {
                if ("SET".equals(command.extra)) {
                    DataSyncCommand currentCommand = new DataSyncCommand(
                            command.type,
                            products,
                            "SET"
                    );

                    UserPersonalInfo data = SecurePrefs.INSTANCE.getUserInfo();
                    // Date of birth is not part of this payload, yet an empty one still stops the
                    // send; the command is completed.
                    if (TextUtils.isEmpty(data.getDateOfBirth())) {
                        CommandQueue.instance.complete(currentCommand);
                        return;
                    }

                    // Uses the system's 24-hour clock setting, the stored units preference, gender
                    // and height rounded with roundToInt, so 172.5 becomes 173. The height is not
                    // converted by its unit system here, unlike USER_INFO.
                    UserProfile.UnitHourInfo userData = new UserProfile.UnitHourInfo(
                            DateFormat.is24HourFormat(Reflex.instance.getAppContext()),
                            ReflexPreferences.INSTANCE.isUnitsPreference(),
                            data.getGender() == Gender.MALE,
                            MathKt.roundToInt(data.getHeight())
                    );
                    // A false return means the unit settings were not sent, so the command is
                    // completed here instead of by StepsSyncDoneHandler.
                    boolean callApi = WatchCommander.instance.sendLocation(userData, new StepsSyncDoneHandler(currentCommand));
                    if (!callApi) {
                        CommandQueue.instance.complete(currentCommand);
                    }
                }
                break;
            }
            case TEMPERATURE: {
                if ("ALL".equals(command.extra)) {
                    DataSyncCommand currentCommand = new DataSyncCommand(
                            SyncCommandType.TEMPERATURE,
                            products,
                            "ALL"
                    );
                    WatchCommander watchCommander = WatchCommander.instance;
                    List<Date> syncDates = getSyncDateList(SyncType.IS_TEMP);
                    AllDayTemperatureCallback temperatureCallback = new AllDayTemperatureCallback(this, currentCommand);
                    boolean success = false;
                    // Same flow as sleep, except that an unsupported device has no fallback read:
                    // the command is completed at once and success is still set, so it is not
                    // completed again.
                    if (Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isReady()) {
                        // The request is only queued when the connected device supports it
                        if (DeviceCapabilities.isSupported(Objects.requireNonNull(BluetoothCommManager.instance,
                                "Communication manager is not initialized.").getConnectedDevice())) {
                            TemperatureCommand temperatureCommand = new TemperatureCommand();
                            SyncTemperatureCommand request = (SyncTemperatureCommand) temperatureCommand.lazyCommand.getValue();
                            request.syncDates = syncDates;
                            Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.")
                                    .addRequest(request.getUuid(), request);
                            temperatureCommand.callback = temperatureCallback;
                            watchCommander.enqueue(temperatureCommand);
                        } else {
                            CommandQueue.instance.complete(currentCommand);
                        }
                        success = true;
                    }
                    if (!success) {
                        CommandQueue.instance.complete(currentCommand);
                    }
                }
                break;
            }
            case MY_CYCLE: {
                boolean success = false;

                DataSyncCommand currentCommand = new DataSyncCommand(
                        SyncCommandType.MY_CYCLE,
                        products,
                        null
                );
                // Without stored women's health data nothing is sent and success stays false,
                // which completes the command below.
                WomenHealthInfo data = SecurePrefs.INSTANCE.getWomenHealth();
                if (data != null) {
                    // The first flag is true only when women's health data is stored and the
                    // stored gender is FEMALE; the start date is built from getDate() as epoch
                    // milliseconds.
                    MenstrualCycle cycle = new MenstrualCycle(
                            SecurePrefs.INSTANCE.getWomenHealth() != null && SecurePrefs.INSTANCE.getUserInfo().getGender() == Gender.FEMALE,
                            new Date(data.getDate()),
                            data.getPl(),
                            data.getCl()
                    );
                    success = WatchCommander.instance.syncUserProfile(
                            new SyncFlagCompleteHandler(currentCommand),
                            cycle
                    );
                }
                if (!success) {
                    CommandQueue.instance.complete(currentCommand);
                }
                break;
            }
            case MULTI_SPORT_DATA: {
                if ("ALL".equals(command.extra)) {
                    DataSyncCommand currentCommand = new DataSyncCommand(
                            SyncCommandType.MULTI_SPORT_DATA,
                            products,
                            "ALL"
                    );
                    // Passes an empty string as the second argument alongside the day list
                    // computed for IS_MULTISPORT.
                    boolean success = WatchCommander.instance.requestSportHistory(
                            getSyncDateList(SyncType.IS_MULTISPORT),
                            "",
                            new AllMultiSportCallback(this, currentCommand)
                    );
                    if (!success) {
                        CommandQueue.instance.complete(currentCommand);
                    }
                }
                break;
            }
            case AUTO_TEMPERATURE: {
                DataSyncCommand currentCommand = new DataSyncCommand(
                        SyncCommandType.AUTO_TEMPERATURE,
                        products,
                        null
                );
                // With no stored settings, a default AutoTemperatureSetting supplies the enable
                // flag and interval passed to setWristMode.
                AutoTemperatureSetting data = ReflexPreferences.INSTANCE.getAutoTempSettings();
                if (data == null) {
                    data = new AutoTemperatureSetting();
                }
                boolean success = WatchCommander.instance.setWristMode(
                        data.getEnable(),
                        data.getInterval(),
                        new FlagSyncCallback(currentCommand)
                );
                if (!success) {
                    CommandQueue.instance.complete(currentCommand);
                }
                break;
            }
            default: {
                // A command this handler has no step for (BOND, VOLUME, STEPS_GOAL, LIFT_WRIST,
                // SCREEN_TIME, FAVOURITE_CONTACTS) is done at once, so the queue goes on.
                CommandQueue.instance.complete(command);
                break;
            }
        }
    }

    /**
     * The stored alarms as the alarm sync sends them (the ALARMS case above does the same):
     * first, every alarm renumbered from 1 in stored order, to be stored back; second, the same
     * alarms padded with disabled, deleted placeholders up to index 3, to be sent one by one.
     */
    public final Pair<ArrayList<Alarm>, AlarmSet> filterAlarms(AlarmSet alarmSet) {
        // Same renumbering and padding as the ALARMS case, but placeholders take the loop index
        // directly. Two alarms give renumbered indexes 1 and 2 and an ordered set of 1, 2 and a
        // placeholder 3. alarmSet must be non-null because its list is iterated.
        AlarmSet ordered = new AlarmSet(new ArrayList<>());
        ArrayList<Alarm> renumbered = new ArrayList<>();
        int index = 1;
        for (Alarm alarm : alarmSet.getList()) {
            Alarm item = new Alarm(index, alarm.getHour(), alarm.getMinute(), alarm.getDescription(),
                    alarm.getEnableAlarm(), alarm.getRepeatAlarmWeekly(), alarm.getAlarmRepetitionDays(),
                    alarm.isDelete(), 0, null, 3840);
            ordered.getList().add(item);
            renumbered.add(item);
            index++;
        }
        for (; index < 4; index++) {
            ordered.getList().add(new Alarm(index, 0, 0, "", false, false, new ArrayList<String>(), true, 0, null, 3840));
        }
        return new Pair<>(renumbered, ordered);
    }

    /**
     * Queues full reads of the data the band holds (sports, steps, heart rate, SpO2, sleep,
     * temperature), so it reaches the phone before the band is unpaired.
     */
    public final void startUnpairSync() {
        // Each command carries the ALL extra, which the matching branches of handleSyncRequest
        // require before they send anything; blood pressure is not among them.
        CommandQueue queue = CommandQueue.instance;
        queue.enqueue(new DataSyncCommand(SyncCommandType.MULTI_SPORT_DATA, products, "ALL"));
        queue.enqueue(new DataSyncCommand(SyncCommandType.STEPS, products, "ALL"));
        queue.enqueue(new DataSyncCommand(SyncCommandType.HEART_RATE, products, "ALL"));
        queue.enqueue(new DataSyncCommand(SyncCommandType.SPO2, products, "ALL"));
        queue.enqueue(new DataSyncCommand(SyncCommandType.SLEEP, products, "ALL"));
        queue.enqueue(new DataSyncCommand(SyncCommandType.TEMPERATURE, products, "ALL"));
    }

    /**
     * Queues the phone's volume for the band (a VOLUME sync command), as the settings listener asks
     * when the phone's volume changes.
     */
    public final void sendVolume() {
        CommandQueue.instance.enqueue(new DataSyncCommand(SyncCommandType.VOLUME, products, null));
    }

    /**
     * title and text must be non-null; sourceApp is passed through unchanged. The listener
     * receives the outcome but does nothing with it.
     */
    public final void sendNotification(String title, String text, int sourceApp) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");

        final WatchCommander watchCommander = WatchCommander.instance;
        watchCommander.sendAlarmModel(new NotificationModel(
                null, 0, sourceApp, title, text, null, null, 99),
                new ResultListener<Boolean>() {
                    @Override
                    public void onResult(Result<Boolean> result) {
                        if (result instanceof Result.Status2) {
                            // No action on this outcome.
                        } else if (result instanceof Result.Success) {
                            // No action on this outcome.
                        }
                    }
                });
    }

    /**
     * Returns the days to request, oldest first, as an unmodifiable list of at most about a week
     * ending today. A stored date in the future is reset to today and only today is returned. A
     * ParseException from the registration date goes to the caller.
     */
    public final List<Date> getSyncDateList(SyncType syncPreferenceKey) throws ParseException {
        Date firstSyncDate = null;
        switch (syncPreferenceKey) {
            case IS_MULTISPORT: {
                // The preference is read twice with -1 as the default; any value of 0 or more
                // counts as a stored date, and a missing or negative value leaves firstSyncDate
                // null.
                SharedPreferences preferences = ReflexPreferences.prefs;
                if (preferences.getLong("pref_multi_sport_sync_date", -1L) >= 0L) {
                    firstSyncDate = new Date(preferences.getLong("pref_multi_sport_sync_date", -1L));
                }
                break;
            }
            case IS_STEPS: {
                // The typed getter may return null, which the start calculation below treats as no
                // stored date.
                firstSyncDate = ReflexPreferences.INSTANCE.getStepsSyncDate();
                break;
            }
            case IS_HEARTRATE: {
                // The heart rate start is read from getSleepSyncDate, and its future-date reset
                // below writes through setSleepSyncDateNonNull.
                firstSyncDate = ReflexPreferences.INSTANCE.getSleepSyncDate();
                break;
            }
            case IS_BLOODPRESSURE: {
                SharedPreferences preferences = ReflexPreferences.prefs;
                if (preferences.getLong("pref_blood_pressure_sync_date", -1L) >= 0L) {
                    firstSyncDate = new Date(preferences.getLong("pref_blood_pressure_sync_date", -1L));
                }
                break;
            }
            case IS_SPO2: {
                SharedPreferences preferences = ReflexPreferences.prefs;
                if (preferences.getLong("pref_spo2_sync_date", -1L) >= 0L) {
                    firstSyncDate = new Date(preferences.getLong("pref_spo2_sync_date", -1L));
                }
                break;
            }
            case IS_SLEEP: {
                SharedPreferences preferences = ReflexPreferences.prefs;
                if (preferences.getLong("pref_sleep_sync_date", -1L) >= 0L) {
                    firstSyncDate = new Date(preferences.getLong("pref_sleep_sync_date", -1L));
                }
                break;
            }
            case IS_TEMP: {
                SharedPreferences preferences = ReflexPreferences.prefs;
                if (preferences.getLong("pref_temp_sync_date", -1L) >= 0L) {
                    firstSyncDate = new Date(preferences.getLong("pref_temp_sync_date", -1L));
                }
                break;
            }
            default: {
                firstSyncDate = ReflexPreferences.INSTANCE.getStepsSyncDate();
                break;
            }
        }
        Date today = CommonUtils.today().getTime();

        // Calendar to get 7 days before today
        Calendar syncStamp = CommonUtils.newEnglishCalendar();
        syncStamp.add(Calendar.DAY_OF_YEAR, -7);

        Date weekAgo = syncStamp.getTime();
        Date weekAgoStart = CommonUtils.startOfDay(weekAgo);

        Date startDate;

        // Logic to determine startDate
        startDate = (firstSyncDate != null && weekAgoStart.before(firstSyncDate))
                ? firstSyncDate : weekAgoStart;

        // If startDate is in the future, reset the stored sync date and sync only today
        if (CommonUtils.isFuture(startDate)) {
            switch (syncPreferenceKey) {
                case IS_STEPS: {
                    ReflexPreferences.INSTANCE.setStepsSyncDate(CommonUtils.startOfDay(new Date()));
                    break;
                }
                case IS_HEARTRATE: {
                    ReflexPreferences.INSTANCE.setSleepSyncDateNonNull(CommonUtils.startOfDay(new Date()));
                    break;
                }
                case IS_SPO2: {
                    ReflexPreferences.INSTANCE.setSpo2SyncDate(CommonUtils.startOfDay(new Date()));
                    break;
                }
                case IS_SLEEP: {
                    ReflexPreferences.INSTANCE.setSleepSyncDate(CommonUtils.startOfDay(new Date()));
                    break;
                }
                case IS_TEMP: {
                    ReflexPreferences.INSTANCE.setTempSyncDateInPrefs((CommonUtils.startOfDay(new Date())));
                    break;
                }
                case IS_BLOODPRESSURE: {
                    ReflexPreferences.INSTANCE.setBloodPressureSyncDate((CommonUtils.startOfDay(new Date())));
                    break;
                }
                case IS_MULTISPORT: {
                    ReflexPreferences.INSTANCE.setMultiSportSyncDate((CommonUtils.startOfDay(new Date())));
                    break;
                }
                default: {
                    ReflexPreferences.INSTANCE.setStepsSyncDate(CommonUtils.startOfDay(new Date()));
                    break;
                }
            }
            return CollectionsKt.listOf(CommonUtils.startOfDay(new Date()));
        }

        // Check if the range exceeds the week-limited threshold
        long daysBetweenDates = CommonUtils.daysBetween(startDate, today);
        if (daysBetweenDates > 6) {
            Calendar todayCalendar = CommonUtils.today();
            todayCalendar.add(Calendar.DAY_OF_YEAR, -6);
            startDate = todayCalendar.getTime();
        }

        final UserPersonalInfo userProfile = SecurePrefs.INSTANCE.getUserInfo();
        // A registration date later than the start moves the start to that day's beginning, so no
        // days before registration are requested.
        final Date registeredDate = CommonUtils.isoDateFormat().parse(userProfile.getDateOfRegistration());

        if (registeredDate != null) {
            if (registeredDate.after(startDate)) {
                startDate = CommonUtils.startOfDay(registeredDate);
            }

            // A registration date still ahead of now gets the same reset as above: the stored date
            // for this type becomes the start of today and only today is returned.
            if (CommonUtils.isFuture(startDate)) {
                switch (syncPreferenceKey) {
                    case IS_STEPS: {
                        ReflexPreferences.INSTANCE.setStepsSyncDate(CommonUtils.startOfDay(new Date()));
                        break;
                    }
                    case IS_HEARTRATE: {
                        ReflexPreferences.INSTANCE.setSleepSyncDateNonNull(CommonUtils.startOfDay(new Date()));
                        break;
                    }
                    case IS_SPO2: {
                        ReflexPreferences.INSTANCE.setSpo2SyncDate(CommonUtils.startOfDay(new Date()));
                        break;
                    }
                    case IS_SLEEP: {
                        ReflexPreferences.INSTANCE.setSleepSyncDate(CommonUtils.startOfDay(new Date()));
                        break;
                    }
                    case IS_TEMP: {
                        ReflexPreferences.INSTANCE.setTempSyncDateInPrefs(CommonUtils.startOfDay(new Date()));
                        break;
                    }
                    case IS_BLOODPRESSURE: {
                        ReflexPreferences.INSTANCE.setBloodPressureSyncDate((CommonUtils.startOfDay(new Date())));
                        break;
                    }
                    case IS_MULTISPORT: {
                        ReflexPreferences.INSTANCE.setMultiSportSyncDate((CommonUtils.startOfDay(new Date())));
                        break;
                    }
                    default: {
                        ReflexPreferences.INSTANCE.setStepsSyncDate(CommonUtils.startOfDay(new Date()));
                        break;
                    }
                }
                return CollectionsKt.listOf(CommonUtils.startOfDay(new Date()));
            }
        }
        List<Date> dateRange = new ArrayList<>();
        Calendar calendar = CommonUtils.toCalendar(startDate);
        // Adds one date per day from the start until the next one would be in the future. A start
        // three days back at 00:00 yields four dates, today's included, and every entry keeps the
        // start's time of day.
        while (!CommonUtils.isFuture(calendar.getTime())) {
            dateRange.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return Collections.unmodifiableList(dateRange);
    }

    /**
     * callerName must be non-null, while callerNumber may be null. When both are empty, an error
     * is logged and nothing is sent.
     */
    public final void sendCallNotification(String callerNumber, String callerName) {
        Intrinsics.checkNotNullParameter(callerName, "callerName");
        if (callerNumber == null || callerNumber.isEmpty()) {
            if (TextUtils.isEmpty(callerName)) {
                Logger2.log(logPrefix + "Phone Number and Caller Name is empty",null,6);
                return;
            }
        }
        String removeUnsupportedChars;
        String parsePhoneNumber;
        // An empty name is shown as "Unknown"; otherwise unsupported characters are stripped
        // first.
        if (!(callerName.length() > 0)) {
            removeUnsupportedChars = "Unknown";
        } else {
            removeUnsupportedChars = AppHelpersKt.removeUnsupportedChars(callerName);
        }
        // A number starting with "+" is replaced by the second part of parsePhoneNumber's result,
        // any other number is sent as given, and a missing number is sent as an empty string.
        if (!(callerNumber == null || callerNumber.isEmpty())) {
            if (StringsKt.startsWith(callerNumber, "+", false)) {
                parsePhoneNumber = (String) AppHelpersKt.parsePhoneNumber(callerNumber).getSecond();
            } else {
                parsePhoneNumber = callerNumber;
            }
        } else {
            parsePhoneNumber = "";
        }
        // The notification is only sent while the device is connected; the log line written before
        // it contains the raw number and name, not the cleaned values.
        if (Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isDeviceConnected()) {
            final StringBuilder sb = new StringBuilder();
            Appenders.appendAll(sb, logPrefix, "Sending Call Notification : Number-", callerNumber, ", Name-");
            sb.append(callerName);
            Logger2.log(sb.toString(),null,6);
            final WatchCommander watchCommander = WatchCommander.instance;
            watchCommander.sendReminder(new NotificationModel(null, 0, 0, removeUnsupportedChars, parsePhoneNumber, null, null, 99),
                            new ResultListener<Boolean>() {
                                @Override
                                public void onResult(Result<Boolean> result) {
                                    if (result instanceof Result.Status2) {
                                        // No action on this outcome.
                                    }
                                }
                            });
        } else {
            Logger2.log(TextUtils2.appendBoth(new StringBuilder(),
                    logPrefix,"Device is not connected, When call notification received."),
                    LogLevel.ERROR,4);
        }
    }

    /**
     * Sends only when the device is both connected and ready; otherwise it just logs an error.
     * callStatus must be non-null.
     */
    public final void cancelCallNotification(final CallReceiver.CallState callStatus) {
        Intrinsics.checkNotNullParameter(callStatus, "callStatus");
        if (Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isDeviceConnected()
                && Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isReady()) {
            Logger2.log(logPrefix + "Call Notification Cancel Request sent.",null,6);
            final WatchCommander watchCommander = WatchCommander.instance;
            watchCommander.sendSocialNotification(new NotificationModel(null, 0, -1, null, null, null, null, 123),
                new ResultListener<Boolean>() {
                    @Override
                    public void onResult(Result<Boolean> result) {
                        if (result instanceof Result.Status2) {
                            // No action on this outcome.
                        } else if (result instanceof Result.Success) {
                            // No action on this outcome.
                        }
                    }
                });
        } else {
            Logger2.log(
            TextUtils2.appendBoth(new StringBuilder(),
                    logPrefix,"Device is not connected, To Cancel the call notifications."),
                    LogLevel.ERROR,4);
        }
    }

    /**
     * Carries the call state in a MusicInfo with empty title and artist, sent through
     * sendSportConfig; the listener ignores the result.
     */
    public final void sendCallState(boolean isOffHook) {
        MusicInfo mInfo = new MusicInfo("", "", isOffHook);
        final WatchCommander watchCommander = WatchCommander.instance;
        watchCommander.sendSportConfig(mInfo, new ResultListener<Boolean>() {
            @Override
            public void onResult(Result<Boolean> result) {
            }
        });
    }

    /**
     * Sends the play state alone, with an empty title and artist: the bands whose music screen
     * shows no track text.
     */
    public final void sendPlayState(boolean isPlaying) {
        // The Curv and the Talk S take it through the band SDK's music control command, which
        // BleCommandManager runs in its turn.
        BleCommandManager bleManager = BleCommandManager.instance;
        // A device that takes BLE commands but has no BleCommandManager instance falls through to
        // the WatchCommander path below.
        if (app.common.AppUtils.isBleCommandDevice(products.getCode()) && bleManager != null) {
            app.commands2.MusicControlCommand request = new app.commands2.MusicControlCommand();
            // The MusicInfo is set on the underlying command before it is registered under its
            // UUID; no callback is attached, so nothing reports the outcome.
            ble.command.MusicControlCommand command = (ble.command.MusicControlCommand) request.lazyCommand.getValue();
            command.music = new MusicInfo("", "", isPlaying);
            bleManager.addRequest(command.getUuid(), command);
            return;
        }
        sendMusicInfo("", "", isPlaying);
    }

    /**
     * Sends the play state with the stored playing track (ReflexPreferences.playingMusic), or with
     * an empty title and artist when none is stored.
     */
    public final void sendMusicState(boolean isPlaying) {
        app.media.MusicPlayerInfo playing = ReflexPreferences.INSTANCE.getPlayingMusic();
        // Passes artist first and title second, and sendMusicInfo then swaps them into MusicInfo's
        // title-then-artist order.
        sendMusicInfo(playing != null ? playing.artistName : "", playing != null ? playing.songName : "", isPlaying);
    }

    /** Sends the track's artist, title and play state to the band's music screen; the result is ignored. */
    public final void sendMusicInfo(String artist, String title, boolean isPlaying) {
        // The null listener means the outcome is never reported back to any caller.
        WatchCommander.instance.sendSportConfig(new MusicInfo(title, artist, isPlaying), null);
    }

    /**
     * Unlike the sync paths, height and weight are only rounded, not converted by unit system. Any
     * failure, the checked ParseException included, is rethrown unchanged through sneakyThrow, so
     * this method declares no checked exception.
     */
    public final UserProfile.WristUserInfo buildUserProfile() {
        try {
            UserPersonalInfo userData = SecurePrefs.INSTANCE.getUserInfo();
            return new UserProfile.WristUserInfo(
                    Objects.requireNonNullElse(CommonUtils.isoDateFormat().parse(userData.getDateOfBirth()), new Date()),
                    userData.getGender() == Gender.MALE,
                    MathKt.roundToInt(userData.getHeight()),
                    MathKt.roundToInt(userData.getWeight()),
                    (int) userData.getStepsGoal(),
                    userData.getSleepGoal(),
                    ReflexPreferences.INSTANCE.isLiftToView(),
                    ReflexPreferences.INSTANCE.isWeatherPreference(),
                    AppHelpersKt.calculateAge(Objects.requireNonNullElse(CommonUtils.isoDateFormat().parse(userData.getDateOfBirth()), new Date()).getTime())
            );
        } catch (Throwable thrown) {
            // sneakyThrow never returns; its RuntimeException return type only lets this line be
            // written as a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never throws ClassCastException; the original
        // throwable propagates as it is.
        throw (T) thrown;
    }
}
