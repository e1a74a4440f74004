package app.ble;

import kotlin.text.StringsKt;

import java.util.UUID;

import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.DeviceInfoModel;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.ResultListener;

public final class ParseRequest implements KeyedCommand {
    public final UUID key = UUID.randomUUID();
    public ResultListener<DeviceInfoModel> callback;
    /**
     * Characters 0, 1 and 2 of the derived string become the three HardwareStatus booleans, with
     * '1' meaning true. That string must therefore hold at least three characters.
     */
    public final HardwareStatus parseFlags(byte flags) {
        String bits = CommonUtils.toBinaryString(flags, true);
        CharSequence flagBits = StringsKt.reversed(StringsKt.takeLast(bits, 3)).toString();

        return new HardwareStatus(flagBits.charAt(0) == '1', flagBits.charAt(1) == '1', flagBits.charAt(2) == '1');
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
