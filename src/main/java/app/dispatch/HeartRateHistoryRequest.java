/*
 * Collects heart-rate history from the device through a listener and delivers it once two replies
 * have arrived. execute starts the inherited timer, installs rateListener as the sender's health
 * callback, then writes two request packets built from arguments 0 and 4. Each callback turns a
 * day's sample list into a RETHeartRate keyed by sample time and decrements pendingCount. When the
 * count reaches zero, the timer is stopped, the collected list goes to dataCallback as Success,
 * and the request unregisters. onTimeout instead reports failure and unregisters.
 */
package app.dispatch;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import app.bluetooth.MessageSender;
import app.bluetooth.api.Sender;
import app.bluetooth.listener.HeartRateListener;
import app.bluetooth.model.HeartRateInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.logging.Logger2;
import app.packets.PacketFactory;
import app.util.Builders;
import app.util2.CommonUtils;
import titan.commons.CoreHeartRate;
import titan.commons.RETHeartRate;

public final class HeartRateHistoryRequest extends TimedCommand implements DafitCommand {

    public final UUID requestId;
    public final ArrayList<CoreHeartRate> heartRates;
    /**
     * Starts at 2 and drops once per onHeartRateInfo call, including calls with null info. Any two
     * callbacks therefore finish the request.
     */
    public final AtomicInteger pendingCount;
    public final HeartRateListener rateListener;
    public DataCallback<ArrayList<CoreHeartRate>> dataCallback;


    /**
     * Reports false through Builders.emitFlag and unregisters by requestId. Entries already
     * gathered in heartRates are not passed on.
     */
    @Override public void onTimeout() {
        Builders.emitFlag(false,dataCallback);
        final DafitCommunicationManager instance = DafitCommunicationManager.instance;
        Objects.requireNonNull(instance, "Dafit communication manager is not initialized.");
        instance.unregister(getRequestId());
    }
    public HeartRateHistoryRequest(DataCallback<ArrayList<CoreHeartRate>> dataCallback) {
        super(5000L,0);
        Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
        // One response per requested packet
        this.pendingCount = new AtomicInteger(2);
        this.rateListener = new HeartRateListener() {
            @Override
            public void onHeartRateInfo(HeartRateInfo crpHeartRateInfo) {

                if (crpHeartRateInfo != null) {
                    Logger2.log(Builders.newBuilder("DAFIT_HR ").append(new Gson().toJson(crpHeartRateInfo)).toString(), null, 6);
                    // Timestamps are anchored to the start of the day containing timeMillis.
                    // Sample n then lands at midnight plus 5n minutes, so index 12 maps to 01:00.
                    Date date = CommonUtils.startOfDay(new Date(crpHeartRateInfo.timeMillis));
                    Iterable heartRateList = crpHeartRateInfo.heartRateList;
                    Intrinsics.checkNotNullExpressionValue(heartRateList, "crpHeartRateInfo.heartRateList");
                    TreeMap<Long, Integer> treeMap = new TreeMap<>();
                    Calendar instance = CommonUtils.newEnglishCalendar();
                    instance.setTime(CommonUtils.startOfDay(date));
                    Iterator it = heartRateList.iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int i = index + 1;
                        // Guards the int counter against wrapping negative on an oversized list.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        int intValue = ((Number) next).intValue();
                        // Keep only plausible readings; samples are 5 minutes apart
                        if (30 <= intValue && intValue < 221) {
                            treeMap.put(instance.getTimeInMillis(), intValue);
                        }
                        // Calendar field 12 is MINUTE. The clock advances for every sample,
                        // including rejected ones, so later readings keep their own slot.
                        instance.add(12, 5);
                        index = i;
                    }
                    // A day with no reading in 30..220 adds nothing to heartRates.
                    if (!treeMap.isEmpty()) {
                        heartRates.add(new RETHeartRate(date, 0, treeMap));
                    }
                }
                if(pendingCount.decrementAndGet() == 0){
                    // The timer is halted before the result is handed over and the request
                    // unregistered.
                    stop();
                    // Hands over the same list instance that was filled across both callbacks.
                    dataCallback.onResult(new Result.Success<ArrayList<CoreHeartRate>>(heartRates));
                    final DafitCommunicationManager instance2 = DafitCommunicationManager.instance;
                    Objects.requireNonNull(instance2, "Dafit communication manager is not initialized.");
                    instance2.unregister(getRequestId());
                }

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }
        };
        this.dataCallback = dataCallback;
        heartRates = new ArrayList<>();
        requestId = UUID.randomUUID();

    }

    @Override
    public void execute() {
        // The timer is started before any write, so it covers the whole exchange.
        start();
        DafitCommunicationManager manager = DafitCommunicationManager.instance;
        Objects.requireNonNull(manager, "Dafit communication manager is not initialized.");
        Sender sender = manager.getSender();
        if (sender != null) {
            // The listener is installed before the request packets are written, so a reply cannot
            // arrive before it is in place.
            HeartRateListener rateListener = this.rateListener;
            ((MessageSender) sender).state.healthCallback = rateListener;
        }
        DafitCommunicationManager manager1 = DafitCommunicationManager.instance;
        Objects.requireNonNull(manager1, "Dafit communication manager is not initialized.");
        Sender sender1 = manager1.getSender();
        // pendingCount's initial value of 2 matches these two writes. If the sender is null
        // nothing is sent, and only onTimeout can end the request.
        if (sender1 != null) {
            ((MessageSender) sender1).writeBytes(PacketFactory.create((byte) 0));
        }
        DafitCommunicationManager manager2 = DafitCommunicationManager.instance;
        Objects.requireNonNull(manager2, "Dafit communication manager is not initialized.");
        Sender sender2 = manager2.getSender();
        if (sender2 != null) {
            ((MessageSender) sender2).writeBytes(PacketFactory.create((byte) 4));
        }
    }


    /**
     * The same id is passed to unregister on both success and timeout.
     */
    public UUID getRequestId() {
        UUID requestId = this.requestId;
        Intrinsics.checkNotNullExpressionValue(requestId, "uuid");
        return requestId;
    }
}
