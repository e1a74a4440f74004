/*
 * Reassembles a length-prefixed multi-sport record from consecutive 0x33 packets and decodes it
 * into a MultiSportRecord for a CoreMultiSport listener. handlePacket accepts a first packet only
 * when it carries the sport COMMAND_HEADER. It takes the announced total from bytes 6 and 7 and
 * counts down the payload bytes of each packet. When the count reaches zero, buildSportData joins
 * the payloads and splits them into fixed blocks, heart-rate samples and 6-byte groups. packets,
 * packetIndex and remainingLength are kept between calls.
 */
package device.protocol;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.SportType;
import app.sport.SportConstants;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import titan.commons.CoreMultiSport;

public final class SportDataHandler implements KeyedCommand {
    /**
     * Keyed from 1 in arrival order through packetIndex, so iteration replays the packets as they
     * were received.
     */
    public TreeMap<Integer, byte[]> packets = new TreeMap<>();
    public int packetIndex;
    /**
     * Payload bytes still expected; the value goes negative when the final packet overshoots.
     */
    public int remainingLength;
    public ResultListener<CoreMultiSport> callback;
    public final UUID key = UUID.randomUUID();

    public final ResultCode handlePacket(byte[] packet) {
        if (packet.length == 0) {
            return ResultCode.INCOMPATIBLE;
        } else if (packet[0] != (byte)51) {
            return ResultCode.INCOMPATIBLE;
        } else {
            // Once a first packet is stored, later packets are checked only on byte 0 and are
            // appended without a header test.
            if (this.packets.size() >= 1) {
                this.packets.put(++this.packetIndex, packet);
                // Byte 0 is not payload, hence length - 1: an announced 300 with a 244-byte first
                // packet leaves 57, and a following packet of 58 bytes or more completes the
                // record.
                if ((this.remainingLength = this.remainingLength - (packet.length - 1)) <= 0) {
                    this.buildSportData();
                    return ResultCode.COMPLETED;
                } else {
                    return ResultCode.INCOMPLETE;
                }
            } else if (packet.length >= 8 && Arrays.equals(CommonUtils.copyOfRange(packet, 1, 4), SportConstants.COMMAND_HEADER)) {
                // the first packet announces the total length of the record
                this.remainingLength = CommonUtils.bytesToShort(new byte[]{packet[6], packet[7]}, true);
                this.packets.put(++this.packetIndex, packet);
                // A first packet completes on its own when it already carries the whole record.
                if ((this.remainingLength = this.remainingLength - (packet.length - 1)) <= 0) {
                    this.buildSportData();
                    return ResultCode.COMPLETED;
                } else {
                    return ResultCode.INCOMPLETE;
                }
            } else {
                return ResultCode.INCOMPATIBLE;
            }
        }
    }

    @Override
    public final void execute() {
        if (this.callback != null) {
            TextUtils2.postResult(false, null, this.callback);
        }

    }

    /**
     * Called only when the countdown reaches zero; it delivers either a failure or a
     * Result.Success and returns nothing, so handlePacket reports COMPLETED in both cases.
     */
    public final void buildSportData() {
        byte[] allData = new byte[0];
        byte[] basic2header = new byte[0];
        byte[] detail = new byte[0];
        byte[] summary = new byte[0];
        byte[] HR = new byte[0];
        byte[] timeZones = new byte[0];

        for (Map.Entry<Integer, byte[]> item : this.packets.entrySet()) {
            byte[] dataBytes = item.getValue();
            // Every byte after byte 0 of each packet is joined in key order; copyOfRange takes a
            // start and a length.
            allData = CommonUtils.concatBytes(allData, CommonUtils.copyOfRange(dataBytes, 1, dataBytes.length - 1));
        }

        // 78 is where the last fixed block ends: 26 + 18 + 15 + 19. basic2header spans allData 26
        // to 43, detail 44 to 58 and summary 59 to 77.
        if (allData.length < 78) {
            if (this.callback != null) {
                TextUtils2.postResult(false, null, this.callback);
            }

        } else {
            basic2header = CommonUtils.concatBytes(basic2header, CommonUtils.copyOfRange(allData, 26, 18));
            detail = CommonUtils.concatBytes(detail, CommonUtils.copyOfRange(allData, 44, 15));
            summary = CommonUtils.concatBytes(summary, CommonUtils.copyOfRange(allData, 59, 19));
            // The count of heart-rate bytes sits in bytes 14 and 15 of basic2header, which are
            // allData 40 and 41; the samples start at index 101 and are cut to what was received.
            int HRLength = CommonUtils.bytesToShort(new byte[]{basic2header[14], basic2header[15]}, true);
            int hrAvailable = allData.length - 101;
            if (HRLength > 0 && hrAvailable > 0) {
                HR = CommonUtils.concatBytes(HR, CommonUtils.copyOfRange(allData, 101, Math.min(HRLength, hrAvailable)));
            }

            // The number of 6-byte groups is read from allData 99 and 100 only when those bytes
            // exist.
            int pairLength = allData.length > 100 ? CommonUtils.bytesToShort(new byte[]{allData[99], allData[100]}, true) : 0;
            // The groups start right after the heart-rate bytes: with 200 bytes and HRLength 50
            // they begin at 151, at most (200 - 151) / 6 = 8 fit, and pairCount is the smaller of
            // that and the announced count.
            int paceStartIndex = HRLength + 100 + 1;
            int pairsAvailable = paceStartIndex < allData.length ? (allData.length - paceStartIndex) / 6 : 0;
            int pairCount = Math.min(pairLength, pairsAvailable);
            if (pairCount > 0) {
                timeZones = CommonUtils.concatBytes(timeZones, CommonUtils.copyOfRange(allData, paceStartIndex, pairCount * 6));
            }

            // bytes 14..5 of the detail block as one bit string, most significant byte first
            String binaryString = CommonUtils.toBinaryString(detail[14], true) + CommonUtils.toBinaryString(detail[13], true) + CommonUtils.toBinaryString(detail[12], true) + CommonUtils.toBinaryString(detail[11], true) + CommonUtils.toBinaryString(detail[10], true) + CommonUtils.toBinaryString(detail[9], true) + CommonUtils.toBinaryString(detail[8], true) + CommonUtils.toBinaryString(detail[7], true) + CommonUtils.toBinaryString(detail[6], true) + CommonUtils.toBinaryString(detail[5], true);
            TreeMap time = new TreeMap();
            TreeMap pace = new TreeMap();
            TreeMap speed = new TreeMap();
            int index = 0;
            // Only full 6-byte groups are read, and an empty timeZones gives -6 so the loop is
            // skipped; each group yields three 16-bit values stored under the same index in time,
            // pace and speed.
            int lastOffset = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, timeZones.length - 6, 6);
            if (lastOffset >= 0) {
                int offset = 0;
                while (true) {
                    time.put(index, CommonUtils.bytesToShort(new byte[]{timeZones[offset], timeZones[offset + 1]}, true));
                    pace.put(index, CommonUtils.bytesToShort(new byte[]{timeZones[offset + 2], timeZones[offset + 3]}, true));
                    speed.put(index, CommonUtils.bytesToShort(new byte[]{timeZones[offset + 4], timeZones[offset + 5]}, true));
                    if (offset == lastOffset) {
                        break;
                    }
                    offset += 6;
                    index++;
                }
            }

            Calendar calendar = CommonUtils.newEnglishCalendar();
            // Calendar months are zero-based, hence the -1; bytes 4 and 5 give the year and bytes
            // 8 to 10 give hour, minute and second, and milliseconds (field 14) are cleared next.
            calendar.set(CommonUtils.bytesToShort(new byte[]{basic2header[4], basic2header[5]}, true), (basic2header[6] & 255) - 1, basic2header[7] & 255, basic2header[8] & 255, basic2header[9] & 255, basic2header[10] & 255);
            calendar.set(14, 0);
            Date startTime = calendar.getTime();
            int dateAscii = CommonUtils.bytesToShort(new byte[]{basic2header[12], basic2header[13]}, true);
            int type = CommonUtils.bytesToShort(new byte[]{basic2header[14], basic2header[15]}, true);
            SportType sportType = SportType.Companion.fromCode(detail[4] & 255);
            // These substrings need at least 80 characters; they take characters 62 to 79, 42 to
            // 61, 24 to 41 and 6 to 23, and the first six are never read.
            String min = binaryString.substring(62, 80);
            long duration = CommonUtils.parseBinary(min);
            String sec = binaryString.substring(42, 62);
            long calories = CommonUtils.parseBinary(sec);
            String distance = binaryString.substring(24, 42);
            long steps = CommonUtils.parseBinary(distance);
            String pushes = binaryString.substring(6, 24);
            long heatPoints = CommonUtils.parseBinary(pushes);
            int heartMin = summary[4] & 255;
            int heartMax = summary[5] & 255;
            // heartMin and heartMax are single bytes of summary, while heartAvg and paceRaw are
            // 16-bit values from bytes 6 to 9.
            int heartAvg = CommonUtils.bytesToShort(new byte[]{summary[6], summary[7]}, true);
            int paceRaw = CommonUtils.bytesToShort(new byte[]{summary[8], summary[9]}, true);
            TreeMap points = new TreeMap();
            // Only nonzero samples are kept, keyed by their position in HR, so gaps in the keys
            // mark zero readings.
            for (int i = 0; i < HR.length; i++) {
                if ((HR[i] & 255) > 0) {
                    points.put(i, HR[i] & 255);
                }
            }

            MultiSportRecord result = new MultiSportRecord(startTime, dateAscii, type, sportType, duration, calories, steps, heatPoints, heartMin, heartMax, heartAvg, paceRaw, points, time, pace, speed);
            System.out.println("--------------------------------------------------------------\n");
            // The record is printed as Gson JSON between divider lines on standard output before
            // it is delivered.
            Gson gson = new Gson();
            String json = gson.toJson(result);
            System.out.println(json);
            System.out.println("--------------------------------------------------------------\n");
            ResultListener<CoreMultiSport> listener = this.callback;
            if (listener != null) {
                listener.onResult(new Result.Success<>(result));
            }

        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }


}
