/*
 * Drives data exchange between the phone and a band. It decides which past days still need
 * syncing, splits text and notifications into 15-byte chunks sent as packets through
 * WatchCommander, and fills CommandQueue with DataSyncCommands for time, device info, profile,
 * settings, steps and heart rate. Every command is tagged with the band model from
 * currentDeviceType. Answers come back to the callback classes of this package, several of which
 * complete the command on the queue. Sync start dates live in ReflexPreferences, and sync flags
 * live in DecisionPrefs; these methods read and write both.
 */
package app.sync;

import kotlinx.coroutines.CoroutineScopeKt;

import com.google.gson.Gson;

import app.bluetooth.comm.BluetoothCommManager;
import app.bluetooth.request.CharacteristicRequest;
import app.bluetooth.request.PendingRequest;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import app.core.model.DeviceModel;
import app.core.model.HistoricalDates;
import app.core.model.NotificationModel;
import app.core.model.UserProfile;
import app.dashboard.data.DecisionPrefs;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import kotlinx.coroutines.Dispatchers;
import app.logging.Logger2;
import app.sync2.AppHelpersKt;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;
import app.sync2.WearableDevice;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import app.util2.CommonUtils;
import app.watch.ResultListener;
import app.watch.WatchCommander;

import caldabex.reflex.Gender;
import caldabex.reflex.UserPersonalInfo;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

import titan.core.bluetooth.NewSettings;

public final class DeviceSync {

    public static final Companion Companion = new Companion();
    public static final DeviceSync instance = new DeviceSync();
    /**
     * Coroutine scope on the IO dispatcher; launchDeviceSync runs its sync coroutine in this
     * scope, off the main thread.
     */
    public final CoroutineScope api;
    public final ConcurrentLinkedQueue eventQueue;
    /**
     * Replaced with the step days each time computeSyncDates runs for steps; sleep runs leave it
     * as it was.
     */
    public ArrayList<Date> syncedDates;

    public DeviceSync() {
        this.api = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        this.eventQueue = new ConcurrentLinkedQueue<>();
        this.syncedDates = new ArrayList<>();
    }

    /**
     * Returns the days from the last synced date up to (but not including) today
     * and stores the new starting point for the next sync.
     */
    public static final List computeSyncDates(DeviceSync sync, HistoricalDates dates, boolean steps) {
        // Any throwable, such as a failure parsing the registration date, is rethrown unchecked
        // through sneakyThrow.
        try {
            ReflexPreferences prefs = ReflexPreferences.INSTANCE;
            Date date;
            if (steps) {
                date = prefs.getStepsSyncDate();
            } else {
                date = prefs.getSleepSyncDate();
            }
            Date today = CommonUtils.today().getTime();
            Date startDate = dates.startDate;
            // Keeps the stored date only when it is after dates.startDate; a null stored date, or
            // one on or before startDate, falls back to startDate.
            if (date == null || !startDate.before(date)) {
                date = startDate;
            }
            Date now;
            // Only a start day strictly before today yields dates. A start day of today or later
            // jumps to the end, which stores the start of the current day and returns an empty
            // list.
            if (!CommonUtils.isFuture(date) && !CommonUtils.isToday(date)) {
                // Go back at most six days from today
                if (CommonUtils.daysBetween(date, today) > 6) {
                    // Calendar field 6 is DAY_OF_YEAR. A start ten days back therefore becomes
                    // today minus six, and the loop below yields six days, from today-6 through
                    // yesterday.
                    Calendar calendar = CommonUtils.today();
                    calendar.add(6, -6);
                    date = calendar.getTime();
                }
                UserPersonalInfo info = SecurePrefs.INSTANCE.getUserInfo();
                // A registration date after the start day moves the start to the beginning of the
                // registration day, so no day before registration is requested. If that puts the
                // start at today or later, the stored date becomes the start of today and nothing
                // is returned.
                Date registrationDate = CommonUtils.isoDateFormat().parse(info.getDateOfRegistration());
                if (registrationDate != null) {
                    if (registrationDate.after(date)) {
                        date = CommonUtils.startOfDay(registrationDate);
                    }
                    if (CommonUtils.isFuture(date) || CommonUtils.isToday(date)) {
                        now = new Date();
                        if (steps) {
                            prefs.setStepsSyncDate(CommonUtils.startOfDay(now));
                            return CollectionsKt.emptyList();
                        }
                        prefs.setSleepSyncDateNonNull(CommonUtils.startOfDay(now));
                        return CollectionsKt.emptyList();
                    }
                }
                // Stores the first day of this batch, so a later call starts from it again until
                // something else moves it forward.
                if (steps) {
                    prefs.setStepsSyncDate(date);
                } else {
                    prefs.setSleepSyncDateNonNull(date);
                }
                ArrayList list = new ArrayList<>();
                Calendar calendar = CommonUtils.toCalendar(date);
                // Collects each day from the start up to the day before today. Example: a start on
                // Monday with today being Thursday gives Monday, Tuesday and Wednesday.
                while (true) {
                    Date day = calendar.getTime();
                    if (CommonUtils.isToday(day)) {
                        break;
                    }
                    list.add(calendar.getTime());
                    calendar.add(6, 1);
                }
                // Only step syncs replace syncedDates and log them as Gson JSON.
                if (steps) {
                    sync.syncedDates.clear();
                    sync.syncedDates.addAll(list);
                    Logger2.log("SharedPreference.stepsSyncedUntil Dates = " + new Gson().toJson(sync.syncedDates), null, 6);
                }
                return list;
            }
            now = new Date();
            if (!steps) {
                prefs.setSleepSyncDateNonNull(CommonUtils.startOfDay(now));
            } else {
                prefs.setStepsSyncDate(CommonUtils.startOfDay(now));
            }
            return CollectionsKt.emptyList();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Maps the saved band's product code to a DeviceModel. It falls back to REFLEX_2 when no band
     * is saved, the band has no product code, or findByCode does not know the code.
     */
    public final DeviceModel currentDeviceType() {
        WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
        if (band != null) {
            String productCode = band.productCode;
            if (productCode != null) {
                DeviceModel model = DeviceModel.Companion.findByCode(productCode);
                return model == null ? DeviceModel.REFLEX_2 : model;
            }
        }
        return DeviceModel.REFLEX_2;
    }

    /**
     * Sends a DEVICE_INFO read, tagged INITIAL_SYNC_GET or GET, through requestLocationData with a
     * SyncCallback, which completes the command once an answer comes. If requestLocationData
     * returns false, the command is completed here at once.
     */
    public final void requestDeviceInfo(boolean initial) {
        DataSyncCommand command = new DataSyncCommand(SyncCommandType.DEVICE_INFO, this.currentDeviceType(), initial ? "INITIAL_SYNC_GET" : "GET");
        WatchCommander.Companion commanderCompanion = WatchCommander.Companion;
        if (!WatchCommander.instance.requestLocationData(new SyncCallback(initial, this, command))) {
            CommandQueue.Companion queueCompanion = CommandQueue.Companion;
            CommandQueue.instance.complete(command);
        }
    }

    /**
     * Null, empty or whitespace-only text sends nothing. Otherwise the UTF-8 bytes plus a 0
     * terminator are cut into 15-byte chunks, and each chunk goes out as one packet whose header
     * carries its position.
     */
    public final void sendText(String text) {
        if (text != null && !(StringsKt.trim((CharSequence) text).toString().length() == 0)) {
            // Split the zero-terminated text into 15-byte chunks padded with 0xFF
            ArrayList list = new ArrayList<>();
            byte[] bytes = text.getBytes(Charsets.UTF_8);
            byte[] terminated = ArraysKt.plus(bytes, (byte) 0);
            // Example: "hello" is 5 bytes, 6 with the terminator, giving one chunk of those 6
            // bytes followed by nine 0xFF bytes. A 15-byte text needs 16 bytes and so two chunks,
            // the second holding only the terminator.
            int chunkCount = (int) Math.ceil(terminated.length / 15.0);

            int next;
            for (int index = 0; index < chunkCount; index = next) {
                int length = 15;
                byte[] chunk = new byte[15];
                Arrays.fill(chunk, 0, 15, (byte) -1);
                next = index + 1;
                // Only the last chunk can be short; its length is what remains after index*15
                // bytes.
                if (next * 15 > terminated.length) {
                    length = terminated.length - index * 15;
                }

                if (length > 0) {
                    CommonUtils.copyBytes(chunk, terminated, index * 15, length, 4);
                }

                list.add(chunk);
            }

            Iterator iterator = list.iterator();
            // packetIndex counts every chunk, including ones skipped because the manager was not
            // ready, so each sent packet's index still matches its chunk's place in the text.
            int packetIndex = 0;
            while (iterator.hasNext()) {
                int nextIndex = packetIndex + 1;
                byte[] chunk = (byte[]) iterator.next();
                WatchCommander.Companion commanderCompanion = WatchCommander.Companion;
                WatchCommander commander = WatchCommander.instance;
                PacketAckCallback callback = new PacketAckCallback();
                BluetoothCommManager manager = BluetoothCommManager.instance;
                // requireNonNull throws NullPointerException with this message when no
                // communication manager exists.
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                // Each chunk is sent only if the manager is ready at that moment; a chunk met
                // while it is not ready is dropped, not retried.
                if (manager.isReady()) {
                    manager = BluetoothCommManager.instance;
                    Objects.requireNonNull(manager, "Communication manager is not initialized.");
                    manager.getProductCode();
                    PendingRequest request = new PendingRequest();
                    // Packet header followed by the chunk index
                    byte[] packet = CommonUtils.concatBytes(new byte[]{-66, 8, 3, -2, (byte) packetIndex}, chunk);
                    manager = BluetoothCommManager.instance;
                    Objects.requireNonNull(manager, "Communication manager is not initialized.");
                    manager.handleCharacteristicRequest(new CharacteristicRequest(packet, request));
                    request.callback = callback;
                    commander.register(request);
                }
                packetIndex = nextIndex;
            }
        }
    }

    /**
     * Sends a notification as numbered packets: a 15-byte title chunk as packet 1, then two or
     * three 15-byte message chunks, each sent with a MessageAckCallback. Any exception, including
     * one from a null title or message, is printed, and the packets after it are not sent.
     */
    public final void sendNotification(String title, String message, int notificationType) {
        try {
            // One title chunk followed by two or three message chunks of 15 bytes each
            ArrayList list = new ArrayList<>();
            byte[] titleChunk = new byte[15];
            int packetIndex = 0;
            Arrays.fill(titleChunk, 0, 15, (byte) -1);
            Charset charset = Charsets.UTF_8;
            byte[] titleBytes = title.getBytes(charset);
            CommonUtils.copyBytes(titleChunk, titleBytes, 0, 0, 28);
            list.add(titleChunk);
            // The chunk count is worked out from the message's char length, while the copying
            // below goes by UTF-8 bytes.
            int chunkCount = (int) Math.ceil(message.length() / 15.0);
            int messageChunks = 2;
            // A message of 31 chars or more, or of exactly 30, gets three chunks; anything else
            // gets two. So 20 chars gives two chunks, 30 gives three with the last left all 0xFF,
            // and 50 still gives three, so only the first 45 bytes are sent.
            if (chunkCount >= 3 || chunkCount == 2 && message.length() == 30) {
                messageChunks = 3;
            }

            byte[] messageBytes = message.getBytes(charset);
            int next;
            for (int index = 0; index < messageChunks; index = next) {
                byte[] chunk = new byte[15];
                Arrays.fill(chunk, 0, 15, (byte) -1);
                next = index + 1;
                int length;
                // A chunk past the end of the message gets a zero or negative length and is not
                // copied into. For a 10-byte message, the second chunk's length is 10-15 = -5, so
                // it is sent as fifteen 0xFF bytes.
                if (next * 15 <= messageBytes.length) {
                    length = 15;
                } else {
                    length = messageBytes.length - index * 15;
                }

                if (length > 0) {
                    CommonUtils.copyBytes(chunk, messageBytes, index * 15, length, 4);
                }

                list.add(chunk);
            }

            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // Incremented before use, so the title is packet 1 and the message chunks follow
                // as 2, 3 and possibly 4.
                packetIndex++;
                byte[] chunk = (byte[]) iterator.next();
                WatchCommander.Companion commanderCompanion = WatchCommander.Companion;
                WatchCommander.instance.sendNotificationPacket(new NotificationModel(chunk, packetIndex, notificationType, null, null, null, null, 120), new MessageAckCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the queue in this order: an optional DEVICE_INFO GET, then a TIME SET or GET, then
     * either the first-time settings batch or a USER_INFO GET, and finally today's steps and heart
     * rate. The first DEVICE_INFO GET is queued only when the manager reports initialized and
     * settings were already synced.
     */
    public final void startSync() {
        BluetoothCommManager manager = BluetoothCommManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        if (manager.getInitialized() && DecisionPrefs.INSTANCE.getSettingsSyncedToBand()) {
            CommandQueue.Companion queueCompanion = CommandQueue.Companion;
            CommandQueue.instance.enqueue(new DataSyncCommand(SyncCommandType.DEVICE_INFO, this.currentDeviceType(), "GET"));
        }

        DecisionPrefs decisionPrefs = DecisionPrefs.INSTANCE;
        CommandQueue queue;
        DataSyncCommand command;
        // Without pref_time_set (a missing value counts as false), the band's time is written;
        // once the flag is set, the time is only read back.
        if (!DecisionPrefs.prefs.getBoolean("pref_time_set", false)) {
            CommandQueue.Companion queueCompanion = CommandQueue.Companion;
            queue = CommandQueue.instance;
            command = new DataSyncCommand(SyncCommandType.TIME, this.currentDeviceType(), "SET");
        } else {
            CommandQueue.Companion queueCompanion = CommandQueue.Companion;
            queue = CommandQueue.instance;
            command = new DataSyncCommand(SyncCommandType.TIME, this.currentDeviceType(), "GET");
        }
        queue.enqueue(command);

        // The synced flag is set before the batch runs, so a later startSync takes the other
        // branches even if these commands have not finished. A first sync queues INITIAL_SYNC_GET
        // plus syncSettings' writes, which include USER_INFO SET; a USER_INFO GET is queued only
        // when no profile update is recorded.
        if (!decisionPrefs.getSettingsSyncedToBand()) {
            decisionPrefs.setSettingsSyncedToBand(true);
            CommandQueue.Companion queueCompanion = CommandQueue.Companion;
            CommandQueue.instance.enqueue(new DataSyncCommand(SyncCommandType.DEVICE_INFO, this.currentDeviceType(), "INITIAL_SYNC_GET"));
            this.syncSettings();
        } else if (!decisionPrefs.getUserProfileUpdate()) {
            CommandQueue.Companion queueCompanion = CommandQueue.Companion;
            CommandQueue.instance.enqueue(new DataSyncCommand(SyncCommandType.USER_INFO, this.currentDeviceType(), "GET"));
        }

        CommandQueue.Companion queueCompanion = CommandQueue.Companion;
        CommandQueue.instance.enqueue(new DataSyncCommand(SyncCommandType.STEPS, this.currentDeviceType(), "TODAY"));
        // Today's heart rates, whose answer queues the heart-rate history read (as the unpair sync's do).
        CommandQueue.instance.enqueue(new DataSyncCommand(SyncCommandType.HEART_RATE, this.currentDeviceType(), "TODAY"));
    }

    /**
     * Queues settings writes in a fixed order. USER_INFO SET and ANTI_LOST are always queued; the
     * others are queued only when the manager's settings list the matching option string under
     * myBand or healthData. Every command after USER_INFO carries a null action.
     */
    public final void syncSettings() {
        CommandQueue.Companion queueCompanion = CommandQueue.Companion;
        CommandQueue queue = CommandQueue.instance;
        queue.enqueue(new DataSyncCommand(SyncCommandType.USER_INFO, this.currentDeviceType(), "SET"));
        BluetoothCommManager manager = BluetoothCommManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        NewSettings settings = manager.getSettings();
        if (settings.getMyBand().getOptions().contains("bandLayout")) {
            queue.enqueue(new DataSyncCommand(SyncCommandType.BAND_LAYOUT, this.currentDeviceType(), null));
        }

        if (settings.getMyBand().getOptions().contains("liftToView")) {
            queue.enqueue(new DataSyncCommand(SyncCommandType.LIFT_WRIST, this.currentDeviceType(), null));
        }

        if (settings.getHealthData().getOptions().contains("autoSleep")) {
            queue.enqueue(new DataSyncCommand(SyncCommandType.AUTO_SLEEP, this.currentDeviceType(), null));
        }

        queue.enqueue(new DataSyncCommand(SyncCommandType.ANTI_LOST, this.currentDeviceType(), null));
        if (settings.getMyBand().getOptions().contains("dnd")) {
            queue.enqueue(new DataSyncCommand(SyncCommandType.DND, this.currentDeviceType(), null));
        }

        if (settings.getHealthData().getOptions().contains("sedentaryAlert")) {
            queue.enqueue(new DataSyncCommand(SyncCommandType.SEDENTARY, this.currentDeviceType(), null));
        }

        if (settings.getMyBand().getOptions().contains("unitSystem")) {
            queue.enqueue(new DataSyncCommand(SyncCommandType.UNIT_SYSTEM, this.currentDeviceType(), null));
        }
    }

    /**
     * Builds the band's basic user info from the stored personal info and sends it.
     * PrefSetCallback marks the profile as updated and reports true to the listener once the band
     * answers with a status.
     */
    public final void syncProfile(ResultListener listener) {
        try {
            DecisionPrefs.INSTANCE.getUserProfileUpdate();
            UserPersonalInfo info = SecurePrefs.INSTANCE.getUserInfo();
            Date birthDate = CommonUtils.isoDateFormat().parse(info.getDateOfBirth());
            // A null parse result gives an age of 30; a parse failure is rethrown unchecked below.
            int age = birthDate != null ? AppHelpersKt.calculateAge(birthDate.getTime()) : 30;
            // Height and weight are each converted using their own unit-system field before
            // sending.
            int height = AppHelpersKt.heightInUnitSystem(info.getHeight(), info.getHeightUnitSystem());
            int weight = AppHelpersKt.weightInUnitSystem(info.getWeight(), info.getWeightUnitSystem());
            long stepsGoal = info.getStepsGoal();
            int sleepGoal = info.getSleepGoal();
            // Any gender other than MALE, including null, is sent as not male.
            boolean male = info.getGender() == Gender.MALE;
            UserProfile.BasicUserInfo basicInfo = new UserProfile.BasicUserInfo(age, male, height, weight, stepsGoal, sleepGoal);
            WatchCommander.Companion commanderCompanion = WatchCommander.Companion;
            WatchCommander.instance.sendWorkoutData(basicInfo, new PrefSetCallback(listener));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Hands SleepQueueCoroutine to CommonUtils.startCoroutine in this instance's IO scope.
     */
    public static final void launchDeviceSync(DeviceSync sync) {
        CommonUtils.startCoroutine(sync.api, null, new SleepQueueCoroutine(sync, null), 3);
    }

    public final void launchDeviceSync() {
        launchDeviceSync(this);
    }

    /**
     * Queues today's steps and heart rate and the step and heart rate history reads, so the
     * band's data reaches the phone before it is unpaired.
     */
    public final void startUnpairSync() {
        // Unlike startSync, this queues no time, device-info or settings commands.
        DeviceModel model = this.currentDeviceType();
        CommandQueue queue = CommandQueue.instance;
        queue.enqueue(new DataSyncCommand(SyncCommandType.STEPS, model, "TODAY"));
        queue.enqueue(new DataSyncCommand(SyncCommandType.HEART_RATE, model, "TODAY"));
        queue.enqueue(new DataSyncCommand(SyncCommandType.HISTORY_AVAILABLE, model, "STEPS"));
        queue.enqueue(new DataSyncCommand(SyncCommandType.HISTORY_AVAILABLE, model, "HEART_RATE"));
    }

    /** Whether the code names a band model findByCode knows; other codes get no band sync. */
    public static boolean isKnownCode(String code) {
        // A null result from findByCode is the only thing that makes a code unknown;
        // currentDeviceType maps such a code to REFLEX_2.
        return DeviceModel.Companion.findByCode(code) != null;
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    public static final class Companion {
    }

    /**
     * The branch numbers of CommandQueue's switch over a command's type; 0 for a type that no
     * branch takes.
     */
    public static final class WhenMappings {
        /**
         * Sized from values() when the class loads, so every ordinal is in range; SCREEN_TIME,
         * among others, keeps the default 0.
         */
        public static final int[] commandTypeMap = new int[SyncCommandType.values().length];

        static {
            commandTypeMap[SyncCommandType.STEPS.ordinal()] = 1;
            commandTypeMap[SyncCommandType.HEART_RATE.ordinal()] = 2;
            commandTypeMap[SyncCommandType.HISTORY_AVAILABLE.ordinal()] = 3;
            commandTypeMap[SyncCommandType.TIME.ordinal()] = 4;
            commandTypeMap[SyncCommandType.USER_INFO.ordinal()] = 5;
            commandTypeMap[SyncCommandType.DEVICE_INFO.ordinal()] = 6;
            commandTypeMap[SyncCommandType.BAND_LAYOUT.ordinal()] = 7;
            commandTypeMap[SyncCommandType.AUTO_HEART_RATE.ordinal()] = 8;
            commandTypeMap[SyncCommandType.LIFT_WRIST.ordinal()] = 9;
            commandTypeMap[SyncCommandType.AUTO_SLEEP.ordinal()] = 10;
            commandTypeMap[SyncCommandType.ANTI_LOST.ordinal()] = 11;
            commandTypeMap[SyncCommandType.DND.ordinal()] = 12;
            commandTypeMap[SyncCommandType.SEDENTARY.ordinal()] = 13;
            commandTypeMap[SyncCommandType.UNIT_SYSTEM.ordinal()] = 14;
        }
    }
}
