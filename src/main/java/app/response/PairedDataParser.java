/*
 * Parses a response headed by -34, 2, 5 into a HistoricalDates holding two dates and delivers it
 * to the optional listener. Each date comes from a two-byte year plus a month byte and a day byte,
 * converted by CommonUtils.toDate. A short response, a byte 3 other than 251, or a zero in any
 * date part each lead to a different non-success result. execute reports false.
 */
package app.response;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.HistoricalDates;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;

import java.util.UUID;

public final class PairedDataParser implements KeyedCommand {
    public ResultListener<HistoricalDates> listener;
    public final UUID key = UUID.randomUUID();

    public final ResultCode parse(byte[] result) {
        // The double negation reads as "empty, or first byte is -34"; anything else returns
        // INCOMPATIBLE.
        if (!(!(result.length == 0)) || result[0] == -34) {
            // Bytes 1 and 2 must be 2 and 5 when present.
            if (!(result.length > 2) || (result[1] == 2 && result[2] == 5)) {
                // Requiring 12 bytes keeps indices 4 to 11 in range. Shorter responses post false
                // and return INVALID_DATA_LENGTH.
                if (result.length < 12) {
                    ResultListener<HistoricalDates> resultListener = this.listener;
                    if (resultListener != null) {
                        TextUtils2.postResult(false, null, resultListener);
                    }
                    return ResultCode.INVALID_DATA_LENGTH;
                }
                if ((result[3] & 255) == 251) {
                    // Year (little-endian), month and day of the first and the last pairing.
                    int firstPairedDate = CommonUtils.bytesToShort(new byte[]{result[5], result[4]}, true);
                    int lastPairedDate = CommonUtils.bytesToShort(new byte[]{result[9], result[8]}, true);
                    // Month and day bytes are read unsigned.
                    int firstPairedMonth = result[6] & 255;
                    int firstPairedDay = result[7] & 255;
                    int lastPairedMonth = result[10] & 255;
                    int lastPairedDay = result[11] & 255;
                    // A zero in any of the six parts, such as a day byte of 0 at index 7, is
                    // reported as Status2(true, null) instead of building dates. As a result,
                    // toDate never receives a zero part.
                    if (firstPairedDate == 0 || lastPairedDate == 0 || firstPairedMonth == 0 || firstPairedDay == 0 || lastPairedMonth == 0 || lastPairedDay == 0) {
                        ResultListener<HistoricalDates> resultListener2 = this.listener;
                        if (resultListener2 != null) {
                            resultListener2.onResult(new Result.Status2<>(true, null));
                        }
                    } else {
                        ResultListener<HistoricalDates> resultListener3 = this.listener;
                        if (resultListener3 != null) {
                            HistoricalDates historicalDates = new HistoricalDates(
                                    CommonUtils.toDate(new kotlin.Triple<>(firstPairedDate, firstPairedMonth, firstPairedDay)),
                                    CommonUtils.toDate(new kotlin.Triple<>(lastPairedDate, lastPairedMonth, lastPairedDay)));
                            resultListener3.onResult(new Result.Success<>(historicalDates));
                        }
                    }
                } else {
                    ResultListener<HistoricalDates> resultListener4 = this.listener;
                    if (resultListener4 != null) {
                        // A byte 3 other than 251 yields a Status2 carrying false and an error
                        // message. All three branches under a valid length return COMPLETED.
                        resultListener4.onResult(new Result.Status2<>(false, "Un expected error"));
                    }
                }
                return ResultCode.COMPLETED;
            }
            return ResultCode.INCOMPATIBLE;
        }
        return ResultCode.INCOMPATIBLE;
    }

    @Override
    public final void execute() {
        ResultListener<HistoricalDates> resultListener = this.listener;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
