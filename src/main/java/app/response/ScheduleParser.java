/*
 * Parses a reply with header -34, 1, 12 into a SedentaryReminder for an optional listener. Byte 3
 * selects the case: 237 posts Status2(true, null), while 254 needs 19 bytes and yields at most one
 * SedentaryPeriod plus a minute-style total. Short replies and execute post false.
 */
package app.response;

import caldabex.reflex.callbacks.TextUtils2;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import kotlin.Pair;
import app.core.model.SedentaryPeriod;
import app.core.model.SedentaryReminder;

import java.util.ArrayList;
import java.util.UUID;

public final class ScheduleParser implements KeyedCommand {

    public final UUID key = UUID.randomUUID();

    public ResultListener<SedentaryReminder> listener;

    @Override
    public final UUID getKey() {
        return this.key;
    }

    public final ResultCode parse(byte[] bArr) {
        // Byte 3, when present, must be 254 or 237 read as unsigned (stored bytes -2 or -19); any
        // other marker is INCOMPATIBLE before the length is checked.
        if ((bArr.length != 0 && bArr[0] != -34) || ((bArr.length > 2 && (bArr[1] != 1 || bArr[2] != 12)) || (bArr.length > 3 && (bArr[3] & 255) != 254 && (bArr[3] & 255) != 237))) {
            return ResultCode.INCOMPATIBLE;
        }
        // A 254 reply must reach index 18 because bytes 17 and 18 are read below; a 237 reply
        // needs only four bytes.
        if (bArr.length < 4 || ((bArr[3] & 255) == 254 && bArr.length < 19)) {
            ResultListener<SedentaryReminder> resultListener = this.listener;
            if (resultListener != null) {
                TextUtils2.postResult(false, null, resultListener);
            }
            return ResultCode.INVALID_DATA_LENGTH;
        }
        System.out.println(bArr[3] & 255);
        int i = bArr[3] & 255;
        if (i != 237) {
            if (i != 254) {
                ResultListener<SedentaryReminder> resultListener2 = this.listener;
                if (resultListener2 != null) {
                    resultListener2.onResult(new Result.Status2<>(false, null));
                }
                return ResultCode.COMPLETED;
            }
            ArrayList<SedentaryPeriod> arrayList = new ArrayList<>();
            if (bArr.length < 19) {
                return ResultCode.COMPLETED;
            }
            // A period is added unless bytes 5–8 are all 254 or all 0; for example 9, 0, 17, 30
            // gives the pairs (9, 0) and (17, 30), with byte 4 == 1 as its flag.
            if (((bArr[5] & 255) != 254 || (bArr[6] & 255) != 254 || (bArr[7] & 255) != 254 || (bArr[8] & 255) != 254) && ((bArr[5] & 255) != 0 || (bArr[6] & 255) != 0 || (bArr[7] & 255) != 0 || (bArr[8] & 255) != 0)) {
                arrayList.add(new SedentaryPeriod(new Pair<>(Integer.valueOf(bArr[5] & 255), Integer.valueOf(bArr[6] & 255)), new Pair<>(Integer.valueOf(bArr[7] & 255), Integer.valueOf(bArr[8] & 255)), 30, (bArr[4] & 255) == 1, false, 48));
            }
            // Bytes 17 and 18 are combined as byte17 * 60 + byte18
            SedentaryReminder sedentaryReminder = new SedentaryReminder(arrayList, (bArr[18] & 255) + ((bArr[17] & 255) * 60), (bArr[4] & 255) == 1 && !arrayList.isEmpty());
            // With byte 17 = 1 and byte 18 = 30 the reminder holds 90, and its flag is true only
            // when byte 4 is 1 and a period was added.
            ResultListener<SedentaryReminder> resultListener3 = this.listener;
            if (resultListener3 != null) {
                resultListener3.onResult(new Result.Success<>(sedentaryReminder));
            }
            return ResultCode.COMPLETED;
        }
        ResultListener<SedentaryReminder> resultListener4 = this.listener;
        if (resultListener4 != null) {
            resultListener4.onResult(new Result.Status2<>(true, null));
        }
        return ResultCode.COMPLETED;
    }

    @Override
    public final void execute() {
        ResultListener<SedentaryReminder> resultListener = this.listener;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }
}
