/*
 * Rebuilds a sport record that arrives one packet at a time through parsePacket, and reports it to
 * the listener. The first packet of a transfer must start with 2, 0xFF. That packet and each one
 * after it are stored under a 1-based index until a packet starting with 0x81 arrives. Packets 2
 * and 3 are then read as a 20-byte header and summary, and the packets after them as sample data.
 * The resulting DayData, or a failure status, goes to callback, and the counter returns to 0 so
 * that the next call starts a new transfer.
 */
package app.ble;

import kotlin.collections.ArraysKt;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import titan.commons.CoreMultiSport;
import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.DayData;
import app.core.model.SportType;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;

public final class MultiSportParser implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    /**
     * The number of packets stored for the transfer in progress; 0 means the next packet is
     * treated as the first of a new transfer.
     */
    public int packetCount;
    /**
     * Stored packets keyed by arrival index starting at 1, so iteration follows arrival order. The
     * map is emptied only when a new transfer begins, not after one completes.
     */
    public TreeMap<Integer, byte[]> packets = new TreeMap<>();
    public ResultListener<CoreMultiSport> callback;

    @Override
    public final UUID getKey() {
        return this.key;
    }

    /**
     * Returns INCOMPLETE while more packets are expected and COMPLETED once a result has been
     * posted. INCOMPATIBLE and INVALID_DATA_LENGTH are returned only for the first packet of a
     * transfer.
     */
    public final ResultCode parsePacket(byte[] packet) {
        int count = this.packetCount;
        if (count > 0) {
            // 0x81 marks the final packet; the collected packets are parsed now
            if (packet[0] == -127) {
                // The final packet is stored too, so when at least three packets came before it,
                // its bytes after the first also join the sample data.
                packets.put(this.packetCount = count + 1, packet);
                // The counter is reset before decoding, so the next call starts a new transfer
                // whatever the outcome.
                this.packetCount = 0;
                byte[] header = packets.get(2);
                byte[] summary = packets.get(3);
                DayData record;
                // Header and summary must each be exactly 20 bytes. Otherwise, as when no sample
                // bytes follow, the listener gets Status2(false, null).
                if (header != null && header.length == 20 && summary != null && summary.length == 20) {
                    // packets after the third carry sample data behind a one-byte prefix
                    byte[] payload = new byte[0];
                    for (Map.Entry<Integer, byte[]> entry : packets.entrySet()) {
                        int packetIndex = entry.getKey();
                        byte[] value = entry.getValue();
                        if (packetIndex > 3) {
                            payload = CommonUtils.concatBytes(payload, CommonUtils.copyOfRange(value, 1, value.length));
                        }
                    }
                    // When no bytes remain after the one-byte prefixes are stripped, no record is
                    // built.
                    if (payload.length != 0) {
                        // input is assembled exactly as payload was, and it is the buffer that is
                        // split below.
                        byte[] input = new byte[0];
                        for (Map.Entry<Integer, byte[]> entry : packets.entrySet()) {
                            int packetIndex = entry.getKey();
                            byte[] value = entry.getValue();
                            if (packetIndex > 3) {
                                input = CommonUtils.concatBytes(input, CommonUtils.copyOfRange(value, 1, value.length));
                            }
                        }
                        TreeMap<Integer, Integer> byteSamples = new TreeMap<>();
                        TreeMap<Integer, Integer> firstWordSamples = new TreeMap<>();
                        TreeMap<Integer, Integer> secondWordSamples = new TreeMap<>();
                        TreeMap<Integer, Integer> thirdWordSamples = new TreeMap<>();
                        byte[] byteData = new byte[0];
                        byte[] wordData = new byte[0];
                        int segmentStart = 0;
                        for (int i = 0; i < input.length; i++) {
                            int next = i + 1;
                            // a 0xFA byte is followed by a group of six bytes
                            if (next != input.length && (250 == (input[i] & 0xff) || 250 == (input[next] & 0xff))) {
                                // When this byte or the next is 0xFA, the bytes from segmentStart
                                // up to and including this one go to byteData. The two bytes at
                                // next and next + 1 are dropped, and the six after them go to
                                // wordData. For input 10, 20, 0xFA, 5, six group bytes, 30, 40: at
                                // i = 1, byteData gets 10 and 20, the 0xFA and the 5 are dropped,
                                // the six bytes go to wordData, and 30, 40 are added after the
                                // loop.
                                byteData = CommonUtils.concatBytes(byteData, ArraysKt.copyOfRange(input, segmentStart, next));
                                // Both ends are capped at input.length, so a group cut off by the
                                // end of input is shorter than six bytes.
                                next = Math.min(next + 2, input.length);
                                segmentStart = Math.min(next + 6, input.length);
                                byte[] group = Arrays.copyOfRange(input, next, segmentStart);
                                wordData = CommonUtils.concatBytes(wordData, group);
                                i = segmentStart;
                            }
                        }
                        // The bytes after the last group, or the whole input if no 0xFA was found,
                        // are kept as single-byte samples.
                        if (segmentStart < input.length) {
                            byteData = CommonUtils.concatBytes(byteData, ArraysKt.copyOfRange(input, segmentStart, input.length));
                        }
                        int length = byteData.length;
                        for (int j = 0; j < length; j++) {
                            // Byte samples are stored unsigned, 0 to 255, under their position in
                            // byteData.
                            byteSamples.put(j, byteData[j] & 0xff);
                        }
                        int lastStart = wordData.length - 6;
                        int sampleIndex = 0;
                        // The Kotlin progression helper gives the last offset in 0, 6, 12, ...
                        // that does not pass lastStart. With 14 bytes, lastStart is 8 and the loop
                        // reads offsets 0 and 6, ignoring the two trailing bytes. With fewer than
                        // 6 bytes the result is negative and no word sample is made.
                        int lastOffset = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, lastStart, 6);
                        if (lastOffset >= 0) {
                            int offset = 0;
                            while (true) {
                                int nextIndex = sampleIndex + 1;
                                // Each 6-byte group yields one sample index with three 16-bit
                                // values, taken from bytes 0-1, 2-3 and 4-5 of the group.
                                firstWordSamples.put(sampleIndex, CommonUtils.bytesToShort(new byte[]{wordData[offset], wordData[offset + 1]}, true));
                                secondWordSamples.put(sampleIndex, CommonUtils.bytesToShort(new byte[]{wordData[offset + 2], wordData[offset + 3]}, true));
                                thirdWordSamples.put(sampleIndex, CommonUtils.bytesToShort(new byte[]{wordData[offset + 4], wordData[offset + 5]}, true));
                                if (offset == lastOffset) {
                                    break;
                                }
                                offset += 6;
                                sampleIndex = nextIndex;
                            }
                        }
                        // Header layout: byte 0 is the code, 1 the sport type, 2 a flag, 3 to 8
                        // the start time, 9 to 11 the duration, 12 to 17 the end time, and 18 and
                        // 19 part of firstTotal.
                        int headerCode = CommonUtils.bytesToShort(new byte[]{header[0]}, true);
                        SportType sportType;
                        // Codes 1 to 12 map to sport types; any other value, including 0, gives
                        // NONE.
                        switch (header[1] & 0xff) {
                            case 1:
                                sportType = SportType.OUTDOOR_WALK;
                                break;
                            case 2:
                                sportType = SportType.OUTDOOR_RUNNING;
                                break;
                            case 3:
                                sportType = SportType.OUTDOOR_CYCLING;
                                break;
                            case 4:
                                sportType = SportType.INDOOR_WALK;
                                break;
                            case 5:
                                sportType = SportType.INDOOR_RUNNING;
                                break;
                            case 6:
                                sportType = SportType.HIIT;
                                break;
                            case 7:
                                sportType = SportType.YOGA;
                                break;
                            case 8:
                                sportType = SportType.ELLIPTICAL_MACHINE;
                                break;
                            case 9:
                                sportType = SportType.SPINNING;
                                break;
                            case 10:
                                sportType = SportType.HIKING;
                                break;
                            case 11:
                                sportType = SportType.ROWING_MACHINE;
                                break;
                            case 12:
                                sportType = SportType.OTHER_TRAINING;
                                break;
                            default:
                                sportType = SportType.NONE;
                                break;
                        }
                        int headerFlag = header[2] & 0xff;
                        Calendar startCalendar = CommonUtils.newEnglishCalendar();
                        // The year byte is an offset from 2000 and the month byte is 1-based,
                        // hence the -1 for Calendar's zero-based months.
                        startCalendar.set((header[3] & 0xff) + 2000, (header[4] & 0xff) - 1, header[5] & 0xff, header[6] & 0xff,
                                header[7] & 0xff, header[8] & 0xff);
                        // Field 14 is Calendar.MILLISECOND, cleared so the time holds whole
                        // seconds.
                        startCalendar.set(14, 0);
                        Date startTime = startCalendar.getTime();
                        // hours, minutes and seconds
                        long durationSeconds = ((header[9] & 0xffL) * 60 + (header[10] & 0xffL)) * 60 + (header[11] & 0xffL);
                        // The duration bytes 1, 30, 15 give (60 + 30) * 60 + 15 = 5415 seconds.
                        // The end time uses the start-time layout in header bytes 12 to 17.
                        Calendar endCalendar = CommonUtils.newEnglishCalendar();
                        endCalendar.set((header[12] & 0xff) + 2000, (header[13] & 0xff) - 1, header[14] & 0xff, header[15] & 0xff,
                                header[16] & 0xff, header[17] & 0xff);
                        endCalendar.set(14, 0);
                        Date endTime = endCalendar.getTime();
                        // firstTotal takes three bytes spanning both packets, listed as
                        // summary[0], header[19], header[18]. The other three totals take four
                        // summary bytes each, listed from the highest index down: 4 to 1, 8 to 5
                        // and 12 to 9.
                        long firstTotal = CommonUtils.bytesToInt(new byte[]{summary[0], header[19], header[18]}, false);
                        long secondTotal = CommonUtils.bytesToInt(new byte[]{summary[4], summary[3], summary[2], summary[1]}, false);
                        long thirdTotal = CommonUtils.bytesToInt(new byte[]{summary[8], summary[7], summary[6], summary[5]}, false);
                        long fourthTotal = CommonUtils.bytesToInt(new byte[]{summary[12], summary[11], summary[10], summary[9]}, false);
                        // DayData receives thirdWordSamples before secondWordSamples in its
                        // argument list.
                        record = new DayData(headerCode, sportType, headerFlag, startTime, durationSeconds, endTime, firstTotal,
                                secondTotal, thirdTotal, fourthTotal, byteSamples, firstWordSamples, thirdWordSamples, secondWordSamples);
                    } else {
                        record = null;
                    }
                } else {
                    record = null;
                }
                // A built record goes to the listener as Success and is printed; otherwise the
                // listener gets Status2(false, null). Both paths return COMPLETED.
                if (record != null) {
                    ResultListener<CoreMultiSport> listener = callback;
                    if (listener != null) {
                        listener.onResult(new Result.Success<>(record));
                    }
                    System.out.println(record);
                } else {
                    ResultListener<CoreMultiSport> listener = callback;
                    if (listener != null) {
                        listener.onResult(new Result.Status2<>(false, null));
                    }
                }
                return ResultCode.COMPLETED;
            }
        } else {
            // A new transfer begins here, and packets left from the previous one are dropped.
            packets.clear();
            // The packet must start with 2, 0xFF. An empty packet passes this check and is
            // rejected below as too short.
            if (packet.length != 0 && packet[0] != 2 || packet.length > 1 && packet[1] != -1) {
                return ResultCode.INCOMPATIBLE;
            }
            // A first packet with 66 at position 2 and then 4 or 30 ends the exchange at once with
            // Status2(true, null), and nothing is stored.
            if (packet.length > 3 && packet[2] == 66 && ((packet[3] & 0xff) == 4 || (packet[3] & 0xff) == 30)) {
                ResultListener<CoreMultiSport> listener = callback;
                if (listener != null) {
                    listener.onResult(new Result.Status2<>(true, null));
                }
                return ResultCode.COMPLETED;
            }
            // Shorter first packets post a false result and leave packetCount at 0.
            if (packet.length < 4) {
                ResultListener<CoreMultiSport> listener = callback;
                if (listener != null) {
                    TextUtils2.postResult(false, null, listener);
                }
                return ResultCode.INVALID_DATA_LENGTH;
            }
        }
        // Every accepted non-final packet is stored under the next index, so the first packet of a
        // transfer lands at 1.
        count++;
        this.packetCount = count;
        packets.put(count, packet);
        return ResultCode.INCOMPLETE;
    }

    @Override
    public final void execute() {
        // Posts a false result, and does nothing while no listener is set.
        ResultListener<CoreMultiSport> resultListener = this.callback;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }
}
