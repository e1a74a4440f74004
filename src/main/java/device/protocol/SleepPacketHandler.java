/*
 * Reassembles a multi-packet sleep transfer into a SleepSession and delivers it to a CoreSleep
 * listener. handlePacket stores each 0x08 0x06 packet under its number. It then waits, builds on
 * the 0xEE terminator, or builds once the last awaited retransmission arrives. buildSleepData
 * looks for gaps and asks again for each missing number through a SetModeTask that holds this
 * handler; when there are no gaps it decodes the session and queues a ResetDataTask. The packets
 * map and the missedItems list carry state across calls.
 */
package device.protocol;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;

import app.bluetooth.comm.BluetoothCommManager;
import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.SleepStage;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import titan.commons.CoreSleep;

/**
 * Collects 0x08 sleep packets by their number and turns them into one SleepSession when 0xEE
 * arrives or when every awaited retransmission has come in.
 */
public final class SleepPacketHandler implements KeyedCommand {

    public final UUID key = UUID.randomUUID();
    /**
     * Keyed by the packet number in byte 2, from 1; keys 1 and 2 must be the
     * session and summary packets.
     */
    public TreeMap<Integer, byte[]> packets = new TreeMap<>();
    public ResultListener<CoreSleep> callback;

    public int packetCounter;
    /**
     * Holds the numbers still awaited after a retransmission request; while it is empty,
     * handlePacket keeps collecting instead of building.
     */
    public ArrayList<Byte> missedItems = new ArrayList<>();

    public final ResultCode handlePacket(byte[] data) {

        if (data.length == 0)
            return ResultCode.INCOMPATIBLE;

        // ignore other packet
        if (data[0] != (byte) 0x08)
            return ResultCode.INCOMPATIBLE;

        // 0xEE finishes the transfer with the packets received so far
        if (data.length > 1 && data[1] == (byte) 0xEE) {
            // A terminator with nothing stored passes true and null to postResult and never
            // reaches buildSleepData.
            if (packets.size() == 0) {

                if (callback != null) {
                    TextUtils2.postResult(true, null, callback);
                }
                return ResultCode.COMPLETED;
            } else {
                return buildSleepData();
            }
        }

        // A one-byte 0x08 packet skips this test and is reported as INVALID_DATA_LENGTH below.
        if (data.length > 1 && data[1] != 0x06)
            return ResultCode.INCOMPATIBLE;

        // Byte 2 gives the packet number and buildSleepData reads byte 3 as the item length, hence
        // the minimum of 4 bytes.
        if (data.length < 4) {
            if (callback != null) {
                TextUtils2.postResult(false, null, callback);
            }
            return ResultCode.INVALID_DATA_LENGTH;
        }

        // Kept under its number (byte 2), so a packet asked for again takes its own place.
        this.packets.put(data[2] & 255, data);

        // With no retransmission pending, the transfer simply goes on until the 0xEE terminator.
        if (missedItems.isEmpty()) {
            return ResultCode.INCOMPLETE;
        }

        // indexOf boxes data[2] to a Byte, so it matches the Byte entries of missedItems; a number
        // that was not requested is still stored but leaves the list unchanged.
        int packetIndex = missedItems.indexOf(data[2]);
        if (packetIndex != -1)
            missedItems.remove(packetIndex);

        // Once the last requested number arrives, the build runs again without waiting for another
        // terminator.
        if (missedItems.isEmpty()) {
            return buildSleepData();
        }
        return ResultCode.INCOMPLETE;
    }

    public final ResultCode buildSleepData() {

        // Packet 1 is read up to byte 13 and packet 2 up to byte 10, hence the 14 and 11 byte
        // minimums; failing them posts false.
        if (!packets.containsKey(1) || !packets.containsKey(2)
                || packets.get(1) == null || packets.get(1).length < 14
                || packets.get(2) == null || packets.get(2).length < 11) {
            if (this.callback != null) {
                TextUtils2.postResult(false, null, this.callback);
            }
            return ResultCode.INVALID_DATA_LENGTH;
        }

        // The list is recomputed from the stored packets on each build and replaces whatever an
        // earlier round left.
        missedItems = CommonUtils.missedPacketNumbers(packets);
        if (missedItems.isEmpty()) {
            byte[] rawByte = new byte[0];

            // packets after the first two carry the sleep items, their length is in byte 3
            for (Map.Entry<Integer, byte[]> entry : this.packets.entrySet()) {
                int packetId = entry.getKey();
                byte[] socketValue = entry.getValue();
                if (packetId > 2) {
                    // The count in byte 3 is capped by the bytes present after the 4-byte header:
                    // a 20-byte packet that declares 30 contributes its 16 bytes from index 4.
                    // TreeMap iteration keeps the packets in ascending number order.
                    int itemLength = Math.min(socketValue[3] & 255, socketValue.length - 4);
                    if (itemLength > 0) {
                        rawByte = CommonUtils.concatBytes(rawByte, CommonUtils.copyOfRange(socketValue, 4, itemLength));
                    }
                }
            }

            byte[] sessionInfo = packets.get(1);
            byte[] dataValues = packets.get(2);
            if (sessionInfo != null && sessionInfo.length >= 14 && dataValues != null && dataValues.length >= 11) {

                int packetType = CommonUtils.bytesToShort(new byte[]{sessionInfo[4], sessionInfo[5]}, true);
                int packetHeader = sessionInfo[6] & 255;
                int packetIndex = sessionInfo[7] & 255;
                // These three values feed Calendar.set as year, month and day; if any is zero, no
                // session is built and a true status without data is sent instead.
                if (packetType != 0 && packetHeader != 0 && packetIndex != 0) {
                    Calendar dayCalendar = CommonUtils.newEnglishCalendar();
                    // Calendar months are zero-based, so byte 6 is reduced by 1.
                    dayCalendar.set(CommonUtils.bytesToShort(new byte[]{sessionInfo[4], sessionInfo[5]}, true), ((sessionInfo[6] & 255) - 1), sessionInfo[7] & 255, 0, 0, 0);
                    // Field 14 is Calendar.MILLISECOND; it is cleared so the date does not keep
                    // the current milliseconds.
                    dayCalendar.set(14, 0);
                    Date sleepDate = dayCalendar.getTime();
                    Date dayStart = CommonUtils.startOfDay(sleepDate);
                    // The number of minutes subtracted from the end time to reach the sleep start.
                    int minOffset = CommonUtils.bytesToShort(new byte[]{sessionInfo[10], sessionInfo[11]}, true);
                    Calendar calendar = CommonUtils.newEnglishCalendar();
                    calendar.setTime(dayStart);
                    // The end time is the date from bytes 4 to 7, with bytes 8 and 9 as hour of
                    // day and minute; the start is that instant minus minOffset minutes, and field
                    // 12 is Calendar.MINUTE.
                    calendar.set(CommonUtils.bytesToShort(new byte[]{sessionInfo[4], sessionInfo[5]}, true), ((sessionInfo[6] & 255) - 1), sessionInfo[7] & 255, sessionInfo[8] & 255, sessionInfo[9] & 255, 0);
                    Calendar sleepStartingCalendar = CommonUtils.newEnglishCalendar();
                    sleepStartingCalendar.setTimeInMillis(calendar.getTimeInMillis());
                    sleepStartingCalendar.add(12, -minOffset);
                    int sportLevel1 = sessionInfo[8] & 255;
                    int sportLevel2 = sessionInfo[9] & 255;
                    long utcStartTime = sleepStartingCalendar.getTimeInMillis();
                    long utcEndTime = calendar.getTimeInMillis();
                    int sportLevel3 = sessionInfo[12] & 255;
                    int sportLevel4 = sessionInfo[13] & 255;
                    int detailByte4 = dataValues[4] & 255;
                    int detailByte5 = dataValues[5] & 255;
                    int detailByte6 = dataValues[6] & 255;
                    long steps = CommonUtils.bytesToShort(new byte[]{dataValues[7], dataValues[8]}, true);
                    long calories = CommonUtils.bytesToShort(new byte[]{dataValues[9], dataValues[10]}, true);
                    Date endTime = calendar.getTime();
                    Calendar calendarInstance = CommonUtils.newEnglishCalendar();
                    calendarInstance.setTime(endTime);
                    TreeMap<Long, SleepItem> items = new TreeMap<>();
                    // For example, an end of 07:30 with minOffset 450 places the first item at
                    // 00:00.
                    calendarInstance.add(12, -minOffset);
                    // each item is a (stage, duration in minutes) pair, laid out from the sleep start
                    int lastIndex = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, rawByte.length - 2, 2);
                    if (lastIndex >= 0) {
                        int progression = 0;
                        while (true) {
                            // NONE items are not stored, but their minutes still advance the
                            // clock: pairs (stage A, 30), (NONE, 15), (stage B, 60) from 00:00
                            // give entries at 00:00 and 00:45.
                            if (SleepStage.Companion.fromLegacyValue(rawByte[progression] & 255) != SleepStage.NONE) {
                                items.put(calendarInstance.getTimeInMillis(), new SleepItem(rawByte[progression + 1] & 255, SleepStage.Companion.fromLegacyValue(rawByte[progression] & 255)));
                            }

                            calendarInstance.add(12, rawByte[progression + 1] & 255);
                            if (progression == lastIndex) {
                                break;
                            }
                            progression += 2;
                        }
                    }

                    SleepSession coreSleep = new SleepSession(dayStart, sportLevel1, sportLevel2, utcStartTime, utcEndTime, minOffset, sportLevel3, sportLevel4, detailByte4, detailByte5, detailByte6, steps, calories, items);
                    if (this.callback != null) {
                        this.callback.onResult(new Result.Success<>(coreSleep));
                    }
                } else if (this.callback != null) {
                    this.callback.onResult(new Result.Status2<>(true, null));
                }
            } else if (this.callback != null) {
                this.callback.onResult(new Result.Status2<>(true, null));
            }
            // This runs after any successful check of packets 1 and 2, whether a session or a bare
            // true status was delivered; a missing manager throws NullPointerException with the
            // given message.
            BluetoothCommManager manager = BluetoothCommManager.instance;
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            manager.handleCharacteristicRequest(ResetDataTask.INSTANCE);
            return ResultCode.COMPLETED;
        } else if (!missedItems.isEmpty()) {
            // request every missed packet again
            for (Byte packet : missedItems) {
                byte packetNumber = packet;
                BluetoothCommManager manager = BluetoothCommManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                manager.handleCharacteristicRequest(new SetModeTask(packetNumber, this));
            }
            return ResultCode.ITEM_MISSED;
        }

        return ResultCode.INCOMPATIBLE;
    }

    @Override
    public final void execute() {
        if (this.callback != null) {
            TextUtils2.postResult(false, null, this.callback);
        }

    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
