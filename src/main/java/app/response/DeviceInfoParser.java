/*
 * Decodes a device-information response into a DeviceInfo and delivers it to the optional
 * listener. requestInfo queues an InfoRequestTask, whose package carries this parser's key, on the
 * BluetoothCommManager. parse then checks the response's header and length, unpacks fields from
 * bytes 4 to 18, and returns a ResultCode. execute does nothing.
 */
package app.response;

import app.bluetooth.comm.BluetoothCommManager;
import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.DeviceInfoModel;
import app.util2.CommonUtils;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import app.watch.TaskPackage;

import java.util.Objects;
import java.util.UUID;

public final class DeviceInfoParser implements KeyedCommand {
    public ResultListener<DeviceInfoModel> listener;
    public final UUID key = UUID.randomUUID();

    public final ResultCode parse(byte[] result) {
        boolean setUp = false;
        // A non-empty response must begin with -34. An empty array skips both header checks and
        // then fails the length check.
        if (!(result.length == 0) && result[0] != -34) {
            return ResultCode.INCOMPATIBLE;
        }
        // Bytes 1 and 2 are checked only when present, and they must be 6 and 9.
        if (result.length > 2 && (result[1] != 6 || result[2] != 9)) {
            return ResultCode.INCOMPATIBLE;
        }
        // Requiring 20 bytes keeps every index read below, up to 18, in range. Shorter responses
        // report false to the listener.
        if (result.length < 20) {
            ResultListener<DeviceInfoModel> resultListener = this.listener;
            if (resultListener != null) {
                TextUtils2.postResult(false, null, resultListener);
            }
            return ResultCode.INVALID_DATA_LENGTH;
        }
        // Byte 3 read unsigned must be 251, the signed byte -5. Any other value reports false to
        // the listener, yet both paths return COMPLETED.
        if ((result[3] & 255) == 251) {
            ResultListener<DeviceInfoModel> resultListener2 = this.listener;
            // Nothing is decoded when no listener is set.
            if (resultListener2 != null) {
                String modelNumber = new String(CommonUtils.copyOfRange(result, 4, 6), kotlin.text.Charsets.UTF_8);
                String hardwareVersion = String.valueOf(result[10]);
                // For example, bytes 1 and 5 give "1.5".
                String firmwareVersion = (int) result[11] + "." + (int) result[12];
                // Feature and setting flags are packed as single bits.
                boolean cameraMode = (result[13] & 1) == 1;
                boolean vibrate = ((result[13] >> 2) & 1) == 1;
                boolean findPhone = ((result[13] >> 3) & 1) == 1;
                boolean music = ((result[13] >> 5) & 1) == 1;
                boolean heartRate = ((result[14] >> 1) & 1) == 1;
                // Worked example with byte 16 = 0x63 (0110 0011): bits 0 and 1 are both set, so
                // realTime is true. Bit 2 is 0, so leftHand is true. Bits 5 and 6 give 3, so
                // doNotDisturbOn is true. Bit 7 is 0, so sittingAlertOn is false.
                boolean leftHand = ((result[16] >> 2) & 1) == 0;
                boolean antiLostOn = ((result[16] >> 3) & 1) == 1;
                boolean phoneCallAlertOn = ((result[16] >> 4) & 1) == 1;
                int doNotDisturbMode = (result[16] >> 5) & 3;
                boolean doNotDisturbOn = doNotDisturbMode == 2 || doNotDisturbMode == 3;
                boolean realTime = (result[16] & 3) == 3;
                boolean sittingAlertOn = ((result[16] >> 7) & 1) == 1;
                int batteryLevel = result[17] & 255;
                if (((result[18] >> 0) & 1) == 1) {
                    setUp = true;
                }
                DeviceInfo deviceInfo = new DeviceInfo(modelNumber, hardwareVersion, firmwareVersion, leftHand, antiLostOn, phoneCallAlertOn, sittingAlertOn, doNotDisturbOn, setUp, batteryLevel, cameraMode, vibrate, findPhone, music, heartRate, realTime, result);
                // Success is delivered straight through onResult, while the failure paths go
                // through TextUtils2.postResult.
                resultListener2.onResult(new Result.Success<>(deviceInfo));
            }
        } else {
            ResultListener<DeviceInfoModel> resultListener3 = this.listener;
            if (resultListener3 != null) {
                TextUtils2.postResult(false, null, resultListener3);
            }
        }
        return ResultCode.COMPLETED;
    }

    /**
     * Builds the request package, an empty payload tagged with the owning parser's key.
     */
    public static final class InfoRequestTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final DeviceInfoParser owner;

        public InfoRequestTask(DeviceInfoParser owner) {
            super(0);
            this.owner = owner;
        }

        @Override
        public final Object invoke() {
            return new TaskPackage(new kotlin.Pair<>("", ""), true, new byte[0], owner.getKey());
        }
    }

    public final DeviceInfoParser requestInfo() {
        BluetoothCommManager bluetoothCommManager = BluetoothCommManager.instance;
        // Throws NullPointerException with this message when no manager instance exists; otherwise
        // the method returns this, so calls can be chained.
        Objects.requireNonNull(bluetoothCommManager, "Communication manager is not initialized.");
        bluetoothCommManager.handleCharacteristicRequest(new InfoRequestTask(this));
        return this;
    }

    @Override
    public final void execute() {
    }

    @Override
    public final UUID getKey() {
        return this.key;
    }
}
