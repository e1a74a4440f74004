/*
 * Fetches multi-sport training records from a Dafit watch in a request-and-reply loop and hands
 * the collected list to one callback. execute starts the command's timer, installs the listener in
 * the transport's sender state and writes an opening -78 request. The listener's onHeartRateList
 * builds the pendingIndexes queue from a list reply. Each onSportResult reply turns one record
 * into a DaFitMultiSport and calls sendNextIndex to ask for the next queued position. Both
 * callbacks share the pendingIndexes queue and the sports list. Every ending, whether the queue
 * empties or the timer expires, unregisters the command's uuid from the communication manager.
 */
package app.dispatch;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;

import titan.commons.CoreMultiSport;
import titan.commons.DaFitMultiSport;

import app.bluetooth.MessageSender;
import app.core.model.SportType;
import app.logging.Logger2;
import app.response.ParcelUtils;
import app.util.Builders;
import kotlin.jvm.internal.Intrinsics;
import app.transport.Transport;
import app.device.HeartRateSample;
import app.device.SportResult;
import app.callbacks.SportResultListener;
import kotlin.collections.CollectionsKt;

/**
 * Nothing resets sports or pendingIndexes, so running execute a second time on the same instance
 * would add to the earlier results and queue.
 */
public final class DafitMultiSportCommand extends TimedCommand implements DafitCommand {
    /**
     * Holds list positions from the heart-rate list reply whose sample value exceeds 9000000. They
     * are consumed from the front, so records are requested in the order they appeared in that
     * reply.
     */
    public final ArrayList<Integer> pendingIndexes;
    /**
     * Receives either Success with the collected sports once the queue is empty, or what
     * Builders.emitFlag(false, ...) produces from onTimeout.
     */
    public DataCallback<ArrayList<CoreMultiSport>> resultCallback;
    /**
     * execute installs this as the sender state's sleepDataCallback, and both of its methods drive
     * the fetch loop.
     */
    public final SportResultListener listener;
    /**
     * Grows by one entry for each onSportResult reply whose status is not 9000000, and is
     * delivered as a whole at the end.
     */
    public final ArrayList<CoreMultiSport> sports;
    /**
     * Chooses the type-code table in onSportResult. It starts as an empty string, which matches no
     * product case, so every record is typed NONE until this is set to one of the listed product
     * names.
     */
    public String product;
    /**
     * Random per instance and set once in the constructor. It is the key passed to unregister on
     * every completion path.
     */
    public final UUID uuid;

    /**
     * Advances the fetch loop by one step. With indexes left it requests the front one; otherwise
     * it finishes the command in the same way as the listener's empty-queue branches. Both
     * listener callbacks call it after handling their own reply.
     */
    public static final void sendNextIndex(DafitMultiSportCommand command) {
        if (!command.pendingIndexes.isEmpty()) {
            // Request the next pending training record from the watch
            Object remove = command.pendingIndexes.remove(0);
            // The index is removed before the transport is checked, so with no transport it is
            // consumed and no request is sent.
            Intrinsics.checkNotNullExpressionValue(remove, "trainingIndex.removeAt(0)");
            int intValue = ((Number) remove).intValue();
            DafitCommunicationManager dafitCommunicationManager = DafitCommunicationManager.instance;
            // requireNonNull throws NullPointerException with this message when the manager
            // singleton is not set.
            Objects.requireNonNull(dafitCommunicationManager, "Dafit communication manager is not initialized.");

            Transport transport = dafitCommunicationManager.getTransport();
            if (transport != null) {
                MessageSender sender = (MessageSender)transport;
                // The payload is byte 2 followed by the index cast to a byte, so only the index's
                // low 8 bits are sent. For example, index 3 gives {2, 3} and index 300 gives {2,
                // 44}.
                byte[] data = {2, (byte)intValue};
                // This uses the same -78 command code as the opening request in execute, which
                // sends the payload {0} instead.
                byte[] packet = ParcelUtils.buildPacket(-78, data);
                sender.writeBytes(packet);
            }
            return;
        }
        // Queue empty — stop timer and deliver
        command.stop();
        DataCallback<ArrayList<CoreMultiSport>> resultCallback = command.resultCallback;

        resultCallback.deliver(new Result.Success<>(command.sports));
        DafitCommunicationManager dafitCommunicationManager = DafitCommunicationManager.instance;
        Objects.requireNonNull(dafitCommunicationManager, "Dafit communication manager is not initialized.");

        // Unregistering by uuid ends the command; the sports and queue contents are left as they
        // are.
        dafitCommunicationManager.unregister(command.getUuid());
    }

    /**
     * Every completion path uses this getter to unregister. The null check cannot fail because the
     * constructor always assigns a random UUID.
     */
    public final UUID getUuid() {
        UUID uuid = this.uuid;
        Intrinsics.checkNotNullExpressionValue(uuid, "uuid");
        return uuid;
    }

    @Override
    public final void onTimeout() {
        Builders.emitFlag(false, resultCallback);
        DafitCommunicationManager dafitCommunicationManager = DafitCommunicationManager.instance;
        Objects.requireNonNull(dafitCommunicationManager, "Dafit communication manager is not initialized.");

        dafitCommunicationManager.unregister(getUuid());

    }

    @Override
    public final void execute() {
        // The timer starts before anything is sent, so it also covers a watch that never answers
        // the first request.
        start();

        DafitCommunicationManager dafitCommunicationManager = DafitCommunicationManager.instance;
        Objects.requireNonNull(dafitCommunicationManager, "Dafit communication manager is not initialized.");

        Transport transport = dafitCommunicationManager.getTransport();
        if (transport != null) {
            MessageSender sender = (MessageSender)transport;
            // The listener is installed before the request below is written, so the first reply
            // already has a receiver.
            sender.state.sleepDataCallback = listener;
        }
        // The manager and transport are looked up again. With no transport, no listener is
        // installed and no request is sent, and only the timer can end the command.
        dafitCommunicationManager = DafitCommunicationManager.instance;
        Objects.requireNonNull(dafitCommunicationManager, "Dafit communication manager is not initialized.");

        transport = dafitCommunicationManager.getTransport();
        if (transport != null) {
            // The opening request uses payload {0}, whereas sendNextIndex later sends {2, index}
            // under the same command code.
            byte[] data = {0};
            byte[] packet = ParcelUtils.buildPacket(-78, data);
            ((MessageSender)transport).writeBytes(packet);
        }
    }

    /**
     * Only the callback is required. product stays empty and has to be assigned before replies
     * arrive for sport types to resolve to anything but NONE.
     */
    public DafitMultiSportCommand(DataCallback<ArrayList<CoreMultiSport>> dataCallback) {
        super(20000L, 0);
        Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
        resultCallback = dataCallback;
        sports = new ArrayList<>();
        pendingIndexes = new ArrayList<>();
        product = "";
        // Each reply either finishes the command or calls sendNextIndex, so requests go out one at
        // a time, each one after the previous reply.
        listener = new SportResultListener() {
            @Override
            public final void onSportResult(SportResult result) {
                // The whole result is logged as JSON before the status check, so skipped results
                // appear in the log too.
                Logger2.log("DAFIT_MULTISPORT =" + new Gson().toJson(result), null, 6);
                // A result whose status equals 9000000 adds no record but still advances the queue
                // below.
                if (result.status != 9000000L) {
                    ArrayList hrList = new ArrayList();
                    // hrList keeps the raw rates, which feed rateCount and the first-rate field.
                    // slotData holds the filtered copy.
                    hrList.addAll(result.heartRates);
                    Iterable iterable = result.heartRates;
                    Intrinsics.checkNotNullExpressionValue(iterable, "result.hrList");
                    // Keys are the sample positions 0, 1, 2, and so on, so iterating the TreeMap
                    // follows arrival order.
                    TreeMap<Integer, Integer> slotData = new TreeMap<>();
                    int counter = 0;
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int slotIndex = counter + 1;
                        // Throws if the position counter has wrapped past the int range into
                        // negative values.
                        if (counter < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        int rate = ((Number)next).intValue();
                        // Heart rates outside 30..220 are stored as zero
                        boolean validRate = 30 <= rate && rate < 221;
                        // For example, the rates [72, 25, 80] give the map {0=72, 1=0, 2=80}.
                        slotData.put(counter, validRate ? rate : 0);
                        counter = slotIndex;
                    }

                    ArrayList<CoreMultiSport> sportsList = sports;
                    long timestamp = result.startTime;
                    // Date(long) reads startTime as milliseconds since the epoch.
                    Date entryTime = new Date(timestamp);
                    int rateCount = hrList.size();
                    SportType.SportTypeFactory companion = SportType.Companion;
                    int typeCode = result.type;
                    String product = DafitMultiSportCommand.this.product;

                    SportType sportType;
                    Objects.requireNonNull(companion);
                    Intrinsics.checkNotNullParameter(product, "product");
                    // There are two tables chosen by product name. Every inner case breaks out of
                    // resolveType, so the first group never falls through into the second. An
                    // unknown product or type code gives NONE.
                    resolveType: {
                        switch (product) {
                            case "REFLEX_PLAY":
                            case "TITAN_SMART_TALK":
                            case "REFLEX_PLAY_PLUS":
                                // This table serves REFLEX_PLAY, TITAN_SMART_TALK and
                                // REFLEX_PLAY_PLUS, and covers codes 0 to 28 except 7.
                                switch (typeCode) {
                                    case 0:
                                        sportType = SportType.OUTDOOR_WALK;
                                        break resolveType;
                                    case 1:
                                        sportType = SportType.OUTDOOR_RUNNING;
                                        break resolveType;
                                    case 2:
                                        sportType = SportType.OUTDOOR_CYCLING;
                                        break resolveType;
                                    case 3:
                                        sportType = SportType.SKIPPING;
                                        break resolveType;
                                    case 4:
                                        sportType = SportType.BADMINTON;
                                        break resolveType;
                                    case 5:
                                        sportType = SportType.BASKETBALL;
                                        break resolveType;
                                    case 6:
                                        sportType = SportType.FOOTBALL;
                                        break resolveType;
                                    case 8:
                                        sportType = SportType.MOUNTAIN_CLIMBING;
                                        break resolveType;
                                    case 9:
                                        sportType = SportType.TENNIS;
                                        break resolveType;
                                    case 10:
                                        sportType = SportType.RUGBY;
                                        break resolveType;
                                    case 11:
                                        sportType = SportType.GOLF;
                                        break resolveType;
                                    case 12:
                                        sportType = SportType.YOGA;
                                        break resolveType;
                                    case 13:
                                        sportType = SportType.WORKOUT;
                                        break resolveType;
                                    case 14:
                                        sportType = SportType.DANCE;
                                        break resolveType;
                                    case 15:
                                        sportType = SportType.BASEBALL;
                                        break resolveType;
                                    case 16:
                                        sportType = SportType.ELLIPTICAL_MACHINE;
                                        break resolveType;
                                    case 17:
                                        // Codes 17 and 18 depend on the product within this group.
                                        // For example, 17 is INDOOR_CYCLING for TITAN_SMART_TALK
                                        // and SPINNING for the other two products.
                                        sportType = Intrinsics.areEqual(product, "TITAN_SMART_TALK") ? SportType.INDOOR_CYCLING : SportType.SPINNING;
                                        break resolveType;
                                    case 18:
                                        sportType = Intrinsics.areEqual(product, "TITAN_SMART_TALK") ? SportType.FITNESS : SportType.FREE_TRAINING;
                                        break resolveType;
                                    case 19:
                                        sportType = SportType.ROWING_MACHINE;
                                        break resolveType;
                                    // Code 20 is HIIT here but TRAILRUN in the second table, where
                                    // HIIT is code 78.
                                    case 20:
                                        sportType = SportType.HIIT;
                                        break resolveType;
                                    case 21:
                                        sportType = SportType.SKIING;
                                        break resolveType;
                                    case 22:
                                        sportType = SportType.BOWLING;
                                        break resolveType;
                                    case 23:
                                        sportType = SportType.DUMBBELL;
                                        break resolveType;
                                    case 24:
                                        sportType = SportType.SIT_UPS;
                                        break resolveType;
                                    case 25:
                                        sportType = SportType.HIKING;
                                        break resolveType;
                                    case 26:
                                        sportType = SportType.INDOOR_WALK;
                                        break resolveType;
                                    case 27:
                                        sportType = SportType.INDOOR_RUNNING;
                                        break resolveType;
                                    case 28:
                                        sportType = SportType.CRICKET;
                                        break resolveType;
                                    default:
                                        sportType = SportType.NONE;
                                        break resolveType;
                                }
                            case "REFLEX_VIBE":
                            case "REFLEX_VOX2":
                            case "REFLEX_HELLO":
                                // This table serves REFLEX_VIBE, REFLEX_VOX2 and REFLEX_HELLO. It
                                // reuses most of codes 0 to 28, but has no 7 or 19 and fixes 17
                                // and 18 to SPINNING and FREE_TRAINING. It then adds sparse codes
                                // from 35 to 126.
                                switch (typeCode) {
                                    case 0:
                                        sportType = SportType.OUTDOOR_WALK;
                                        break resolveType;
                                    case 1:
                                        sportType = SportType.OUTDOOR_RUNNING;
                                        break resolveType;
                                    case 2:
                                        sportType = SportType.OUTDOOR_CYCLING;
                                        break resolveType;
                                    case 3:
                                        sportType = SportType.SKIPPING;
                                        break resolveType;
                                    case 4:
                                        sportType = SportType.BADMINTON;
                                        break resolveType;
                                    case 5:
                                        sportType = SportType.BASKETBALL;
                                        break resolveType;
                                    case 6:
                                        sportType = SportType.FOOTBALL;
                                        break resolveType;
                                    case 8:
                                        sportType = SportType.MOUNTAIN_CLIMBING;
                                        break resolveType;
                                    case 9:
                                        sportType = SportType.TENNIS;
                                        break resolveType;
                                    case 10:
                                        sportType = SportType.RUGBY;
                                        break resolveType;
                                    case 11:
                                        sportType = SportType.GOLF;
                                        break resolveType;
                                    case 12:
                                        sportType = SportType.YOGA;
                                        break resolveType;
                                    case 13:
                                        sportType = SportType.WORKOUT;
                                        break resolveType;
                                    case 14:
                                        sportType = SportType.DANCE;
                                        break resolveType;
                                    case 15:
                                        sportType = SportType.BASEBALL;
                                        break resolveType;
                                    case 16:
                                        sportType = SportType.ELLIPTICAL_MACHINE;
                                        break resolveType;
                                    case 17:
                                        sportType = SportType.SPINNING;
                                        break resolveType;
                                    case 18:
                                        sportType = SportType.FREE_TRAINING;
                                        break resolveType;
                                    case 20:
                                        sportType = SportType.TRAILRUN;
                                        break resolveType;
                                    case 21:
                                        sportType = SportType.SKIING;
                                        break resolveType;
                                    case 22:
                                        sportType = SportType.BOWLING;
                                        break resolveType;
                                    case 23:
                                        sportType = SportType.DUMBBELL;
                                        break resolveType;
                                    case 24:
                                        sportType = SportType.SIT_UPS;
                                        break resolveType;
                                    case 25:
                                        sportType = SportType.HIKING;
                                        break resolveType;
                                    case 26:
                                        sportType = SportType.INDOOR_WALK;
                                        break resolveType;
                                    case 27:
                                        sportType = SportType.INDOOR_RUNNING;
                                        break resolveType;
                                    case 28:
                                        sportType = SportType.CRICKET;
                                        break resolveType;
                                    case 35:
                                        sportType = SportType.SAILING;
                                        break resolveType;
                                    case 36:
                                        sportType = SportType.WATER_POLO;
                                        break resolveType;
                                    case 37:
                                        sportType = SportType.OTHER_WATER_SPORTS;
                                        break resolveType;
                                    case 38:
                                        sportType = SportType.PADDLE_BOARDING;
                                        break resolveType;
                                    case 39:
                                        sportType = SportType.WATER_SKIING;
                                        break resolveType;
                                    case 40:
                                        sportType = SportType.KAYAKING;
                                        break resolveType;
                                    case 41:
                                        sportType = SportType.RAFTING;
                                        break resolveType;
                                    // ROWING_MACHINE is code 42 in this table but code 19 in the
                                    // first.
                                    case 42:
                                        sportType = SportType.ROWING_MACHINE;
                                        break resolveType;
                                    case 43:
                                        sportType = SportType.POWER_BOATING;
                                        break resolveType;
                                    case 48:
                                        sportType = SportType.KITE_SURFING;
                                        break resolveType;
                                    case 50:
                                        sportType = SportType.ROCK_CLIMBING;
                                        break resolveType;
                                    case 51:
                                        sportType = SportType.SKATE_BOARDING;
                                        break resolveType;
                                    case 52:
                                        sportType = SportType.ROLLER_SKATING;
                                        break resolveType;
                                    case 53:
                                        sportType = SportType.PARKOUR;
                                        break resolveType;
                                    case 54:
                                        sportType = SportType.ATV;
                                        break resolveType;
                                    case 55:
                                        sportType = SportType.PARASAILING;
                                        break resolveType;
                                    case 78:
                                        sportType = SportType.HIIT;
                                        break resolveType;
                                    case 80:
                                        sportType = SportType.SQUARE_DANCE;
                                        break resolveType;
                                    case 81:
                                        sportType = SportType.BELLY_DANCE;
                                        break resolveType;
                                    case 82:
                                        sportType = SportType.BALLET;
                                        break resolveType;
                                    case 88:
                                        sportType = SportType.BOXING;
                                        break resolveType;
                                    case 89:
                                        sportType = SportType.WRESTLING;
                                        break resolveType;
                                    case 99:
                                        sportType = SportType.VOLLEYBALL;
                                        break resolveType;
                                    case 100:
                                        sportType = SportType.SOFTBALL;
                                        break resolveType;
                                    case 101:
                                        sportType = SportType.HOCKEY;
                                        break resolveType;
                                    case 102:
                                        sportType = SportType.TABLE_TENNIS;
                                        break resolveType;
                                    case 110:
                                        sportType = SportType.ICE_SKATING;
                                        break resolveType;
                                    case 111:
                                        sportType = SportType.CURLING;
                                        break resolveType;
                                    case 117:
                                        sportType = SportType.ARCHERY;
                                        break resolveType;
                                    case 118:
                                        sportType = SportType.DARTS;
                                        break resolveType;
                                    case 119:
                                        sportType = SportType.TUG_OF_WAR;
                                        break resolveType;
                                    case 120:
                                        sportType = SportType.HULA_HOOP;
                                        break resolveType;
                                    case 125:
                                        sportType = SportType.EQUESTRIAN_SPORTS;
                                        break resolveType;
                                    case 126:
                                        sportType = SportType.ATHLETICS;
                                        break resolveType;
                                    default:
                                        sportType = SportType.NONE;
                                        break resolveType;
                                }
                            // This branch handles any other product string, including the initial
                            // empty one.
                            default:
                                sportType = SportType.NONE;
                        }
                    }

                    long distance = result.distance;
                    long duration = result.duration;
                    int steps = result.steps;
                    long calories = result.calories;

                    // The average is taken over slotData, so zeroed out-of-range rates pull it
                    // down.
                    Collection<Integer> values = slotData.values();
                    Intrinsics.checkNotNullExpressionValue(values, "slotData.values");
                    // For example, {72, 0, 80} averages 50.67, and the int cast truncates that to
                    // 50. An empty list averages to NaN, which the cast turns into 0.
                    int avgHeartRate = (int) CollectionsKt.averageOfInt(CollectionsKt.toList(values));
                    // This is the first raw rate, not the filtered one. [72, 25, 80] gives 72,
                    // [25, 80] gives 25, and an empty list gives 0.
                    Integer firstInt = (Integer) CollectionsKt.firstOrNull(hrList);
                    int heartRate = firstInt != null ? (int)firstInt : 0;
                    // rateCount counts the raw samples, so it always equals the size of slotData.
                    // steps is widened to long for the constructor.
                    CoreMultiSport dafitSport = new DaFitMultiSport(entryTime, 10, rateCount, sportType, (long) steps, duration, calories, distance, avgHeartRate, heartRate, slotData);

                    sportsList.add(dafitSport);
                }
                // This finish is repeated in onHeartRateList and in sendNextIndex's empty branch,
                // so any change to completion has to be made in all three places.
                if (pendingIndexes.isEmpty()) {
                    stop();
                    DataCallback<ArrayList<CoreMultiSport>> resultCallback = DafitMultiSportCommand.this.resultCallback;

                    resultCallback.deliver(new Result.Success<>(sports));
                    DafitCommunicationManager manager = DafitCommunicationManager.instance;
                    Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
                    manager.unregister(DafitMultiSportCommand.this.getUuid());
                } else {
                    sendNextIndex(DafitMultiSportCommand.this);
                }
            }

            @Override
            public final void onHeartRateList(List<HeartRateSample> heartRateList) {
                if (heartRateList != null) {
                    int index = 0;
                    for (HeartRateSample hrSample : heartRateList) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // Only the sample's position is queued, not its value. For example, the
                        // values [9000001, 500, 9500000] queue positions 0 and 2.
                        if (hrSample.value > 9000000L) {
                            pendingIndexes.add(index);
                        }
                        index = nextIndex;
                    }
                }
                // With nothing queued, sports is delivered as collected so far, which is empty on
                // a first run.
                if (pendingIndexes.isEmpty()) {
                    stop();
                    // Nothing left to fetch — deliver the collected sports
                    DataCallback<ArrayList<CoreMultiSport>> dataCallback = DafitMultiSportCommand.this.resultCallback;
                    dataCallback.deliver(new Result.Success<>(sports));
                    DafitCommunicationManager manager = DafitCommunicationManager.instance;
                    Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
                    manager.unregister(DafitMultiSportCommand.this.getUuid());
                } else {
                    // Starts the per-record request loop, and each onSportResult reply continues
                    // it.
                    sendNextIndex(DafitMultiSportCommand.this);
                }
            }
        };
        UUID uuid = UUID.randomUUID();
        this.uuid = uuid;
    }
}
