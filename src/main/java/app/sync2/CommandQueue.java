/*
 * Keeps one process-wide queue of device sync commands and sends them to the connected wearable
 * one at a time. enqueue adds a command, and only when the queue was empty does it broadcast the
 * sync-state flag and dispatch at once; later commands wait their turn. dispatch picks the oldest
 * command whose band matches the model of the band stored in preferences. It hands that command to
 * a helper for its product family, or for two families builds the watch request in place. complete
 * removes the matching command by band, type and extra, then either dispatches the next one or,
 * once the queue is empty, records the sync time and schedules the one-second runnable. Every
 * dispatch restarts a 60-second runnable on the same main-thread handler.
 */
package app.sync2;

import kotlin.collections.CollectionsKt;
import app.bluetooth.comm.BluetoothCommManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.model.DeviceModel;
import app.core.model.UnitSystem2;
import app.core.model.DndSettings;
import app.core.model.LiftWristConfig;
import app.core.model.SedentaryPeriod;
import app.core.model.SedentaryReminder;
import app.core.model.SleepSettings;
import app.core.model.SyncData;
import app.core.model.TemperatureUnit;
import app.core.model.UnitSystemInfo;
import app.core.model.UserProfile;
import app.core.model.WristSelection;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import app.logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import app.sensor.ble.UnitsCharacteristic;
import app.sensor.ble.UnitsReadRequest;
import app.response.DualRangeParser;
import app.response.DualRangeRequestTask;
import app.response.PairedDataParser;
import app.response.PairedDataRequestTask;
import app.sync.BooleanSettingCallback;
import app.sync.DataSyncCallback;
import app.sync.DeviceSync;
import app.sync.DeviceSyncManager;
import app.sync.DndSettingSyncListener;
import app.sync.DndResultCallback;
import app.sync.GetTimeCallbackSimple;
import app.sync.HeartRateHistoryDateCallback;
import app.sync.HeartRateRecordListener;
import app.sync.HeartRateSaveSyncListener;
import app.sync.HistoryStepsCallback;
import app.sync.OtherCommandQueueHandler;
import app.sync.Reflex3SyncHelper;
import app.sync.ReflexDafitHelper;
import app.sync.ReflexEasyTechHelper;
import app.sync.ReflexHelloHelper;
import app.sync.ReflexPlayPlusHelper;
import app.sync.ReflexSyncListener;
import app.sync.ReflexVibeHelper;
import app.sync.ReflexVox2Helper;
import app.sync.TitanSmartTalkSHelper;
import app.sync.RequeueCallback;
import app.sync.ResendCallback;
import app.sync.ResendCountCallback;
import app.sync.DndSettingCallback;
import app.sync.SessionEventForwarder;
import app.sync.SetTimeCallbackSimple;
import app.sync.StepRecordListener;
import app.sync.SyncDoneBoolCallbackB;
import app.sync.SyncHandler;
import app.sync.SyncStateHolder;
import app.sync.TimeDataCallback;
import app.sync.TimeSyncCallback;
import app.sync.TimeSyncHandler;
import app.sync.TodayStepsSyncListener;
import app.sync.UnitSystemCallback;
import app.sync.UnitSystemCallback2;
import app.sync.UnitSystemSetCallback;
import app.sync.UserInfoCallback;
import app.sync.UserInfoCallback2;
import app.sync.UserInfoSyncHandler;
import kotlin.text.StringsKt;
import kotlin.Pair;
import app.util.Builders;
import app.util2.CommonUtils;
import app.watch.WatchCommander;
import caldabex.reflex.AutoHeartRateSetting;
import caldabex.reflex.AutoSleepSetting;
import caldabex.reflex.DNDSetting;
import caldabex.reflex.Gender;
import caldabex.reflex.Reflex;
import caldabex.reflex.SedentarySetting;
import caldabex.reflex.UserPersonalInfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import kotlin.math.MathKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.Stack;
import java.util.TimeZone;

public final class CommandQueue {
    public static final Companion Companion = new Companion();
    /**
     * The shared queue that Companion.getInstance returns. The branches in dispatch complete
     * commands through this field rather than through this, so both name the same object only
     * while no other CommandQueue is created.
     */
    public static final CommandQueue instance = new CommandQueue();
    /**
     * Bound to the main looper, so every runnable posted here runs on the main thread, whatever
     * thread posted it. This includes the delayed runnables.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Pending commands in insertion order. Nothing pops this stack: dispatch and complete scan it
     * with an iterator, which on a Stack walks from the oldest element, so the oldest matching
     * command is served first. enqueue does not check for duplicates, so the same command may sit
     * here more than once.
     */
    public final Stack<DataSyncCommand> commands = new Stack<>();
    /**
     * Restarted for 60 seconds at the end of every dispatch. complete cancels it when it empties
     * the queue.
     */
    public final SyncRunnable idleRunnable = new SyncRunnable(this, 0);
    /**
     * Posted with a one-second delay when complete empties the queue or clear drops commands.
     * enqueue and complete cancel any pending post of it before they do anything else.
     */
    public final SyncRunnable dispatchRunnable = new SyncRunnable(this, 1);

    public static final class Companion {
        public final CommandQueue getInstance() {
            return instance;
        }
    }

    /**
     * The emptiness test must come before the add, because only the call that turns an empty queue
     * into a non-empty one broadcasts and dispatches. With two commands already queued, a third is
     * added, the size becomes 3, and nothing is sent; it runs later, when complete moves the queue
     * on.
     */
    public final void enqueue(DataSyncCommand dataSyncCommand) {
        // Cancels a pending one-second post left by complete or clear, so a command that arrives
        // within that second stops it from running.
        this.handler.removeCallbacks(this.dispatchRunnable);
        boolean zIsEmpty = this.commands.empty();
        this.commands.add(dataSyncCommand);
        if (zIsEmpty) {
            Intent intent = new Intent("action_sync_state");
            intent.putExtra("extra_sync_state", true);
            // The flag is only ever broadcast as true in this class; no false broadcast is sent
            // when the queue drains.
            LocalBroadcastManager.getInstance(Reflex.companion.getApplication()).sendBroadcast(intent);
            // If dispatch throws, the command is already in the stack and stays queued. The idle
            // timer is then not restarted, because its restart sits after the send inside the try.
            dispatch();
        }
        // The size is read after the add, so the first command of a fresh queue logs 1.
        System.out.println(Builders.newBuilder("ADD: ").append(this.commands.size()).append(" Command Added: ").append(dataSyncCommand.type).append(' ').append(dataSyncCommand.extra).toString());
    }

    /**
     * Matches on band, type and extra rather than on identity, so callers may pass a freshly built
     * command carrying the same three values. Only the first match in insertion order is removed,
     * so a duplicate stays queued. An unknown command removes nothing, dispatches nothing and
     * schedules nothing, yet it still cancels a pending one-second post.
     */
    public final boolean complete(DataSyncCommand command) {
        Intrinsics.checkNotNullParameter(command, "command");
        this.handler.removeCallbacks(this.dispatchRunnable);
        Iterator<DataSyncCommand> it = this.commands.iterator();
        DataSyncCommand dataSyncCommand2 = null;
        while (it.hasNext()) {
            DataSyncCommand dataSyncCommand = it.next();
            // areEqual treats two null extras as equal, so commands without an extra match on band
            // and type alone. Bands are compared by reference.
            if (dataSyncCommand.band == command.band && dataSyncCommand.type == command.type && Intrinsics.areEqual(dataSyncCommand.extra, command.extra)) {
                dataSyncCommand2 = dataSyncCommand;
                break;
            }
        }
        // Vector.remove drops the first element equal to the match found above. Only a successful
        // removal moves the queue on or touches the timers.
        if (dataSyncCommand2 != null ? this.commands.remove(dataSyncCommand2) : false) {
            if (!this.commands.isEmpty()) {
                // Sends the next command at once; this is what advances the queue by one command
                // per completion.
                dispatch();
            } else {
                ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
                // The queue has drained, so the current time in milliseconds is stored as the last
                // sync time. apply writes it asynchronously.
                Date date = new Date();
                SharedPreferences.Editor editorEdit = ReflexPreferences.prefs.edit();
                editorEdit.putLong("pref_sync_time", date.getTime());
                editorEdit.apply();
                // Order matters: the one-second runnable is posted first, then the 60-second
                // runnable started by the last dispatch is cancelled, so only the short one stays
                // pending.
                this.handler.postDelayed(this.dispatchRunnable, 1000L);
                this.handler.removeCallbacks(this.idleRunnable);
            }
        }
        // Logs the command that was passed in, with the size after any removal; a miss logs the
        // unchanged size.
        System.out.println(Builders.newBuilder("REM: ").append(this.commands.size()).append(" Command Done: ").append(command.type).append(' ').append(command.extra).toString());
        // Whether the command was queued; Kotlin callers write "send(...) || complete(command)".
        return dataSyncCommand2 != null;
    }

    // Sends the first queued command for the connected band to the handler of its device model.
    public final void dispatch() {
        try {
            // The band is read from preferences on every call, so a change of band takes effect at
            // the next dispatch. With no stored band the product code is null, and findByCode
            // receives null.
            WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
            String productCode;
            if (reflexBand != null) {
                productCode = reflexBand.productCode;
            } else {
                productCode = null;
            }
            DeviceModel byCode = DeviceModel.Companion.findByCode(productCode);
            Iterator<DataSyncCommand> it = this.commands.iterator();
            // Only the history and unit-reading branches set this, to record that the link was
            // connected. When it is still 0 after such a branch, the rebuilt command is completed
            // at once. Since one dispatch runs one branch, the single counter is enough.
            int handled = 0;
            DataSyncCommand dataSyncCommand = null;
            while (it.hasNext()) {
                DataSyncCommand next = it.next();
                // Commands for any other model are skipped and stay queued. If nothing matches,
                // nothing is sent and only the idle timer is restarted.
                if (next.band == byCode) {
                    dataSyncCommand = next;
                    break;
                }
            }
            if (dataSyncCommand != null) {
                DeviceModel.Companion companion = DeviceModel.Companion;
                // Families are tested in a fixed order and the first match wins. A product code
                // that fits no family sends nothing and leaves the command queued.
                if (companion.isReflexBasic(productCode)) {
                    DeviceSync deviceSync = DeviceSync.instance;
                    Objects.requireNonNull(deviceSync);
                    // The command is serialized with Gson only to log it.
                    String strJ = new Gson().toJson(dataSyncCommand);
                    Intrinsics.checkNotNullExpressionValue(strJ, "Gson().toJson(command)");
                    // Boxed zero, used below for the third and fourth time pairs of the auto-sleep
                    // settings.
                    Integer zero = 0;
                    Logger2.log(strJ, null, 6);
                    SyncCommandType commandType = dataSyncCommand.type;
                    // The case labels are the values the WhenMappings table returns for each enum
                    // ordinal, not the ordinals themselves. Most cases rebuild a command of the
                    // same type with the current device type as band and the same extra, and
                    // complete that copy when the watch call returns false, so the queue does not
                    // wait. When the call returns true, this method leaves the command queued.
                    switch (DeviceSync.WhenMappings.commandTypeMap[commandType.ordinal()]) {
                        case 1:
                            // TODAY asks for the current day. Any other non-null extra is read as
                            // a date, and a null extra sends nothing and leaves the command
                            // queued.
                            if (Intrinsics.areEqual(dataSyncCommand.extra, "TODAY")) {
                                DataSyncCommand dataSyncCommand2 = new DataSyncCommand(SyncCommandType.STEPS, deviceSync.currentDeviceType(), "TODAY");
                                if (!WatchCommander.instance.requestStepsOn(new Date(), new TodayStepsSyncListener(deviceSync, dataSyncCommand2))) {
                                    instance.complete(dataSyncCommand2);
                                }
                                break;
                            }
                            if (dataSyncCommand.extra != null) {
                                // A string the formatter cannot read throws here, and sneakyThrow
                                // passes the exception on to the caller of dispatch.
                                Date date = CommonUtils.isoDateFormat().parse(dataSyncCommand.extra);
                                if (date == null) {
                                    // A null parse result completes the queued command itself, not
                                    // a rebuilt copy.
                                    instance.complete(dataSyncCommand);
                                    break;
                                }
                                SyncCommandType syncCommandType2 = SyncCommandType.STEPS;
                                DeviceModel deviceModelCurrentDeviceType = deviceSync.currentDeviceType();
                                // The date is formatted back into a string. The copy therefore
                                // completes the queued command only if its extra was already in
                                // exactly this format.
                                String strFormat = CommonUtils.isoDateFormat().format(date);
                                DataSyncCommand dataSyncCommand3 = new DataSyncCommand(syncCommandType2, deviceModelCurrentDeviceType, strFormat);
                                if (!WatchCommander.instance.requestStepsOn(date, new HistoryStepsCallback(deviceSync, dataSyncCommand3, date))) {
                                    instance.complete(dataSyncCommand3);
                                }
                            }
                            break;
                        case 2:
                            // Same pattern as the steps case, applied to heart rate: TODAY for the
                            // current day, otherwise a parsed date.
                            if (Intrinsics.areEqual(dataSyncCommand.extra, "TODAY")) {
                                DataSyncCommand dataSyncCommand4 = new DataSyncCommand(SyncCommandType.HEART_RATE, deviceSync.currentDeviceType(), "TODAY");
                                if (!WatchCommander.instance.requestHeartRateAt(new Date(), new HeartRateSaveSyncListener(deviceSync, dataSyncCommand4))) {
                                    instance.complete(dataSyncCommand4);
                                }
                                break;
                            }
                            if (dataSyncCommand.extra != null) {
                                Date date = CommonUtils.isoDateFormat().parse(dataSyncCommand.extra);
                                if (date == null) {
                                    instance.complete(dataSyncCommand);
                                    break;
                                }
                                SyncCommandType syncCommandType3 = SyncCommandType.HEART_RATE;
                                DeviceModel deviceModelCurrentDeviceType2 = deviceSync.currentDeviceType();
                                String strFormat2 = CommonUtils.isoDateFormat().format(date);
                                DataSyncCommand dataSyncCommand5 = new DataSyncCommand(syncCommandType3, deviceModelCurrentDeviceType2, strFormat2);
                                if (!WatchCommander.instance.requestHeartRateAt(date, new HeartRateHistoryDateCallback(deviceSync, date, dataSyncCommand5))) {
                                    instance.complete(dataSyncCommand5);
                                }
                            }
                            break;
                        case 3:
                            // Stored step history is read through a characteristic request. The
                            // communication manager must exist, since requireNonNull throws with
                            // the given message otherwise, and it must report a connected link.
                            if (Intrinsics.areEqual(dataSyncCommand.extra, "STEPS")) {
                                DataSyncCommand dataSyncCommand6 = new DataSyncCommand(SyncCommandType.HISTORY_AVAILABLE, deviceSync.currentDeviceType(), "STEPS");
                                WatchCommander watchCommander = WatchCommander.instance;
                                StepRecordListener stepRecordListener = new StepRecordListener(deviceSync, dataSyncCommand6);
                                Objects.requireNonNull(watchCommander);
                                BluetoothCommManager commManager = BluetoothCommManager.instance;
                                Objects.requireNonNull(commManager, "Communication manager is not initialized.");
                                if (commManager.isConnected()) {
                                    BluetoothCommManager commManager2 = BluetoothCommManager.instance;
                                    Objects.requireNonNull(commManager2, "Communication manager is not initialized.");
                                    if (companion.isReflexBasic(commManager2.getProductCode())) {
                                        PairedDataParser stepHistoryCharacteristic = new PairedDataParser();
                                        BluetoothCommManager commManager3 = BluetoothCommManager.instance;
                                        Objects.requireNonNull(commManager3, "Communication manager is not initialized.");
                                        // The request task is registered first, then the listener
                                        // is attached, then the request is sent.
                                        commManager3.handleCharacteristicRequest(new PairedDataRequestTask(stepHistoryCharacteristic));
                                        stepHistoryCharacteristic.listener = stepRecordListener;
                                        watchCommander.sendRequest(stepHistoryCharacteristic);
                                    }
                                    // Set for any connected link, even when the product check
                                    // above fails. In that case nothing is sent and the command is
                                    // not completed.
                                    handled = 1;
                                }
                                // Reached only when the link is down. The command is completed at
                                // once so the queue moves on.
                                if (handled == 0) {
                                    instance.complete(dataSyncCommand6);
                                }
                                break;
                            }
                            // Same sequence as the steps history, using the heart-rate parser and
                            // listener.
                            if (Intrinsics.areEqual(dataSyncCommand.extra, "HEART_RATE")) {
                                DataSyncCommand dataSyncCommand7 = new DataSyncCommand(SyncCommandType.HISTORY_AVAILABLE, deviceSync.currentDeviceType(), "HEART_RATE");
                                WatchCommander watchCommander = WatchCommander.instance;
                                HeartRateRecordListener heartRateRecordListener = new HeartRateRecordListener(deviceSync, dataSyncCommand7);
                                Objects.requireNonNull(watchCommander);
                                BluetoothCommManager commManager = BluetoothCommManager.instance;
                                Objects.requireNonNull(commManager, "Communication manager is not initialized.");
                                if (commManager.isConnected()) {
                                    BluetoothCommManager commManager2 = BluetoothCommManager.instance;
                                    Objects.requireNonNull(commManager2, "Communication manager is not initialized.");
                                    if (companion.isReflexBasic(commManager2.getProductCode())) {
                                        DualRangeParser heartRateHistoryCharacteristic = new DualRangeParser();
                                        BluetoothCommManager commManager3 = BluetoothCommManager.instance;
                                        Objects.requireNonNull(commManager3, "Communication manager is not initialized.");
                                        commManager3.handleCharacteristicRequest(new DualRangeRequestTask(heartRateHistoryCharacteristic));
                                        heartRateHistoryCharacteristic.listener = heartRateRecordListener;
                                        watchCommander.sendRequest(heartRateHistoryCharacteristic);
                                    }
                                    handled = 1;
                                }
                                if (handled == 0) {
                                    instance.complete(dataSyncCommand7);
                                }
                            }
                            break;
                        case 4:
                            // Both SET and GET also push the time settings. Only the result of
                            // setTime or getTime decides whether the command is completed here;
                            // the result of sendTimeSettings is not checked.
                            if (Intrinsics.areEqual(dataSyncCommand.extra, "SET")) {
                                DataSyncCommand dataSyncCommand8 = new DataSyncCommand(SyncCommandType.TIME, deviceSync.currentDeviceType(), "SET");
                                WatchCommander watchCommanderInstance = WatchCommander.instance;
                                Reflex.Companion reflexCompanion = Reflex.companion;
                                boolean zStarted = watchCommanderInstance.setTime(reflexCompanion.getApplication(), new BooleanSettingCallback(dataSyncCommand8));
                                ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
                                // The settings carry two zone codes, one for the zone saved in
                                // preferences and one for the phone's default zone, plus the units
                                // preference flag.
                                TimeZone timeZone = TimeZone.getTimeZone(reflexPreferences.getUserTimeZone());
                                Intrinsics.checkNotNullExpressionValue(timeZone, "getTimeZone(SharedPreference.baseTimeZone)");
                                int timeZoneCode = AppHelpersKt.getTimeZoneCode(timeZone);
                                TimeZone timeZone2 = TimeZone.getDefault();
                                Intrinsics.checkNotNullExpressionValue(timeZone2, "getDefault()");
                                int timeZoneCode2 = AppHelpersKt.getTimeZoneCode(timeZone2);
                                boolean zIsUnitsPreference = reflexPreferences.isUnitsPreference();
                                SyncData.TimeSettings timeSettings = new SyncData.TimeSettings(timeZoneCode, timeZoneCode2, zIsUnitsPreference);
                                watchCommanderInstance.sendTimeSettings(reflexCompanion.getApplication(), timeSettings, new SetTimeCallbackSimple());
                                if (!zStarted) {
                                    instance.complete(dataSyncCommand8);
                                }
                                break;
                            }
                            // GET reads the watch time through a TimeSyncHandler and then pushes
                            // the same time settings as SET.
                            if (Intrinsics.areEqual(dataSyncCommand.extra, "GET")) {
                                DataSyncCommand dataSyncCommand9 = new DataSyncCommand(SyncCommandType.TIME, deviceSync.currentDeviceType(), "GET");
                                WatchCommander watchCommanderInstance2 = WatchCommander.instance;
                                Reflex.Companion reflexCompanion = Reflex.companion;
                                boolean zStarted = watchCommanderInstance2.getTime(reflexCompanion.getApplication(), new TimeSyncHandler(deviceSync, dataSyncCommand9));
                                ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
                                TimeZone timeZone3 = TimeZone.getTimeZone(reflexPreferences.getUserTimeZone());
                                Intrinsics.checkNotNullExpressionValue(timeZone3, "getTimeZone(SharedPreference.baseTimeZone)");
                                int timeZoneCode3 = AppHelpersKt.getTimeZoneCode(timeZone3);
                                TimeZone timeZone4 = TimeZone.getDefault();
                                Intrinsics.checkNotNullExpressionValue(timeZone4, "getDefault()");
                                int timeZoneCode4 = AppHelpersKt.getTimeZoneCode(timeZone4);
                                boolean zIsUnitsPreference = reflexPreferences.isUnitsPreference();
                                SyncData.TimeSettings timeSettings = new SyncData.TimeSettings(timeZoneCode3, timeZoneCode4, zIsUnitsPreference);
                                watchCommanderInstance2.sendTimeSettings(reflexCompanion.getApplication(), timeSettings, new SetTimeCallbackSimple());
                                if (!zStarted) {
                                    instance.complete(dataSyncCommand9);
                                }
                            }
                            break;
                        case 5:
                            if (Intrinsics.areEqual(dataSyncCommand.extra, "SET")) {
                                DataSyncCommand dataSyncCommand10 = new DataSyncCommand(SyncCommandType.USER_INFO, deviceSync.currentDeviceType(), "SET");
                                // Built from the securely stored user info. Height and weight are
                                // each converted using the unit system stored with them.
                                UserPersonalInfo userInfo = SecurePrefs.INSTANCE.getUserInfo();
                                Date date3 = CommonUtils.parseDateOfBirth(userInfo.getDateOfBirth());
                                // When the stored birth date is blank or parses to null, an age of 30 is sent.
                                // A malformed string throws instead.
                                int iCalculateAge = date3 != null ? AppHelpersKt.calculateAge(date3.getTime()) : 30;
                                int iHeightInUnitSystem = AppHelpersKt.heightInUnitSystem(userInfo.getHeight(), userInfo.getHeightUnitSystem());
                                int iWeightInUnitSystem = AppHelpersKt.weightInUnitSystem(userInfo.getWeight(), userInfo.getWeightUnitSystem());
                                long stepsGoal = userInfo.getStepsGoal();
                                int sleepGoal = userInfo.getSleepGoal();
                                // Only MALE gives true. Any other value, null included, gives
                                // false.
                                boolean z = userInfo.getGender() == Gender.MALE;
                                UserProfile.BasicUserInfo basicUserInfo = new UserProfile.BasicUserInfo(iCalculateAge, z, iHeightInUnitSystem, iWeightInUnitSystem, stepsGoal, sleepGoal);
                                if (!WatchCommander.instance.setUserInfo(basicUserInfo, new SessionEventForwarder(dataSyncCommand10))) {
                                    instance.complete(dataSyncCommand10);
                                }
                                break;
                            }
                            if (Intrinsics.areEqual(dataSyncCommand.extra, "GET")) {
                                DataSyncCommand dataSyncCommand11 = new DataSyncCommand(SyncCommandType.USER_INFO, deviceSync.currentDeviceType(), "GET");
                                // GET is sent through requestSleepHistory with a
                                // UserInfoSyncHandler, and completed at once only if that call
                                // does not start.
                                if (!WatchCommander.instance.requestSleepHistory(new UserInfoSyncHandler(deviceSync, dataSyncCommand11))) {
                                    instance.complete(dataSyncCommand11);
                                }
                            }
                            break;
                        case 6:
                            // Neither branch completes the command here. GET passes false,
                            // INITIAL_SYNC_GET passes true, and any other extra sends nothing.
                            if (Intrinsics.areEqual(dataSyncCommand.extra, "GET")) {
                                deviceSync.requestDeviceInfo(false);
                                break;
                            }
                            if (Intrinsics.areEqual(dataSyncCommand.extra, "INITIAL_SYNC_GET")) {
                                deviceSync.requestDeviceInfo(true);
                            }
                            break;
                        case 7: {
                            // The command is rebuilt with a null extra, matching queued commands
                            // that carry no extra.
                            DataSyncCommand dataSyncCommand12 = new DataSyncCommand(SyncCommandType.BAND_LAYOUT, deviceSync.currentDeviceType(), null);
                            WatchCommander watchCommanderInstance3 = WatchCommander.instance;
                            ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
                            WearableDevice reflexBand2 = reflexPreferences.getReflexBand();
                            String str;
                            // With no stored band, or a band without a product code, an empty code
                            // is sent.
                            if (reflexBand2 == null || (str = reflexBand2.productCode) == null) {
                                str = "";
                            }
                            boolean zIsLeftHand = reflexPreferences.isLeftHand();
                            if (!watchCommanderInstance3.setBandLayout(str, new WristSelection(zIsLeftHand), new ReflexSyncListener(dataSyncCommand12))) {
                                instance.complete(dataSyncCommand12);
                            }
                            break;
                        }
                        case 8: {
                            DataSyncCommand dataSyncCommand13 = new DataSyncCommand(SyncCommandType.AUTO_HEART_RATE, deviceSync.currentDeviceType(), null);
                            // When nothing is stored, a default AutoHeartRateSetting supplies the
                            // frequency and the enable flag.
                            AutoHeartRateSetting autoHrDetect = ReflexPreferences.INSTANCE.getAutoHrDetect();
                            if (autoHrDetect == null) {
                                autoHrDetect = new AutoHeartRateSetting();
                            }
                            if (!WatchCommander.instance.setAutoHeartRate(autoHrDetect.getFrequency(), autoHrDetect.getEnable(), new ResendCallback(dataSyncCommand13))) {
                                instance.complete(dataSyncCommand13);
                            }
                            break;
                        }
                        case 9: {
                            DataSyncCommand dataSyncCommand14 = new DataSyncCommand(SyncCommandType.LIFT_WRIST, deviceSync.currentDeviceType(), null);
                            ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
                            // The same lift-to-view preference fills both fields of the config.
                            boolean zIsLiftToView = reflexPreferences.isLiftToView();
                            boolean zIsLiftToView2 = reflexPreferences.isLiftToView();
                            LiftWristConfig liftWristConfig = new LiftWristConfig(zIsLiftToView, zIsLiftToView2);
                            if (!WatchCommander.instance.setLiftWrist(liftWristConfig, new SyncDoneBoolCallbackB(dataSyncCommand14))) {
                                instance.complete(dataSyncCommand14);
                            }
                            break;
                        }
                        case 10: {
                            DataSyncCommand dataSyncCommand15 = new DataSyncCommand(SyncCommandType.AUTO_SLEEP, deviceSync.currentDeviceType(), null);
                            AutoSleepSetting autoSleep = ReflexPreferences.INSTANCE.getAutoSleep();
                            if (autoSleep == null) {
                                autoSleep = new AutoSleepSetting();
                            }
                            // Start and end each become an hour-and-minute pair taken from the
                            // stored setting. The third and fourth pairs are fixed at zero, and
                            // the other arguments are constants apart from the enable flag.
                            Integer startHour = autoSleep.getSh();
                            Integer startMinute = autoSleep.getSm();
                            Pair pair = new Pair<>(startHour, startMinute);
                            Integer endHour = autoSleep.getEh();
                            Integer endMinute = autoSleep.getEm();
                            Pair pair2 = new Pair<>(endHour, endMinute);
                            Pair pair3 = new Pair<>(zero, zero);
                            Pair pair4 = new Pair<>(zero, zero);
                            boolean enable = autoSleep.getEnable();
                            SleepSettings sleepSettings = new SleepSettings(pair, pair2, pair3, pair4, 5, enable, true);
                            if (!WatchCommander.instance.setAutoSleep(sleepSettings, new ResendCountCallback(dataSyncCommand15))) {
                                instance.complete(dataSyncCommand15);
                            }
                            break;
                        }
                        case 11: {
                            DataSyncCommand dataSyncCommand16 = new DataSyncCommand(SyncCommandType.ANTI_LOST, deviceSync.currentDeviceType(), null);
                            // Anti-lost is always sent as off; no stored preference is read.
                            if (!WatchCommander.instance.setAntiLost(false, new RequeueCallback(dataSyncCommand16))) {
                                instance.complete(dataSyncCommand16);
                            }
                            break;
                        }
                        case 12: {
                            DataSyncCommand dataSyncCommand17 = new DataSyncCommand(SyncCommandType.DND, deviceSync.currentDeviceType(), null);
                            DNDSetting dnd = ReflexPreferences.INSTANCE.getDnd();
                            // The stored DND setting is used when present, otherwise a default
                            // one, and it goes to the listener rather than to the call itself.
                            DNDSetting dndSetting = dnd == null ? new DNDSetting() : dnd;
                            if (!WatchCommander.instance.syncDnd(new DndSettingSyncListener(dndSetting, dataSyncCommand17))) {
                                instance.complete(dataSyncCommand17);
                            }
                            break;
                        }
                        case 13: {
                            DataSyncCommand dataSyncCommand18 = new DataSyncCommand(SyncCommandType.SEDENTARY, deviceSync.currentDeviceType(), null);
                            SedentarySetting sedentaryReminder = ReflexPreferences.INSTANCE.getSedentaryReminder();
                            if (sedentaryReminder == null) {
                                sedentaryReminder = new SedentarySetting();
                            }
                            // A single period is built from the stored setting, and its interval
                            // and enable flag appear again at the reminder level. A stored
                            // interval of 60 gives 60 in both places.
                            SedentaryPeriod[] sedentaryPeriods = new SedentaryPeriod[1];
                            Integer startHour2 = sedentaryReminder.getSh();
                            Integer startMinute2 = sedentaryReminder.getSm();
                            Pair pair5 = new Pair<>(startHour2, startMinute2);
                            Integer endHour2 = sedentaryReminder.getEh();
                            Integer endMinute2 = sedentaryReminder.getEm();
                            Pair pair6 = new Pair<>(endHour2, endMinute2);
                            int interval = sedentaryReminder.getInterval();
                            boolean enable = sedentaryReminder.getEnable();
                            boolean enable2 = sedentaryReminder.getEnable();
                            sedentaryPeriods[0] = new SedentaryPeriod(pair5, pair6, interval, enable, enable2, 32);
                            ArrayList list = CollectionsKt.arrayListOf(sedentaryPeriods);
                            int interval2 = sedentaryReminder.getInterval();
                            boolean enable3 = sedentaryReminder.getEnable();
                            SedentaryReminder sedentaryReminder2 = new SedentaryReminder(list, interval2, enable3);
                            if (!WatchCommander.instance.setSedentary(sedentaryReminder2, new DataSyncCallback(dataSyncCommand18))) {
                                instance.complete(dataSyncCommand18);
                            }
                            break;
                        }
                        case 14: {
                            // The unit system travels inside the time settings as the units
                            // preference flag. Completion depends on the result of
                            // sendTimeSettings.
                            DataSyncCommand dataSyncCommand19 = new DataSyncCommand(SyncCommandType.UNIT_SYSTEM, deviceSync.currentDeviceType(), null);
                            ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
                            TimeZone timeZone5 = TimeZone.getTimeZone(reflexPreferences.getUserTimeZone());
                            Intrinsics.checkNotNullExpressionValue(timeZone5, "getTimeZone(SharedPreference.baseTimeZone)");
                            int timeZoneCode5 = AppHelpersKt.getTimeZoneCode(timeZone5);
                            TimeZone timeZone6 = TimeZone.getDefault();
                            Intrinsics.checkNotNullExpressionValue(timeZone6, "getDefault()");
                            int timeZoneCode6 = AppHelpersKt.getTimeZoneCode(timeZone6);
                            boolean zIsUnitsPreference = reflexPreferences.isUnitsPreference();
                            SyncData.TimeSettings timeSettings = new SyncData.TimeSettings(timeZoneCode5, timeZoneCode6, zIsUnitsPreference);
                            if (!WatchCommander.instance.sendTimeSettings(Reflex.companion.getApplication(), timeSettings, new UnitSystemSetCallback(dataSyncCommand19))) {
                                instance.complete(dataSyncCommand19);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                } else if (companion.isReflex3(productCode)) {
                    // These families receive the queued command itself, and this method does not
                    // complete it for them.
                    Reflex3SyncHelper.Companion.getInstance().handleCommand(dataSyncCommand);
                } else if (companion.isReflexSlay(productCode)) {
                    DeviceSyncManager.instance.handleCommand(dataSyncCommand);
                } else {
                    SyncHandler requestHandler;
                    // Curv is tested before the families inside this block and goes to
                    // ReflexEasyTechHelper in the else branch at the end.
                    if (!companion.isReflexCurv(productCode)) {
                        SyncHandler syncHandler;
                        if (companion.isReflexPlay(productCode)) {
                            syncHandler = ReflexDafitHelper.instance;
                            syncHandler.handleSyncRequest(dataSyncCommand);
                        } else if (companion.isReflexHello(productCode)) {
                            syncHandler = ReflexHelloHelper.instance;
                            syncHandler.handleSyncRequest(dataSyncCommand);
                        } else if (companion.isReflexVibe(productCode)) {
                            syncHandler = ReflexVibeHelper.instance;
                            syncHandler.handleSyncRequest(dataSyncCommand);
                        } else if (companion.isReflexPlayPlus(productCode)) {
                            syncHandler = ReflexPlayPlusHelper.instance;
                            syncHandler.handleSyncRequest(dataSyncCommand);
                        } else if (companion.isReflexVox2(productCode)) {
                            syncHandler = ReflexVox2Helper.instance;
                            syncHandler.handleSyncRequest(dataSyncCommand);
                        } else if (companion.isTitanEcg(productCode)) {
                            // For this family, rebuilt commands use the fixed TITAN_ECG band
                            // instead of the current device type.
                            SyncStateHolder syncStateHolder = SyncStateHolder.instance;
                            Objects.requireNonNull(syncStateHolder);
                            String strJ2 = new Gson().toJson(dataSyncCommand);
                            System.out.println(strJ2);
                            SyncCommandType commandType = dataSyncCommand.type;
                            // Requests are sent only from cases 9, 12, 18 and 27. In every other
                            // case the command stays queued.
                            switch (SyncStateHolder.WhenMappings.commandTypeMap[commandType.ordinal()]) {
                                case 1: {
                                    if (Intrinsics.areEqual(dataSyncCommand.extra, "TODAY") || Intrinsics.areEqual(dataSyncCommand.extra, "HISTORY")) {
                                        break;
                                    }
                                    Intrinsics.areEqual(dataSyncCommand.extra, "ALL");
                                    break;
                                }
                                case 2:
                                    if (!Intrinsics.areEqual(dataSyncCommand.extra, "TODAY") && !Intrinsics.areEqual(dataSyncCommand.extra, "HISTORY")) {
                                        Intrinsics.areEqual(dataSyncCommand.extra, "ALL");
                                    }
                                    break;
                                case 3:
                                    if (!Intrinsics.areEqual(dataSyncCommand.extra, "TODAY") && !Intrinsics.areEqual(dataSyncCommand.extra, "HISTORY")) {
                                        Intrinsics.areEqual(dataSyncCommand.extra, "ALL");
                                    }
                                    break;
                                case 4:
                                case 6: {
                                    Intrinsics.areEqual(dataSyncCommand.extra, "ALL");
                                    break;
                                }
                                case 9:
                                    // TIME SET and GET each complete a rebuilt copy when the watch
                                    // call does not start.
                                    if (Intrinsics.areEqual(dataSyncCommand.extra, "SET")) {
                                        DataSyncCommand dataSyncCommand34 = new DataSyncCommand(SyncCommandType.TIME, DeviceModel.TITAN_ECG, "SET");
                                        if (!WatchCommander.instance.setTime(Reflex.companion.getApplication(), new TimeDataCallback(syncStateHolder, dataSyncCommand34))) {
                                            instance.complete(dataSyncCommand34);
                                        }
                                        break;
                                    }
                                    if (Intrinsics.areEqual(dataSyncCommand.extra, "GET")) {
                                        DataSyncCommand dataSyncCommand35 = new DataSyncCommand(SyncCommandType.TIME, DeviceModel.TITAN_ECG, "GET");
                                        if (!WatchCommander.instance.getTime(Reflex.companion.getApplication(), new TimeSyncCallback(syncStateHolder, dataSyncCommand35))) {
                                            instance.complete(dataSyncCommand35);
                                        }
                                    }
                                    break;
                                case 10: {
                                    Intrinsics.areEqual(dataSyncCommand.extra, "SET");
                                    break;
                                }
                                case 12:
                                    if (Intrinsics.areEqual(dataSyncCommand.extra, "GET")) {
                                        DataSyncCommand dataSyncCommand37 = new DataSyncCommand(SyncCommandType.USER_INFO, DeviceModel.TITAN_ECG, "GET");
                                        if (!WatchCommander.instance.requestSleepHistory(new UserInfoCallback(syncStateHolder, dataSyncCommand37))) {
                                            instance.complete(dataSyncCommand37);
                                        }
                                        break;
                                    }
                                    if (Intrinsics.areEqual(dataSyncCommand.extra, "SET")) {
                                        DataSyncCommand dataSyncCommand38 = new DataSyncCommand(SyncCommandType.USER_INFO, DeviceModel.TITAN_ECG, "SET");
                                        // The stored info is read each time, so edits made since
                                        // the last sync are sent.
                                        UserPersonalInfo userInfo3 = SecurePrefs.INSTANCE.getUserInfo();
                                        // With a blank birth date no user info is sent, and
                                        // the command is completed.
                                        if (!StringsKt.isBlank(userInfo3.getDateOfBirth())) {
                                            Calendar calendar5 = Calendar.getInstance();
                                            // A null parse result falls back to the current date,
                                            // while an unreadable string throws.
                                            Date date5 = CommonUtils.isoDateFormat().parse(userInfo3.getDateOfBirth());
                                            calendar5.setTime(date5 == null ? new Date() : date5);
                                            String name = userInfo3.getName();
                                            // The Calendar fields are YEAR, MONTH and
                                            // DAY_OF_MONTH. MONTH is zero-based, so January reads
                                            // 0 and is sent as 1.
                                            int year = calendar5.get(1);
                                            int month = calendar5.get(2) + 1;
                                            int day = calendar5.get(5);
                                            float height = userInfo3.getHeight();
                                            // Height and weight are rounded to whole numbers:
                                            // 170.6 becomes 171 and 64.4 becomes 64.
                                            int roundedHeight = MathKt.roundToInt(height);
                                            int roundedWeight = MathKt.roundToInt(userInfo3.getWeight());
                                            boolean z3 = userInfo3.getGender() == Gender.MALE;
                                            UserProfile.EcgUserInfo ecgUserInfo = new UserProfile.EcgUserInfo(name, year, month, day, 12, 21, roundedHeight, roundedWeight, 100, 300, z3);
                                            if (!WatchCommander.instance.setUserInfo(ecgUserInfo, new UserInfoCallback2(syncStateHolder, dataSyncCommand38))) {
                                                instance.complete(dataSyncCommand38);
                                            }
                                        } else {
                                            instance.complete(dataSyncCommand38);
                                        }
                                    }
                                    break;
                                case 18:
                                    if (Intrinsics.areEqual(dataSyncCommand.extra, "GET")) {
                                        DataSyncCommand dataSyncCommand41 = new DataSyncCommand(SyncCommandType.DND, DeviceModel.TITAN_ECG, "GET");
                                        // The result of requestDnd is not checked, and this method
                                        // does not complete a DND GET.
                                        WatchCommander.instance.requestDnd(new DndResultCallback(syncStateHolder, dataSyncCommand41));
                                        break;
                                    }
                                    if (Intrinsics.areEqual(dataSyncCommand.extra, "SET")) {
                                        DataSyncCommand dataSyncCommand42 = new DataSyncCommand(SyncCommandType.DND, DeviceModel.TITAN_ECG, "SET");
                                        DNDSetting dndSetting = ReflexPreferences.INSTANCE.getDnd();
                                        if (dndSetting == null) {
                                            dndSetting = new DNDSetting();
                                        }
                                        boolean enable4 = dndSetting.getEnable();
                                        Integer startHour3 = dndSetting.getSh();
                                        // Minutes are fixed at zero, so only whole hours reach the
                                        // watch. A stored start hour of 22 and end hour of 7 give
                                        // (22, 0) and (7, 0).
                                        Integer startMinute3 = 0;
                                        Pair startTime = new Pair<>(startHour3, startMinute3);
                                        Integer endHour3 = dndSetting.getEh();
                                        Integer endMinute3 = 0;
                                        Pair endTime = new Pair<>(endHour3, endMinute3);
                                        DndSettings dndSettings = new DndSettings(enable4, startTime, endTime, true, true, 32);
                                        if (!WatchCommander.instance.setDnd(dndSettings, new DndSettingCallback(syncStateHolder, dataSyncCommand42))) {
                                            instance.complete(dataSyncCommand42);
                                        }
                                    }
                                    break;
                                case 27:
                                    if (Intrinsics.areEqual(dataSyncCommand.extra, "SET")) {
                                        DataSyncCommand dataSyncCommand43 = new DataSyncCommand(SyncCommandType.UNIT_SYSTEM, DeviceModel.TITAN_ECG, "SET");
                                        ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
                                        // A true units preference selects metric and a true
                                        // weather preference selects Celsius. Both false give
                                        // imperial and Fahrenheit.
                                        UnitSystem2 distanceUnit = reflexPreferences.isUnitsPreference() ? UnitSystem2.METRIC : UnitSystem2.IMPERIAL;
                                        TemperatureUnit temperatureUnit = reflexPreferences.isWeatherPreference() ? TemperatureUnit.CELSIUS : TemperatureUnit.FAHRENHEIT;
                                        UnitSystemInfo unitSystemInfo = new UnitSystemInfo(distanceUnit, temperatureUnit, 0);
                                        if (!WatchCommander.instance.setUnitSystem(unitSystemInfo, new UnitSystemCallback2(syncStateHolder, dataSyncCommand43))) {
                                            instance.complete(dataSyncCommand43);
                                        }
                                        break;
                                    }
                                    if (Intrinsics.areEqual(dataSyncCommand.extra, "GET")) {
                                        DataSyncCommand dataSyncCommand44 = new DataSyncCommand(SyncCommandType.UNIT_SYSTEM, DeviceModel.TITAN_ECG, "GET");
                                        WatchCommander watchCommanderInstance4 = WatchCommander.instance;
                                        UnitSystemCallback unitSystemCallback = new UnitSystemCallback(syncStateHolder, dataSyncCommand44);
                                        Objects.requireNonNull(watchCommanderInstance4);
                                        BluetoothCommManager commManager = BluetoothCommManager.instance;
                                        Objects.requireNonNull(commManager, "Communication manager is not initialized.");
                                        // Same connection check as the history reads. A connected
                                        // link of another family sets handled without sending
                                        // anything.
                                        if (commManager.isConnected()) {
                                            BluetoothCommManager commManager2 = BluetoothCommManager.instance;
                                            Objects.requireNonNull(commManager2, "Communication manager is not initialized.");
                                            if (companion.isTitanEcg(commManager2.getProductCode())) {
                                                UnitsCharacteristic unitsCharacteristic = new UnitsCharacteristic();
                                                byte[] value = {2, 3};
                                                BluetoothCommManager commManager3 = BluetoothCommManager.instance;
                                                Objects.requireNonNull(commManager3, "Communication manager is not initialized.");
                                                commManager3.handleCharacteristicRequest(new UnitsReadRequest(value, unitsCharacteristic));
                                                System.out.println(value);
                                                unitsCharacteristic.callback = unitSystemCallback;
                                                watchCommanderInstance4.sendRequest(unitsCharacteristic);
                                            }
                                            handled = 1;
                                        }
                                        if (handled == 0) {
                                            instance.complete(dataSyncCommand44);
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else if (!companion.isTitanSmartTalk(productCode)) {
                            if (companion.isTitanTalkS(productCode)) {
                                requestHandler = TitanSmartTalkSHelper.instance;
                                requestHandler.handleSyncRequest(dataSyncCommand);
                            }
                        } else {
                            syncHandler = OtherCommandQueueHandler.instance;
                            syncHandler.handleSyncRequest(dataSyncCommand);
                        }
                    } else {
                        requestHandler = ReflexEasyTechHelper.instance;
                        requestHandler.handleSyncRequest(dataSyncCommand);
                    }
                }
            }
            // Runs whether or not a command was found, so each dispatch moves the idle deadline to
            // 60 seconds from now.
            this.handler.removeCallbacks(this.idleRunnable);
            this.handler.postDelayed(this.idleRunnable, 60000L);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Drops all pending commands and schedules the one-second runnable. An empty queue returns
     * early without touching any timer. Unlike complete, clear neither records a sync time nor
     * cancels the idle runnable, and it sends no broadcast.
     */
    public final void clear() {
        if (this.commands.isEmpty()) {
            return;
        }
        this.handler.removeCallbacks(this.dispatchRunnable);
        this.commands.clear();
        this.handler.postDelayed(this.dispatchRunnable, 1000L);
    }

    /**
     * Reads the live stack, so the result turns false as soon as the last command is completed or
     * cleared.
     */
    public final boolean hasCommands() {
        return !this.commands.isEmpty();
    }

    // Rethrows checked exceptions, such as date parse failures, without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never fails and the original throwable
        // propagates as is. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
