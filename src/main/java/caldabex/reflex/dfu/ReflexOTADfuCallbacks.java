/*
 * Receives DFU status callbacks for a band firmware update and turns each into a saved OTA state,
 * a message to the watch controller and, on error or completion, a delayed follow-up through the
 * shared ReflexOTAModel. Start and progress pause the communication manager and save OTA_MODE or
 * DFU_IN_PROGRESS. Errors retry while the model's dfuRetries counter stays non-negative and
 * otherwise save FAILED. Completion saves FIRMWARE_UPDATED, unbonds or refreshes GATT as
 * configured, and schedules the next step. Each state change reads the stored ReflexOTAData, or a
 * default record when none is stored, sets the state and writes it back.
 */
package caldabex.reflex.dfu;

import kotlin.jvm.internal.Intrinsics;

import app.sync2.FirmwareUpdateState;
import app.sync2.WearableDevice;

import app.bluetooth.comm.BluetoothCommManager;
import app.bluetooth.comm.DfuListener;

import caldabex.reflex.ReflexOTAData;

import java.util.Objects;

import app.logging.Logger2;

import app.reflex.ota.StatusListener;

import app.dashboard.data.ReflexPreferences;

import ota.DfuStatusListener;

public final class ReflexOTADfuCallbacks implements DfuStatusListener {
    /**
     * Shared with the rest of the OTA flow: it supplies the retry counter, the permission
     * listener, the retry scheduler and the handler for the settle step.
     */
    public final ReflexOTAModel otaModel;

    public ReflexOTADfuCallbacks(ReflexOTAModel reflexOTAModel) {
        this.otaModel = reflexOTAModel;
    }

    /**
     * Pauses the communication manager and then saves OTA_MODE. The address is only logged. Like
     * the progress and error handlers, this throws a NullPointerException with a message when
     * BluetoothCommManager.instance is unset.
     */
    @Override
    public final void sendText(String address) {
        Intrinsics.checkNotNullParameter(address, "address");
        Logger2.d("ReflexOTAModel: DFU process started. " + address);
        String str = "ReflexOTAModel: DFU process started. " + address;
        System.out.println(str);
        String str2 = "ReflexOTAModel: Enabling dfu mode " + address;
        System.out.println(str2);
        Logger2.d("ReflexOTAModel: Enabling dfu mode " + address);
        BluetoothCommManager instance = BluetoothCommManager.instance;
        Objects.requireNonNull(instance, "Communication manager is not initialized.");
        instance.pause();
        ReflexPreferences prefs = ReflexPreferences.INSTANCE;
        ReflexOTAData data = prefs.getReflexOtaData();
        if (data == null) {
            // nothing stored yet: start from all-default values
            data = new ReflexOTAData(null, null, null, null, null, null, false, null, false, null, null, false, 4095,
                    null);
        }
        data.setBandCurrentOTAState(FirmwareUpdateState.OTA_MODE);
        prefs.setReflexOtaData(data);
    }

    /**
     * Runs on every progress report, so the manager is paused and DFU_IN_PROGRESS is saved again
     * each time. The model is notified first, then the percent goes to the watch controller with
     * the stored device MAC. Nothing is forwarded when no controller is set.
     */
    @Override
    public final void setProgress(int percent) {
        String str = "ReflexOTAModel: On Progress changed " + percent;
        System.out.println(str);
        Logger2.d(str);
        ReflexOTAModel reflexOTAModel = this.otaModel;
        BluetoothCommManager instance = BluetoothCommManager.instance;
        Objects.requireNonNull(instance, "Communication manager is not initialized.");
        instance.pause();
        ReflexPreferences prefs = ReflexPreferences.INSTANCE;
        ReflexOTAData data = prefs.getReflexOtaData();
        if (data == null) {
            data = new ReflexOTAData(null, null, null, null, null, null, false, null, false, null, null, false, 4095,
                    null);
        }
        data.setBandCurrentOTAState(FirmwareUpdateState.DFU_IN_PROGRESS);
        prefs.setReflexOtaData(data);
        BluetoothCommManager manager = BluetoothCommManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        DfuListener it = manager.watchController;
        if (it != null) {
            String otaDeviceMacAddress = data.getOtaDeviceMacAddress();
            ReflexOTAModel.notifyProgress(reflexOTAModel);
            it.onMessage(otaDeviceMacAddress, percent);
        }
    }

    /**
     * With Bluetooth off, nothing is retried or saved, and the model's permission listener, if
     * any, is told through onSuccess. With Bluetooth on, each error decrements dfuRetries.
     * Starting from 2, the first two errors leave 1 and 0 and schedule a retry, and the third
     * leaves -1 and ends the update as FAILED.
     */
    @Override
    public final void showMessage(String message) {
        String str = "ReflexOTAModel: DFU Error. DFU Retry count-" + this.otaModel.dfuRetries.get() + " Error= " + message;
        System.out.println(str);
        Logger2.d("ReflexOTAModel: DFU Error. DFU Retry count-" + this.otaModel.dfuRetries.get() + " Error= " + message);
        BluetoothCommManager instance = BluetoothCommManager.instance;
        Objects.requireNonNull(instance, "Communication manager is not initialized.");
        if (instance.isBluetoothEnabled()) {
            if (this.otaModel.dfuRetries.decrementAndGet() >= 0) {
                ReflexOTAModel reflexOTAModel = this.otaModel;
                BluetoothCommManager instance2 = BluetoothCommManager.instance;
                Objects.requireNonNull(instance2, "Communication manager is not initialized.");
                // The configured delay is in seconds, so a value of 5 schedules the retry after
                // 5000 ms.
                reflexOTAModel.scheduleDfuRetry(instance2.getOtaConfig().getDfu().getDelayForDFURetry() * 1000L, false);
                return;
            }
            // Retries are used up; the counter is not reset here, so later errors keep landing on
            // this path.
            String str2 = "ReflexOTAModel: ON Error message -" + message + " , error -" + message;
            System.out.println(str2);
            Logger2.d(str2);
            BluetoothCommManager manager = BluetoothCommManager.instance;
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            manager.pause();
            ReflexPreferences prefs = ReflexPreferences.INSTANCE;
            ReflexOTAData data = prefs.getReflexOtaData();
            if (data == null) {
                data = new ReflexOTAData(null, null, null, null, null, null, false, null, false, null, null, false,
                        4095, null);
            }
            data.setBandCurrentOTAState(FirmwareUpdateState.FAILED);
            prefs.setReflexOtaData(data);
            BluetoothCommManager manager2 = BluetoothCommManager.instance;
            Objects.requireNonNull(manager2, "Communication manager is not initialized.");
            DfuListener listener = manager2.watchController;
            if (listener != null) {
                // The controller learns of the disconnect together with the model's decision on
                // whether to offer a retry.
                listener.onDisconnected(this.otaModel.shouldShowRetry(false));
            }
            return;
        }
        System.out.println("ReflexOTAModel: Bluetooth permission disabled");
        Logger2.d("ReflexOTAModel: Bluetooth permission disabled");
        StatusListener listener2 = this.otaModel.permissionListener;
        if (listener2 != null) {
            listener2.onSuccess();
        }
    }

    @Override
    public final void sendTitle(String address) {
        Intrinsics.checkNotNullParameter(address, "address");
        String str = "ReflexOTAModel: Dfu Process starting " + address;
        System.out.println(str);
        Logger2.d(str);
    }

    /**
     * After FIRMWARE_UPDATED is saved and the controller is told, the unpair setting takes
     * precedence over a GATT refresh, so at most one of the two runs.
     */
    @Override
    public final void dismiss() {
        System.out.println("ReflexOTAModel: DFU completed");
        Logger2.d("ReflexOTAModel: DFU completed");
        ReflexPreferences prefs = ReflexPreferences.INSTANCE;
        ReflexOTAData data = prefs.getReflexOtaData();
        if (data == null) {
            data = new ReflexOTAData(null, null, null, null, null, null, false, null, false, null, null, false, 4095,
                    null);
        }
        data.setBandCurrentOTAState(FirmwareUpdateState.FIRMWARE_UPDATED);
        prefs.setReflexOtaData(data);
        BluetoothCommManager.Companion companion = BluetoothCommManager.Companion;
        DfuListener listener = companion.getInstance().watchController;
        // Stays empty when no band is stored or the band has no MAC; in that case removeBond
        // receives the empty string.
        String macAddress = "";
        if (listener != null) {
            listener.onDfuCompleted("");
        }
        if (companion.getInstance().getOtaConfig().getDfu().isUnpairRequired()) {
            WearableDevice reflexBand = prefs.getReflexBand();
            BluetoothCommManager instance2 = companion.getInstance();
            if (reflexBand != null) {
                String bandAddress = reflexBand.macAddress;
                if (bandAddress != null) {
                    macAddress = bandAddress;
                }
            }
            instance2.removeBond(macAddress);
        } else if (companion.getInstance().getOtaConfig().getDfu().isRefreshServicesRequired()) {
            companion.getInstance().refreshGatt();
        }
        // Settle time is also in seconds: a value of 3 gives 3000 ms before the model's follow-up
        // step, scheduled with true unlike the error retries.
        long delayForDFURetry = companion.getInstance().getOtaConfig().getDfu().getBandReqTimeToSettleAfterFlash() * 1000L;
        this.otaModel.scheduleDfuRetry(delayForDFURetry, true);
        ReflexOTAModel reflexOTAModel2 = this.otaModel;
        reflexOTAModel2.pendingOtaCheck = false;
        // Removing before posting leaves a single pending settle callback, so repeated completions
        // restart the 10 s wait instead of stacking.
        reflexOTAModel2.mainHandler.removeCallbacks(reflexOTAModel2.settleRunnable);
        reflexOTAModel2.mainHandler.postDelayed(reflexOTAModel2.settleRunnable, 10000L);
    }
}
