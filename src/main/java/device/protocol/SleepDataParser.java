/*
 * Collects a transfer made of several packets that each start with byte 8, storing them by packet
 * number, and finally builds a SleepSession for the callback. A packet whose second byte is 4 is
 * stored and answered INCOMPLETE; a second byte of -18 triggers assembleSleepData. Assembly checks
 * for gaps, re-requests each one with a TaggedSourceCommand and returns ITEM_MISSED. Later packets
 * that fill the gaps are removed from missingPackets, and assembly runs again once that list is
 * empty. packets and missingPackets keep their contents across parse calls.
 */
package device.protocol;

import app.bluetooth.comm.BluetoothCommManager;
import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.SleepStage;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;

import titan.commons.CoreSleep;

public final class SleepDataParser implements KeyedCommand {

    /**
     * Keyed by the unsigned packet number from byte 2. TreeMap iterates in ascending key order,
     * and assembly relies on that to join the stage records in sequence.
     */
    public TreeMap<Integer, byte[]> packets = new TreeMap<>();
    public int packetCount;
    /**
     * Packet numbers still awaited after a gap check; assembleSleepData fills this list and parse
     * drains it as re-sent packets arrive.
     */
    public ArrayList<Byte> missingPackets = new ArrayList<>();
    public ResultListener<CoreSleep> callback;
    public final UUID uuid = UUID.randomUUID();

    public final ResultCode parse(byte[] data) {
        // Unlike the other parsers here, this one rejects empty input as INCOMPATIBLE.
        if (data.length == 0) {
            return ResultCode.INCOMPATIBLE;
        }
        if (data[0] != 8) {
            return ResultCode.INCOMPATIBLE;
        }
        ResultCode resultCode;
        // -18 marks the end of the transfer
        if (data.length > 1 && data[1] == (byte) -18) {
            // An end marker with no stored packets still completes, posting a true result that
            // carries no data.
            if (this.packets.size() == 0) {
                if (this.callback != null) {
                    TextUtils2.postResult(true, null, this.callback);
                }
                resultCode = ResultCode.COMPLETED;
            } else {
                resultCode = assembleSleepData();
            }
            return resultCode;
        } else if (data.length > 1 && data[1] != (byte) 4) {
            return ResultCode.INCOMPATIBLE;
        } else {
            // A packet needs at least four bytes, because byte 2 is its number and assembly reads
            // byte 3 as its end offset.
            if (data.length < 4) {
                if (this.callback != null) {
                    resultCode = ResultCode.INVALID_DATA_LENGTH;
                    TextUtils2.postResult(false, null, this.callback);
                    return resultCode;
                }
                return ResultCode.INVALID_DATA_LENGTH;
            }
            // Kept under its number (byte 2), so a packet asked for again takes its own place
            this.packets.put(Integer.valueOf(data[2] & 255), data);
            // This list is non-empty only after a gap check has run, so each packet that arrives
            // before the end marker just returns INCOMPLETE.
            if (!this.missingPackets.isEmpty()) {
                int indexOf = this.missingPackets.indexOf(Byte.valueOf(data[2]));
                if (indexOf != -1) {
                    this.missingPackets.remove(indexOf);
                }
                // The last awaited packet triggers assembly directly, without waiting for another
                // end marker.
                if (this.missingPackets.isEmpty()) {
                    return assembleSleepData();
                }
                return ResultCode.INCOMPLETE;
            }
            return ResultCode.INCOMPLETE;
        }
    }

    @Override
    public final void execute() {
        if (this.callback != null) {
            TextUtils2.postResult(false, null, this.callback);
        }
    }

    /**
     * Needs packet 1 with at least 14 bytes and packet 2 with at least 11; otherwise it posts a
     * false result and returns INVALID_DATA_LENGTH.
     */
    public final ResultCode assembleSleepData() {
        if (this.packets.containsKey(Integer.valueOf(1)) && this.packets.containsKey(Integer.valueOf(2))) {
            byte[] packet = this.packets.get(Integer.valueOf(1));
            if ((packet != null ? packet.length : 0) >= 14) {
                packet = this.packets.get(Integer.valueOf(2));
                if ((packet != null ? packet.length : 0) >= 11) {
                    ResultCode resultCode;
                    // missingPackets is replaced by the gap list computed from the stored keys, so
                    // parse checks later arrivals against this fresh list.
                    this.missingPackets = CommonUtils.missedPacketNumbers(this.packets);
                    if (this.missingPackets.isEmpty()) {
                        // Packets after the first two carry the sleep stage records
                        byte[] stageData = new byte[0];
                        for (Map.Entry<Integer, byte[]> entry : this.packets.entrySet()) {
                            int intValue = entry.getKey().intValue();
                            byte[] value = entry.getValue();
                            if (intValue > 2) {
                                // Byte 3 is an exclusive end offset, capped at the array length.
                                // For a 20-byte packet whose byte 3 is 12, bytes 4 to 11 are
                                // appended; an offset of 4 or less adds nothing.
                                int end = Math.min(value[3] & 255, value.length);
                                if (end > 4) {
                                    stageData = CommonUtils.concatBytes(stageData, CommonUtils.copyOfRange(value, 4, end));
                                }
                            }
                        }
                        byte[] header = this.packets.get(Integer.valueOf(1));
                        byte[] summary = this.packets.get(Integer.valueOf(2));
                        if (!(header == null || header.length < 14 || summary == null || summary.length < 11)) {
                            // If the year (bytes 4 and 5), month (byte 6) or day (byte 7) is zero,
                            // no session is built and a Status2 result is sent instead.
                            if (!(CommonUtils.bytesToShort(new byte[]{header[4], header[5]}, true) == 0 || (header[6] & 255) == 0 || (header[7] & 255) == 0)) {
                                Calendar newEnglishCalendar = CommonUtils.newEnglishCalendar();
                                // The month byte is one-based while Calendar months are
                                // zero-based, hence the minus one; field 14 on the next line is
                                // Calendar.MILLISECOND.
                                newEnglishCalendar.set(CommonUtils.bytesToShort(new byte[]{header[4], header[5]}, true), (header[6] & 255) - 1, header[7] & 255, 0, 0, 0);
                                newEnglishCalendar.set(14, 0);
                                Date time = newEnglishCalendar.getTime();
                                Date startOfDay = CommonUtils.startOfDay(time);
                                // Bytes 10 and 11 give a count of minutes, which is subtracted
                                // from the header time held in bytes 8 and 9.
                                int bytesToShort = CommonUtils.bytesToShort(new byte[]{header[10], header[11]}, true);
                                Calendar newEnglishCalendar2 = CommonUtils.newEnglishCalendar();
                                newEnglishCalendar2.setTime(startOfDay);
                                newEnglishCalendar2.set(CommonUtils.bytesToShort(new byte[]{header[4], header[5]}, true), (header[6] & 255) - 1, header[7] & 255, header[8] & 255, header[9] & 255, 0);
                                Calendar newEnglishCalendar3 = CommonUtils.newEnglishCalendar();
                                newEnglishCalendar3.setTimeInMillis(newEnglishCalendar2.getTimeInMillis());
                                // Field 12 is Calendar.MINUTE. With a header time of 07:30 and a
                                // count of 480, the start becomes 23:30 on the previous day.
                                newEnglishCalendar3.add(12, -bytesToShort);
                                // Stage records are (stage, minutes) pairs starting at the sleep start time
                                Calendar stageCalendar = CommonUtils.newEnglishCalendar();
                                stageCalendar.setTime(newEnglishCalendar2.getTime());
                                TreeMap<Long, SleepItem> treeMap = new TreeMap<>();
                                stageCalendar.add(12, -bytesToShort);
                                // This is the last even index that still has a full pair after it.
                                // For 7 stage bytes it is 4, so the pairs at 0, 2 and 4 are read
                                // and the odd last byte is ignored; with fewer than two bytes it
                                // is negative and the loop is skipped.
                                int alignToStep = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, stageData.length - 2, 2);
                                if (alignToStep >= 0) {
                                    int i = 0;
                                    while (true) {
                                        SleepStage fromLegacyValue = SleepStage.Companion.fromLegacyValue(stageData[i] & 255);
                                        // Records whose stage maps to NONE are not stored, but
                                        // their minutes still advance the clock two lines below.
                                        if (fromLegacyValue != SleepStage.NONE) {
                                            // Entries are keyed by start time, so a zero-minute
                                            // record is overwritten by the next record at the same
                                            // instant. Example: (a, 30) then (b, 45), starting at
                                            // 23:30, store entries at 23:30 and 00:00.
                                            treeMap.put(Long.valueOf(stageCalendar.getTimeInMillis()), new SleepItem(stageData[i + 1] & 255, fromLegacyValue));
                                        }
                                        stageCalendar.add(12, stageData[i + 1] & 255);
                                        if (i == alignToStep) {
                                            break;
                                        }
                                        i += 2;
                                    }
                                }
                                // Start and end come from newEnglishCalendar3 and
                                // newEnglishCalendar2. Header bytes 12 and 13 and summary bytes 4
                                // to 10 are passed on as read, with no interpretation here.
                                SleepSession sleepSession = new SleepSession(startOfDay, header[8] & 255, header[9] & 255, newEnglishCalendar3.getTimeInMillis(), newEnglishCalendar2.getTimeInMillis(), bytesToShort, header[12] & 255, header[13] & 255, summary[4] & 255, summary[5] & 255, summary[6] & 255, CommonUtils.bytesToShort(new byte[]{summary[7], summary[8]}, true), CommonUtils.bytesToShort(new byte[]{summary[9], summary[10]}, true), treeMap);
                                ResultListener<CoreSleep> resultListener = this.callback;
                                if (resultListener != null) {
                                    resultListener.onResult(new Result.Success<>(sleepSession));
                                }
                            } else {
                                ResultListener<CoreSleep> resultListener = this.callback;
                                if (resultListener != null) {
                                    resultListener.onResult(new Result.Status2<>(true, null));
                                }
                            }
                        } else {
                            ResultListener<CoreSleep> resultListener = this.callback;
                            if (resultListener != null) {
                                resultListener.onResult(new Result.Status2<>(true, null));
                            }
                        }
                        BluetoothCommManager manager = BluetoothCommManager.instance;
                        Objects.requireNonNull(manager, "Communication manager is not initialized.");
                        // Every complete set reaches this line, whether it produced a session or a
                        // Status2 result, before COMPLETED is returned.
                        manager.handleCharacteristicRequest(EmptyBytesCommand.INSTANCE);
                        resultCode = ResultCode.COMPLETED;
                    } else if (!this.missingPackets.isEmpty()) {
                        // Each gap gets its own re-request tied to this parser; requireNonNull
                        // throws before the first send if the manager is missing.
                        for (Byte missing : this.missingPackets) {
                            byte byteValue = missing;
                            BluetoothCommManager manager = BluetoothCommManager.instance;
                            Objects.requireNonNull(manager, "Communication manager is not initialized.");
                            manager.sendCommand(new TaggedSourceCommand(byteValue, this));
                        }
                        resultCode = ResultCode.ITEM_MISSED;
                    } else {
                        resultCode = ResultCode.INCOMPATIBLE;
                    }
                    return resultCode;
                }
            }
        }
        if (this.callback != null) {
            TextUtils2.postResult(false, null, this.callback);
        }
        return ResultCode.INVALID_DATA_LENGTH;
    }

    @Override
    public final UUID getKey() {
        return this.uuid;
    }
}
