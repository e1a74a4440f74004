/*
 * Gathers the sport records that BleHelper returns for each date in dates, converts them to
 * RETMultiSport objects and hands them to a DataCallback as one list. execute registers listener
 * with BleCommandManager under this command's uuid and sends the request packet. listener then
 * counts data events until the expected number has arrived, calls release and runs syncSports,
 * which queries once per date and reports a Success. A type-100 event or a timeout reports false
 * instead. Every ending path calls release and removes the request by uuid.
 */
package ble.command;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;

import ble.command.Callbacks;
import app.core.model.SportType;
import app.dispatch.TimedCommand;
import app.logging.Logger2;
import app.util2.CommonUtils;
import session.ActiveRequest;
import ble.BleHelper;
import ble.CommandCallback;
import ble.PacketBuilder;
import protocol.CommandStatus;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import titan.commons.CoreMultiSport;
import titan.commons.RETMultiSport;

/**
 * Each instance handles one sync, and uuid is its key in BleCommandManager; start and stop are
 * inherited from TimedCommand.
 */
public final class MultiSportSyncCommand extends TimedCommand implements Command {

    /**
     * Random per instance; it keys registerCallback, unregisterCallbacks and removeRequest.
     */
    public final UUID uuid;

    /**
     * Holds the dates that syncSports queries. When it is null the loop is skipped and an empty
     * list is delivered. Nothing in this class assigns it, so it must be set before the sync
     * completes.
     */
    public List<? extends Date> dates;
    /**
     * Holds how many type-88 events are still expected. A type-90 event sets it and each type-88
     * event lowers it by one; syncSports runs when it reaches 0.
     */
    public int pendingCount;

    public final CommandCallback listener;

    public DataCallback<ArrayList<CoreMultiSport>> callback;

    /**
     * checkNotNullExpressionValue throws if uuid is still null, which can only happen before the
     * constructor's last statement has run.
     */
    public final UUID getUuid() {
        final UUID uuid = this.uuid;
        Intrinsics.checkNotNullExpressionValue(uuid, "uuid");
        return uuid;
    }

    /**
     * Builds the result list by calling bleHelper.querySports once per date; each call returns its
     * records directly. It then delivers Success(sports) and removes the request. The listener
     * path calls release before this method, so the listener is already unregistered when the
     * queries start.
     */
    public static final void syncSports(final MultiSportSyncCommand multiSportSyncCommand) {
        List sports = new ArrayList();
        final Iterable<? extends Date> storedDates = multiSportSyncCommand.dates;
        if (storedDates != null) {
            Iterator<? extends Date> iterator = storedDates.iterator();
            while (iterator.hasNext()) {
                Date date = iterator.next();
                final BleCommandManager communicationManager = BleCommandManager.instance;
                // Throws NullPointerException with this message if BleCommandManager.instance is
                // not set; every manager lookup in this file does the same.
                Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");
                BleHelper bleHelper = communicationManager.bleHelper;
                // With no BleHelper the date adds nothing, but the loop carries on and the
                // callback still receives the list.
                if (bleHelper != null) {
                    // The date is formatted with CommonUtils.dateFormat() before it is passed as
                    // the query argument.
                    final ArrayList<CommandStatus> queriedSports = bleHelper.querySports(CommonUtils.dateFormat().format(date));

                    for (CommandStatus sport : queriedSports) {
                        final String startDateTime = sport.startDateTime;
                        Intrinsics.checkNotNullExpressionValue(startDateTime, "sport.startDateTime");
                        String dateInString = startDateTime;
                        Date startedAt = null;
                        try {
                            // Any parse exception is swallowed, so startedAt stays null and the
                            // check below drops the record without an error.
                            startedAt = CommonUtils.newDateFormat("yyyyMMddHHmmss").parse(dateInString);
                        } catch (Exception ex) {}
                        if (startedAt != null) {

                            final int avgHeartRate = sport.heartRate;
                            // Counts the two-character hex samples in bleAllRate, so a
                            // 10-character string gives 5; the result goes in the totalCalories
                            // argument position.
                            final int totalCalories = sport.bleAllRate.length() / 2;
                            final SportType sportType;
                            // Codes 1 to 25 map to named sport types; any other code, including 0
                            // or a negative value, becomes SportType.NONE.
                            switch (sport.sportType) {
                                case 1:
                                    sportType = SportType.OUTDOOR_RUNNING;
                                    break;
                                case 2:
                                    sportType = SportType.CYCLING;
                                    break;
                                case 3:
                                    sportType = SportType.SKIPPING;
                                    break;
                                case 4:
                                    sportType = SportType.SWIMMING;
                                    break;
                                case 5:
                                    sportType = SportType.BADMINTON;
                                    break;
                                case 6:
                                    sportType = SportType.TABLE_TENNIS;
                                    break;
                                case 7:
                                    sportType = SportType.TENNIS;
                                    break;
                                case 8:
                                    sportType = SportType.HIKING;
                                    break;
                                case 9:
                                    sportType = SportType.WALKING;
                                    break;
                                case 10:
                                    sportType = SportType.BASKETBALL;
                                    break;
                                case 11:
                                    sportType = SportType.FOOTBALL;
                                    break;
                                case 12:
                                    sportType = SportType.BASEBALL;
                                    break;
                                case 13:
                                    sportType = SportType.VOLLEYBALL;
                                    break;
                                case 14:
                                    sportType = SportType.CRICKET;
                                    break;
                                case 15:
                                    sportType = SportType.RUGBY;
                                    break;
                                case 16:
                                    sportType = SportType.HOCKEY;
                                    break;
                                case 17:
                                    sportType = SportType.DANCE;
                                    break;
                                case 18:
                                    sportType = SportType.SPINNING;
                                    break;
                                case 19:
                                    sportType = SportType.YOGA;
                                    break;
                                case 20:
                                    sportType = SportType.SIT_UPS;
                                    break;
                                case 21:
                                    sportType = SportType.INDOOR_WALK_RUN;
                                    break;
                                case 22:
                                    sportType = SportType.GYMNASTICS;
                                    break;
                                case 23:
                                    sportType = SportType.BOATING;
                                    break;
                                case 24:
                                    sportType = SportType.JUMPING_JACK;
                                    break;
                                case 25:
                                    sportType = SportType.FREE_TRAINING;
                                    break;
                                default:
                                    sportType = SportType.NONE;
                                    break;
                            }
                            final long id = sport.sportId;
                            final long steps = sport.steps;
                            final long calories = (long) sport.calories;
                            // Distance is scaled by 1000, and the cast to long truncates toward
                            // zero, so 3 becomes 3000.
                            float distanceInMeters = sport.distance * 1000;
                            final long distance = (long) distanceInMeters;
                            // The avgHeartRate field fills maximumHeartRate and maxHeartRate fills
                            // minimumHeartRate; RETMultiSport receives them in that order.
                            final int maximumHeartRate = sport.avgHeartRate;
                            final int minimumHeartRate = sport.maxHeartRate;
                            String bleAllRate = sport.bleAllRate;
                            Intrinsics.checkNotNullExpressionValue(bleAllRate, "sport.bleAllRate");

                            // Keys are sample positions starting at 0, so the TreeMap iterates
                            // samples in recorded order.
                            TreeMap<Integer, Integer> rates = new TreeMap<>();
                            char[] rateHex = bleAllRate.toCharArray();
                            Intrinsics.checkNotNullExpressionValue(rateHex, "this as java.lang.String).toCharArray()");
                            int sampleIndex = 0;

                            // every two hex digits form one sample, keyed by its position
                            final int lastPairStart = ProgressionUtilKt.getProgressionLastElement(0, rateHex.length - 1, 2);
                            // getProgressionLastElement gives the last even index not above length
                            // - 1. A 6-character string gives 4, so pairs at 0, 2 and 4 are read.
                            // An empty string gives -1, so the loop never runs and rates stays
                            // empty.
                            for (int i = 0; i <= lastPairStart; i += 2) {
                                // Each pair is parsed in radix 16, so 0A14 yields {0=10, 1=20}; a
                                // non-hex character makes parseInt throw NumberFormatException.
                                rates.put(sampleIndex, Integer.parseInt("" + rateHex[i] + rateHex[i + 1],
                                        CharsKt.checkRadix(16)));
                                ++sampleIndex;
                            }

                            RETMultiSport multiSport = new RETMultiSport(startedAt, 0, avgHeartRate, totalCalories, 0, sportType, id, steps, calories, distance, maximumHeartRate, minimumHeartRate, 0, 0, 0, rates);
                            sports.add(multiSport);
                        }
                    }
                }
            }
        }

        // Delivered even when nothing was collected. An empty list can come from null dates, a
        // missing BleHelper or records with unparsable start times.
        multiSportSyncCommand.callback.onResult(new CommandResult.Success(sports));
        BleCommandManager communicationManager = BleCommandManager.instance;
        Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");
        // release has already run on this path, so removing the request is the last step of the
        // command.
        communicationManager.removeRequest(multiSportSyncCommand.getUuid());
    }

    @Override
    public final void execute() {
        // The listener is registered before the packet is sent, so replies to that packet can
        // reach it.
        start();

        final BleCommandManager communicationManager = BleCommandManager.instance;
        Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");
        communicationManager.registerCallback(this.getUuid(), this.listener);

        final BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        ActiveRequest sessionHelper = manager.sessionHelper;
        if (sessionHelper != null) {
            // The packet is built by passing 9 to PacketBuilder.build. With a null sessionHelper
            // no request goes out, and the registered listener waits until onTimeout.
            sessionHelper.send(PacketBuilder.forContext(sessionHelper.context).build(9));
        }

    }


    @Override
    public final void onTimeout() {
        // release runs before false is delivered, so the listener is unregistered by the time the
        // callback runs.
        release();
        Callbacks.deliver(false, callback);

        BleCommandManager communicationManager = BleCommandManager.instance;
        Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");
        communicationManager.removeRequest(this.getUuid());
    }

    /**
     * Every ending path uses this: it calls stop and unregisters the listener, but leaves the
     * request in the manager for the caller to remove.
     */
    public final void release() {
        stop();
        BleCommandManager communicationManager = BleCommandManager.instance;
        Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");
        communicationManager.unregisterCallbacks(this.getUuid());
    }

    public MultiSportSyncCommand(DataCallback<ArrayList<CoreMultiSport>> dataCallback) {
        // Passes 40000L and 1 to TimedCommand, where TimeSyncCommand passes 5000L and 1.
        super(40000L, 1);
        Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");

        callback = dataCallback;
        // Only onDataChanged and onStatusChange act; every other callback here does nothing.
        listener = new CommandCallback() {
            @Override
            public void onStarted() {
                // noop
            }

            @Override
            public void onDataResult(boolean success, int status, byte[] data) {
                // noop
            }

            @Override
            public void onWriteStatus(int progress) {
                // noop
            }

            @Override
            public void onTimeout() {

            }

            @Override
            public void onDataChanged(int type, int index, int count, CommandStatus status) {
                MultiSportSyncCommand sportSync;
                // Type 88 lowers pendingCount by one. After a type-90 count of 3, the third
                // type-88 event brings it to 0 and triggers the sync.
                if (type == 88) {
                    sportSync = MultiSportSyncCommand.this;
                    final int remaining = --sportSync.pendingCount;
                    if (remaining != 0) {
                        return;
                    }
                } else if (type != 90) {
                    // Type 100 reports false and tears the command down; any type other than 88,
                    // 90 or 100 is ignored.
                    if (type != 100) {
                        return;
                    }
                    Callbacks.deliver(false, callback);
                    MultiSportSyncCommand.this.release();
                    BleCommandManager communicationManager = BleCommandManager.instance;
                    Objects.requireNonNull(communicationManager, "Communication manager is not initialized.");
                    communicationManager.removeRequest(MultiSportSyncCommand.this.getUuid());
                    return;
                } else {
                    sportSync = MultiSportSyncCommand.this;
                    // Type 90 sets how many type-88 events follow. A count of 0 leaves nothing to
                    // wait for, so the sync runs at once.
                    sportSync.pendingCount = count;
                    if (count != 0) {
                        return;
                    }
                }

                // release runs before syncSports, so the listener is unregistered and no further
                // data events are counted while the per-date queries run.
                sportSync.release();
                syncSports(MultiSportSyncCommand.this);
            }

            @Override
            public void onCompleted() {
                // noop
            }

            @Override
            public void onStatusChange(boolean success, int code) {
                // Status changes are only logged and never end the command.
                Logger2.log("ETMultiSportCommand: " + code, null, 6);
            }

            @Override
            public void onStopped() {
                // noop
            }

            @Override
            public void onPaused() {
                // noop
            }

            @Override
            public void onResumed() {
                // noop
            }
        };
        uuid = UUID.randomUUID();
    }
}
