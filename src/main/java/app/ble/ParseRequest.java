/*
 * Decodes the reply to the status read into an RSDeviceStatus and hands it to callback. parse
 * checks for the 2, 0xFF start and an 11-byte minimum, then builds the status, using parseFlags
 * for the hardware-flag byte. execute and the too-short case both post a false result instead.
 */
package app.ble;

import kotlin.text.StringsKt;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.DeviceInfoModel;
import app.core.model.HeartRateStatus;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;

public final class ParseRequest implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    public ResultListener<DeviceInfoModel> callback;
    /**
     * Takes the last three characters of the flag byte's binary string and reverses them, so the
     * string's last character becomes the first HardwareStatus argument. A string ending in 110
     * gives false, true, true.
     */
    public final HardwareStatus parseFlags(byte flags) {
        String bits = CommonUtils.toBinaryString(flags, true);
        CharSequence flagBits = StringsKt.reversed(StringsKt.takeLast(bits, 3)).toString();

        return new HardwareStatus(flagBits.charAt(0) == '1', flagBits.charAt(1) == '1', flagBits.charAt(2) == '1');
    }
    /**
     * The Slay's answer to the status read (0, 1): 2, 0xFF, 1, then its status, the days of data it
     * holds, its heart-rate state, its hardware flags (parseFlags), its hardware version and its
     * software version (major, minor, patch), one byte each.
     */
    public final ResultCode parse(byte[] data) {
        // An empty array passes this check and is then rejected as shorter than 11 bytes.
        if (!(data.length == 0) && data[0] != 2 || data.length > 1 && data[1] != -1) {
            return ResultCode.INCOMPATIBLE;
        }
        // A too-short reply posts a false result through execute before returning.
        if (data.length < 11) {
            execute();
            return ResultCode.INVALID_DATA_LENGTH;
        }
        // data[2] is not read. The hardware version is one byte written as a decimal string, and
        // the software version joins three bytes with dots, so 1, 4, 12 gives "1.4.12".
        RSDeviceStatus status = new RSDeviceStatus(data[3] & 0xFF, data[4] & 0xFF, HeartRateStatus.Companion.fromValue(data[5] & 0xFF),
                parseFlags(data[6]), String.valueOf(data[7] & 0xFF), (data[8] & 0xFF) + "." + (data[9] & 0xFF) + "." + (data[10] & 0xFF));
        if (this.callback != null) {
            this.callback.onResult(new Result.Success<>(status));
        }
        return ResultCode.COMPLETED;
    }
    @Override
    public final UUID getKey() {
        return this.key;
    }
    @Override
    public final void execute() {
        ResultListener<DeviceInfoModel> resultListener = this.callback;
        if (resultListener != null) {
            TextUtils2.postResult(false, null, resultListener);
        }
    }
}
