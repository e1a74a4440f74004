/*
 * Decodes an alarm-list reply into an AlarmSet and reports it through the listener, and encodes a
 * day selection into one byte. parseSchedule checks a three-byte header, then branches on the
 * unsigned fourth byte. A value of 237 reports a true status, and 254 with exactly 20 bytes
 * decodes up to five three-byte alarm slots. Any other value returns COMPLETED without calling the
 * listener.
 */
package app.response;

import kotlin.collections.ArraysKt;
import caldabex.reflex.callbacks.TextUtils2;
import kotlin.jvm.internal.Intrinsics;
import app.core.model.Alarm;
import app.core.model.AlarmSet;
import app.core.model.WeekDay;
import kotlin.text.StringsKt;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;

import java.util.ArrayList;
import java.util.UUID;

public final class ScheduleDataParser implements KeyedCommand {
    public ResultListener<AlarmSet> listener;
    /**
     * Per-instance random UUID that the providers built for this parser copy into their
     * TaskPackages.
     */
    public final UUID key = UUID.randomUUID();

    @Override // app.watch.KeyedCommand
    public final void execute() {
        ResultListener<AlarmSet> resultListener = this.listener;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }

    @Override // app.watch.KeyedCommand
    public final UUID getKey() {
        return this.key;
    }

    public final ResultCode parseSchedule(byte[] data) {
        // A mismatched header returns INCOMPATIBLE without calling the listener; an empty array
        // passes this check and then fails the length check below.
        if ((data.length != 0 && data[0] != -34) || (data.length > 2 && (data[1] != 1 || data[2] != 9))) {
            return ResultCode.INCOMPATIBLE;
        }
        if (data.length < 4) {
            return ResultCode.INVALID_DATA_LENGTH;
        }
        int i10 = data[3] & 255;
        if (i10 == 237) {
            ResultListener<AlarmSet> resultListener = this.listener;
            if (resultListener != null) {
                resultListener.onResult(new Result.Status2<>(true, null));
            }
        } else if (i10 == 254) {
            ArrayList list = new ArrayList();
            // A 254 reply that is not exactly 20 bytes returns COMPLETED with no listener call.
            if (data.length == 20) {
                // Bitmask whose reversed binary string supplies each decoded alarm's enabled flag.
                byte b10 = data[4];
                ArraysKt.indexOf(data, (byte) -1);
                int offset = 5;
                // The last slot start in the series 5, 8, and so on up to 19 is 17, giving five
                // slots that cover bytes 5 to 19.
                int intProgression = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(5, 19, 3);
                if (5 <= intProgression) {
                    int alarmId = 1;
                    // Three bytes per slot; slots with two zero leading bytes are empty
                    while (true) {
                        if (!((data[offset] & 255) == 0 && (data[offset + 1] & 255) == 0)) {
                            // Characters 0 to 6 of this reversed string select Sunday to Saturday,
                            // and character 7 becomes the Alarm's second flag argument.
                            String strW = StringsKt.reversed(CommonUtils.toBinaryString(data[offset + 2], true)).toString();
                            ArrayList arrayList2 = new ArrayList();
                            int dayIndex = 0;
                            while (dayIndex < 7) {
                                if (Intrinsics.areEqual(String.valueOf(strW.charAt(dayIndex)), "1")) {
                                    WeekDay day = switch (dayIndex) {
                                        case 0 -> WeekDay.SUNDAY;
                                        case 1 -> WeekDay.MONDAY;
                                        case 2 -> WeekDay.TUESDAY;
                                        case 3 -> WeekDay.WEDNESDAY;
                                        case 4 -> WeekDay.THURSDAY;
                                        case 5 -> WeekDay.FRIDAY;
                                        case 6 -> WeekDay.SATURDAY;
                                        default -> null;
                                    };
                                    if (day != null) {
                                        arrayList2.add(day);
                                    }
                                }
                                dayIndex++;
                            }
                            // alarmId counts only non-empty slots, so it is both the alarm number
                            // and the index into b10's reversed string; for example, if slot 1 is
                            // empty, slot 2's alarm gets id 1 and reads character 0.
                            list.add(new Alarm(alarmId, data[offset], data[offset + 1], "", Intrinsics.areEqual(String.valueOf(StringsKt.reversed(CommonUtils.toBinaryString(b10, true)).toString().charAt(alarmId - 1)), "1"), Intrinsics.areEqual(String.valueOf(strW.charAt(7)), "1"), arrayList2, false, 0, null, 3968));
                            alarmId++;
                        }
                        if (offset == intProgression) {
                            break;
                        }
                        offset += 3;
                    }
                }
                ResultListener<AlarmSet> resultListener2 = this.listener;
                if (resultListener2 != null) {
                    // The set is reported even when every slot is empty; it then holds an empty
                    // list.
                    resultListener2.onResult(new Result.Success<>(new AlarmSet(list)));
                }
            }
        }
        return ResultCode.COMPLETED;
    }

    /**
     * Builds one character per WeekDay constant in declaration order (1 when selected), then
     * appends the weekly flag, and reverses the string before CommonUtils.parseBinary; for
     * example, only the second constant with weekly false gives 01000000, reversed to 00000010.
     */
    public final byte encodeDays(boolean weekly, ArrayList<WeekDay> days) {
        String strC = "";
        for (WeekDay day : WeekDay.values()) {
            if (days.contains(day)) {
                strC = strC + "1";
            } else {
                strC = strC + "0";
            }
        }
        if (weekly) {
            strC = strC + '1';
        } else {
            strC = strC + '0';
        }
        return (byte) CommonUtils.parseBinary(StringsKt.reversed(strC).toString());
    }

}
