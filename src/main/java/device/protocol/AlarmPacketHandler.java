/*
 * Parses a reply into a DndSettings value and delivers it as a Result.Success to the callback.
 * handlePacket checks bytes 0 and 1 for 0x02 and 0x30 and requires 9 bytes. It then reads an
 * enabled flag, start and end byte pairs, a mode byte and a weekday bitmask from byte 8. execute
 * only posts a failure through TextUtils2.
 */
package device.protocol;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.DndSettings;
import app.core.model.WeekDay;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;

public final class AlarmPacketHandler implements KeyedCommand {

    public ResultListener<DndSettings> callback;
    public final UUID key = UUID.randomUUID();

    public final ResultCode handlePacket(byte[] packet) {

            // Each byte is tested only when present, so an empty packet passes here and is then
            // turned away by the length check below as INVALID_DATA_LENGTH.
            if (packet.length != 0 && packet[0] != (byte) 0x02
                    || packet.length > 1 && packet[1] != (byte) 0x30) {
                return ResultCode.INCOMPATIBLE;
            }
            // Byte 8 is the highest index read, hence the minimum of 9 bytes; a short packet also
            // posts a failure to the callback.
            if (packet.length < 9) {

                if (callback != null) {
                    TextUtils2.postResult(false, null, callback);
                }

                return ResultCode.INVALID_DATA_LENGTH;
            }

            int index = 0;
            // The string is reversed, so character 0 is the last character that toBinaryString
            // produced; the loop reads up to character 7, so the string must hold at least 8
            // characters.
            String byteString = StringsKt.reversed(CommonUtils.toBinaryString(packet[8], true)).toString();
            ArrayList<WeekDay> daysList = new ArrayList<WeekDay>();
            // Reads characters 0 to 7 of the bit string of byte 8; each '1' adds the weekday
            // mapped below.
            for (; index < 8; ++index) {
                if (String.valueOf(byteString.charAt(index)).equals("1")) {
                    // Character 7 has no case and falls to default, so only seven positions map to
                    // days; a reversed string 01000101 yields Monday and Friday, and the 1 at
                    // character 7 is ignored.
                    switch (index) {
                        default:
                            continue;
                        case 0:
                            daysList.add(WeekDay.SUNDAY);
                            continue;
                        case 1:
                            daysList.add(WeekDay.MONDAY);
                            continue;
                        case 2:
                            daysList.add(WeekDay.TUESDAY);
                            continue;
                        case 3:
                            daysList.add(WeekDay.WEDNESDAY);
                            continue;
                        case 4:
                            daysList.add(WeekDay.THURSDAY);
                            continue;
                        case 5:
                            daysList.add(WeekDay.FRIDAY);
                            continue;
                        case 6:
                            daysList.add(WeekDay.SATURDAY);
                    }
                }
            }

            // Only the exact value 170 in byte 2 counts as enabled; every other value gives false.
            boolean enabled          = (packet[2] & 255) == 170;
            kotlin.Pair<Integer, Integer> startAt = new kotlin.Pair<>(packet[3] & 255, packet[4] & 255);
        kotlin.Pair<Integer, Integer> endAt   = new kotlin.Pair<>(packet[5] & 255, packet[6] & 255);
        // autoMode holds only when byte 7 equals 2, and isEveryday is set whenever at least one
        // weekday was collected.
        boolean autoMode = (packet[7] & 255) == 2;
        boolean isEveryday     = daysList.size() > 0;

            DndSettings result = new DndSettings(
                    enabled,
                    startAt,
                    endAt,
                    isEveryday,
                    autoMode,
                    daysList);
            if (callback != null) {
                callback.onResult(new Result.Success<>(result));
            }
            return ResultCode.COMPLETED;

    }

    @Override
    public final void execute() {
            if (callback != null) {
                TextUtils2.postResult(false, null, callback);
            }

    }

    @Override
    public final UUID getKey() {
        return key;
    }

}
