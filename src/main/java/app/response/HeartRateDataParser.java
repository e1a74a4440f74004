/*
 * Reassembles a multi-packet heart-rate reply into a HeartRateModel and reports the outcome
 * through the listener. parsePacket is called once per received packet. The first packet is
 * checked against a three-byte header; it then ends the exchange, is buffered as packet 1, or is
 * reported as a failure. Later packets are buffered under increasing numbers until an end-marker
 * packet arrives. At that point the packets are merged with packet 1's date header stripped, and
 * each remaining byte becomes one slot value. The counter and packet map are instance state kept
 * across calls.
 */
package app.response;

import caldabex.reflex.callbacks.TextUtils2;
import kotlin.jvm.internal.Intrinsics;
import app.core.model.HeartRateModel;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import titan.commons.CoreHeartRate;

public final class HeartRateDataParser implements KeyedCommand {
    /**
     * Optional; every report in this class is skipped when it is null.
     */
    public ResultListener<CoreHeartRate> listener;

    /**
     * Number of packets buffered so far, which is also the key of the most recent one; zero or
     * less means the next packet is treated as the first.
     */
    public int expectedPackets;

    /**
     * A new random UUID per instance; ByteArrayCharacteristicProvider copies it into the
     * TaskPackage it builds.
     */
    public final UUID key = UUID.randomUUID();

    /**
     * Packets keyed from 1 upward in arrival order; key 1 is the first packet and carries the date
     * header.
     */
    public HashMap<Integer, byte[]> bufferedPackets = new HashMap<>();

    public final ResultCode parsePacket(byte[] data) {
        if (this.expectedPackets <= 0) {
            // An empty array passes this check and later ends in the length failure; arrays of 1
            // or 2 bytes are checked on byte 0 alone.
            if ((data.length != 0 && data[0] != -34) || (data.length > 2 && (data[1] != 2 || data[2] != 16))) {
                return ResultCode.INCOMPATIBLE;
            }
            // A first packet whose fourth byte is 6 finishes the exchange with a true status and
            // no data.
            if (data.length > 3 && (data[3] & 255) == 6) {
                ResultListener<CoreHeartRate> resultListener = this.listener;
                if (resultListener != null) {
                    resultListener.onResult(new Result.Status2<>(true, null));
                }
                return ResultCode.COMPLETED;
            }
            // Only a first packet of at least 20 bytes starts a transfer, because bytes 4 to 9 are
            // read from it later; shorter ones are reported as failures.
            if (data.length >= 20) {
                int i10 = this.expectedPackets + 1;
                this.expectedPackets = i10;
                this.bufferedPackets.put(i10, data);
                return ResultCode.INCOMPLETE;
            }
            ResultListener<CoreHeartRate> resultListener2 = this.listener;
            if (resultListener2 != null) {
                resultListener2.onResult(new Result.Status2<>(false, null));
            }
            return ResultCode.INVALID_DATA_LENGTH;
        }
        // A later packet under 4 bytes is reported as a failure, and the counter and buffer are
        // left as they are.
        if (data.length < 4) {
            ResultListener<CoreHeartRate> resultListener3 = this.listener;
            if (resultListener3 != null) {
                resultListener3.onResult(new Result.Status2<>(false, null));
            }
            return ResultCode.INVALID_DATA_LENGTH;
        }
        // Anything but the end marker is another data packet
        if (data[0] != -34 || data[1] != 2 || data[2] != 16 || data[3] != -19) {
            int i11 = this.expectedPackets + 1;
            this.expectedPackets = i11;
            this.bufferedPackets.put(i11, data);
            return ResultCode.INCOMPLETE;
        }
        for (Map.Entry<Integer, byte[]> entry : this.bufferedPackets.entrySet()) {
            if (entry.getKey() > 1) {
                int length = entry.getValue().length;
            }
        }
        byte[] mergedData = new byte[0];
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        byte[] firstPacket = this.bufferedPackets.get(1);
        HeartRateModel heartRateModel = null;
        // No model is built when packet 1 is missing or the short read from bytes 9 and 8 is not
        // positive; failure is then reported below, though the call still returns COMPLETED.
        if (firstPacket != null && CommonUtils.bytesToShort(new byte[]{firstPacket[9], firstPacket[8]}, true) > 0) {
            for (Map.Entry<Integer, byte[]> entry : this.bufferedPackets.entrySet()) {
                if (entry.getKey() == 1) {
                    // The first packet carries the date and a 10-byte header
                    calendar.set(CommonUtils.bytesToShort(new byte[]{entry.getValue()[4], entry.getValue()[5]}, false), (entry.getValue()[6] & 255) - 1, entry.getValue()[7] & 255);
                    // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the
                    // model's date is midnight of the reported day; the month byte is reduced by 1
                    // because Calendar months start at 0.
                    calendar.set(11, 0);
                    calendar.set(12, 0);
                    calendar.set(13, 0);
                    calendar.set(14, 0);
                    // A 20-byte first packet adds only its last 10 bytes, and every later packet
                    // is added whole; for example, one 20-byte follow-up gives 30 merged bytes.
                    mergedData = CommonUtils.concatBytes(mergedData, CommonUtils.copyOfRange(entry.getValue(), 10, entry.getValue().length));
                } else {
                    mergedData = CommonUtils.concatBytes(mergedData, CommonUtils.copyOfRange(entry.getValue(), 0, entry.getValue().length));
                }
            }
            TreeMap<Integer, Integer> intervals = new TreeMap<>();
            byte[] bArr = mergedData;
            int count = bArr.length;
            int slot = 0;
            for (int i14 = 0; i14 < count; i14++) {
                // Each merged byte becomes the unsigned value of the slot at its index; only slots
                // 0 to 287 are stored, so bytes past the 288th are dropped.
                if (slot <= 287) {
                    intervals.put(slot, bArr[i14] & 255);
                }
                slot++;
            }
            Date date = calendar.getTime();
            Intrinsics.checkNotNullExpressionValue(date, "cal.time");
            heartRateModel = new HeartRateModel(date, intervals);
        }
        if (heartRateModel != null) {
            ResultListener<CoreHeartRate> resultListener4 = this.listener;
            if (resultListener4 != null) {
                resultListener4.onResult(new Result.Success<>(heartRateModel));
            }
        } else {
            ResultListener<CoreHeartRate> resultListener5 = this.listener;
            if (resultListener5 != null) {
                resultListener5.onResult(new Result.Status2<>(false, null));
            }
        }
        // COMPLETED is returned after the end marker whether success or failure was reported.
        return ResultCode.COMPLETED;
    }

    @Override // app.watch.KeyedCommand
    public final void execute() {
        ResultListener<CoreHeartRate> resultListener = this.listener;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }

    @Override // app.watch.KeyedCommand
    public final UUID getKey() {
        return this.key;
    }
}
