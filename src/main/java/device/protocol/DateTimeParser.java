/*
 * Decodes a date-time reply into a Calendar and weekday and posts it to the optional listener as a
 * SyncData.Data success. A packet must start with 2, then 3, and hold at least ten bytes. A packet
 * that is too short posts false and returns INVALID_DATA_LENGTH, while a wrong header returns
 * INCOMPATIBLE without notifying. Both success branches decode the same layout, and reverseWeekDay
 * turns the weekday byte into a WeekDay.
 */
package device.protocol;

import app.core.model.SyncData;
import app.core.model.WeekDay;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import caldabex.reflex.callbacks.TextUtils2;
import java.util.Calendar;
import java.util.UUID;

public final class DateTimeParser implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    public ResultListener<SyncData> callback;

    public final ResultCode parse(final byte[] bytes) {
        ResultCode result;
        // Non-empty test: == is evaluated before ^ true.
        if (bytes.length == 0 ^ true) {
            if (bytes[0] != 2) {
                result = ResultCode.INCOMPATIBLE;
            } else {
                // A one-byte array skips the second header check and falls into the else branch,
                // where the ten-byte minimum sends it to the length failure.
                if (bytes.length > 1) {
                    if (bytes[1] != 3) {
                        result = ResultCode.INCOMPATIBLE;
                    } else {
                        if (bytes.length < 10) {
                            ResultListener<SyncData> callback = this.callback;
                            if (callback != null) {
                                TextUtils2.postResult(false, null, callback);
                            }
                            result = ResultCode.INVALID_DATA_LENGTH;
                        } else {
                            // Each field except the year is set from a signed byte, so only values
                            // from 0 to 127 land unchanged; the year alone spans two bytes, joined
                            // by CommonUtils.bytesToShort.
                            Calendar calendar = CommonUtils.newEnglishCalendar();
                            calendar.set(Calendar.YEAR, CommonUtils.bytesToShort(new byte[]{bytes[2], bytes[3]}, true));/*[BYTE 2-3] : Year*/
                            // Calendar months count from 0, so a month byte of 3 becomes
                            // Calendar.MONTH 2, which is March.
                            calendar.set(Calendar.MONTH, bytes[4] - 1);/*[BYTE 4] : Month*/
                            calendar.set(Calendar.DAY_OF_MONTH, bytes[5]);/*[BYTE 5] : Date*/
                            calendar.set(Calendar.HOUR_OF_DAY, bytes[6]);/*[BYTE 6] : Hour*/
                            calendar.set(Calendar.MINUTE, bytes[7]);/*[BYTE 7] : Minute*/
                            calendar.set(Calendar.SECOND, bytes[8]);
                            calendar.set(Calendar.SECOND, bytes[8]);
                            // This refers to the field, since the local listener copy exists only
                            // in the length-failure branch.
                            if(callback != null)
                                callback.onResult(new Result.Success<>(new SyncData.Data(calendar, reverseWeekDay(bytes[9])))); /*[BYTE 9] : Day*/
                            result = ResultCode.COMPLETED;
                        }
                    }
                } else {
                    if (bytes.length < 10) {
                        ResultListener<SyncData> callback = this.callback;
                        if (callback != null) {
                            TextUtils2.postResult(false, null, callback);
                        }
                        result = ResultCode.INVALID_DATA_LENGTH;
                    } else {
                        Calendar calendar = CommonUtils.newEnglishCalendar();
                        calendar.set(Calendar.YEAR, CommonUtils.bytesToShort(new byte[]{bytes[2], bytes[3]}, true));/*[BYTE 2-3] : Year*/
                        calendar.set(Calendar.MONTH, bytes[4] - 1);/*[BYTE 4] : Month*/
                        calendar.set(Calendar.DAY_OF_MONTH, bytes[5]);/*[BYTE 5] : Date*/
                        calendar.set(Calendar.HOUR_OF_DAY, bytes[6]);/*[BYTE 6] : Hour*/
                        calendar.set(Calendar.MINUTE, bytes[7]);/*[BYTE 7] : Minute*/
                        calendar.set(Calendar.SECOND, bytes[8]);
                        calendar.set(Calendar.SECOND, bytes[8]);
                        if(callback != null) callback.onResult(new Result.Success<>(new SyncData.Data(calendar, reverseWeekDay(bytes[9])))); /*[BYTE 9] : Day*/
                        result = ResultCode.COMPLETED;
                    }
                }
            }
        } else {
            // An empty array posts false and counts as a length failure rather than a header
            // mismatch.
            ResultListener<SyncData> callback = this.callback;
            if (callback != null) {
                TextUtils2.postResult(false, null, callback);
            }
            result = ResultCode.INVALID_DATA_LENGTH;
        }
        return result;
    }

    /**
     * Posts false to the listener when one is set.
     */
    @Override
    public void execute() {
        ResultListener<SyncData> callback = this.callback;
        if (callback != null) {
            TextUtils2.postResult(false, null, callback);
        }
    }

    @Override
    public UUID getKey() {
        return key;
    }

    /**
     * Maps the unsigned weekday byte from 1 for Tuesday through 6 for Sunday; every other value,
     * including 0, 7 and 0xff, becomes Monday.
     */
    private WeekDay reverseWeekDay(final byte b){
        // Masking keeps high values positive, so 0xff is read as 255 and takes the default.
        final int d = b & 0xFF;
        switch (d){
            case 1 : return WeekDay.TUESDAY;
            case 2 : return WeekDay.WEDNESDAY;
            case 3 : return WeekDay.THURSDAY;
            case 4 : return WeekDay.FRIDAY;
            case 5 : return WeekDay.SATURDAY;
            case 6 : return WeekDay.SUNDAY;
            default : return WeekDay.MONDAY;
        }
    }
}
