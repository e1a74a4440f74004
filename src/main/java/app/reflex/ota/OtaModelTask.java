/*
 * Runnable that performs one of five ReflexOTAModel operations, chosen by an integer code, so that
 * model work can be passed around as a task. Code 0 connects, 1 resets the watch controller, 2
 * either schedules another DFU attempt or aborts, 3 requests device info, and any other value
 * sends the phone version. Cases 1 and 2 need BluetoothCommManager.instance to be set, or
 * requireNonNull throws a NullPointerException with the message shown.
 */
package app.reflex.ota;

import app.bluetooth.comm.BluetoothCommManager;
import app.bluetooth.comm.DfuListener;

import caldabex.reflex.ReflexOTAData;
import caldabex.reflex.dfu.ReflexOTAModel;

import app.sync2.FirmwareUpdateState;

import java.util.Objects;

import app.logging.Logger2;
import app.dashboard.data.ReflexPreferences;
import app.util.Builders;

public final class OtaModelTask implements Runnable {
    public final int action;
    public final ReflexOTAModel model;

    public OtaModelTask(ReflexOTAModel model, int action) {
        this.action = action;
        this.model = model;
    }

    @Override
    public final void run() {
        ReflexOTAModel reflexOTAModel = this.model;
        switch (this.action) {
            case 0:
                // connect gets the current retryOnDisconnect value, and the flag is then cleared,
                // so that value applies only to this one connect.
                reflexOTAModel.connect(reflexOTAModel.retryOnDisconnect);
                reflexOTAModel.retryOnDisconnect = false;
                return;
            case 1: {
                BluetoothCommManager instance = BluetoothCommManager.instance;
                Objects.requireNonNull(instance, "Communication manager is not initialized.");
                DfuListener watchController = instance.watchController;
                if (watchController != null) {
                    reflexOTAModel.shouldShowRetry(false);
                    // The return value of shouldShowRetry(false) is ignored here, unlike in the
                    // abort path.
                    watchController.onReset();
                }
                return;
            }
            case 2: {
                // Each run decrements the counter first. With 2 retries left, this run leaves 1
                // and schedules a retry in 5000 ms. When the counter goes from 0 to -1, the DFU
                // aborts, so the logged count is negative at that point.
                if (reflexOTAModel.dfuRetries.decrementAndGet() >= 0) {
                    reflexOTAModel.scheduleDfuRetry(5000L, false);
                    return;
                }
                StringBuilder sb = Builders.newBuilder("ReflexOTAModel: DFU aborted. DFU Retry count-");
                sb.append(reflexOTAModel.dfuRetries.get());
                String sb2 = sb.toString();
                System.out.println(sb2);
                Logger2.d("ReflexOTAModel: DFU aborted. DFU Retry count-" + reflexOTAModel.dfuRetries.get());
                BluetoothCommManager instance = BluetoothCommManager.instance;
                Objects.requireNonNull(instance, "Communication manager is not initialized.");
                // The abort pauses the communication manager, stores FAILED as the band's OTA
                // state, and then notifies the watch controller if there is one.
                instance.pause();
                ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
                ReflexOTAData reflexOtaData = reflexPreferences.getReflexOtaData();
                // When no OTA data has been saved yet, a default ReflexOTAData is created so that
                // the FAILED state is still stored.
                if (reflexOtaData == null) {
                    reflexOtaData = new ReflexOTAData(null, null, null, null, null, null, false, null, false, null, null,
                            false, 4095, null);
                }
                reflexOtaData.setBandCurrentOTAState(FirmwareUpdateState.FAILED);
                reflexPreferences.setReflexOtaData(reflexOtaData);
                BluetoothCommManager instance2 = BluetoothCommManager.instance;
                Objects.requireNonNull(instance2, "Communication manager is not initialized.");
                DfuListener watchController = instance2.watchController;
                if (watchController != null) {
                    // The value passed to onDisconnected is what shouldShowRetry(false) returns.
                    watchController.onDisconnected(reflexOTAModel.shouldShowRetry(false));
                }
                return;
            }
            case 3:
                reflexOTAModel.requestDeviceInfo();
                return;
            default:
                reflexOTAModel.sendPhoneVersion();
                return;
        }
    }
}
