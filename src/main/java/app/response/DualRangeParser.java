/*
 * Parses a reply with header -34, 2, 18 that carries two dates and hands them to an optional
 * listener as HistoricalDates. Byte 3 decides the outcome: 251 with both dates whole gives
 * Success, 251 with any zero part gives Status2(true, null), and any other value gives
 * Status2(false, ...). Replies under 12 bytes, and calls to execute, post false.
 */
package app.response;

import app.util2.CommonUtils;
import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import kotlin.Triple;
import app.core.model.HistoricalDates;

import java.util.UUID;

public final class DualRangeParser implements KeyedCommand {

    public final UUID key = UUID.randomUUID();

    public ResultListener<HistoricalDates> listener;

    @Override
    public final UUID getKey() {
        return this.key;
    }

    public final ResultCode parse(byte[] bArr) {
        // As in the other parsers, bytes 1 and 2 are only compared when at least three bytes
        // exist, and an empty array passes on to the length check.
        if ((bArr.length != 0 && bArr[0] != -34) || (bArr.length > 2 && (bArr[1] != 2 || bArr[2] != 18))) {
            return ResultCode.INCOMPATIBLE;
        }
        // Twelve bytes are needed because the second date ends at index 11.
        if (bArr.length < 12) {
            ResultListener<HistoricalDates> resultListener = this.listener;
            if (resultListener != null) {
                TextUtils2.postResult(false, null, resultListener);
            }
            return ResultCode.INVALID_DATA_LENGTH;
        }
        // Masking with 255 reads the byte as unsigned, so 251 matches the stored byte -5.
        if ((bArr[3] & 255) == 251) {
            // Bytes 4-7 and 8-11 each hold one date; a zero part means no date is set
            if (CommonUtils.bytesToShort(new byte[]{bArr[5], bArr[4]}, true) == 0 || CommonUtils.bytesToShort(new byte[]{bArr[9], bArr[8]}, true) == 0 || (bArr[6] & 255) == 0 || (bArr[7] & 255) == 0 || (bArr[10] & 255) == 0 || (bArr[11] & 255) == 0) {
                ResultListener<HistoricalDates> resultListener2 = this.listener;
                if (resultListener2 != null) {
                    resultListener2.onResult(new Result.Status2<>(true, null));
                }
                return ResultCode.COMPLETED;
            }
            ResultListener<HistoricalDates> resultListener3 = this.listener;
            if (resultListener3 != null) {
                // Each date goes to CommonUtils.toDate as a Triple: bytesToShort of a byte pair
                // passed higher index first ({b5, b4} or {b9, b8}), then the next two bytes as
                // 0–255 ints.
                resultListener3.onResult(new Result.Success<>(new HistoricalDates(CommonUtils.toDate(new Triple<>(CommonUtils.bytesToShort(new byte[]{bArr[5], bArr[4]}, true), bArr[6] & 255, bArr[7] & 255)), CommonUtils.toDate(new Triple<>(CommonUtils.bytesToShort(new byte[]{bArr[9], bArr[8]}, true), bArr[10] & 255, bArr[11] & 255)))));
            }
            return ResultCode.COMPLETED;
        }
        // Any byte-3 value other than 251 lands here and still returns COMPLETED.
        ResultListener<HistoricalDates> resultListener4 = this.listener;
        if (resultListener4 != null) {
            resultListener4.onResult(new Result.Status2<>(false, "Un expected error"));
        }
        return ResultCode.COMPLETED;
    }

    @Override
    public final void execute() {
        ResultListener<HistoricalDates> resultListener = this.listener;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }
}
