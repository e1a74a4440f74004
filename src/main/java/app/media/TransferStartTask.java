/*
 * Runnable that carries out one numbered step for a FileTransferSender. Step 0 sends the
 * end-transfer request through the watch-face path and routes its reply to a TransferEndCallback.
 * Every other step asks the sender to schedule its next file.
 */
package app.media;

import java.util.Objects;

import app.ble.FixedPayloadTask;
import app.ble.WatchfaceResponseHandler;
import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.DeviceModel;
import app.watch.WatchCommander;

public final class TransferStartTask implements Runnable {
    public final int step;
    public final FileTransferSender helper;

    public TransferStartTask(FileTransferSender helper, int step) {
        this.step = step;
        this.helper = helper;
    }

    @Override
    public final void run() {
        switch(this.step) {
            case 0:
                WatchCommander commander = WatchCommander.instance;
                TransferEndCallback callback = new TransferEndCallback(this.helper);
                // Both singletons must exist; a null commander or manager throws before anything
                // is sent.
                Objects.requireNonNull(commander);
                Object mgr = BluetoothCommManager.instance;
                String str = "Communication manager is not initialized.";
                Objects.requireNonNull(mgr, str);

                // If the watch face is not ready or the product code is unsupported, nothing is
                // sent and no callback will fire.
                if (((BluetoothCommManager)mgr).isWatchFaceReady()) {

                    mgr = BluetoothCommManager.instance;
                    Objects.requireNonNull(mgr, str);

                    String productCode = ((BluetoothCommManager)mgr).getProductCode();
                    boolean log = DeviceModel.Companion.isSupported(productCode);
                    if (log) {
                        WatchfaceResponseHandler responseHandler = new WatchfaceResponseHandler();
                        mgr = BluetoothCommManager.instance;
                        Objects.requireNonNull(mgr, str);

                        ((BluetoothCommManager)mgr).handleCharacteristicRequest(new FixedPayloadTask(responseHandler));

                        // The handler receives the TransferEndCallback and is registered with the
                        // commander after the request has been queued.
                        responseHandler.callback = callback;
                        commander.register(responseHandler);
                    }
                }
                return;
            default:
                this.helper.scheduleNextFile();
                return;
        }
    }
}
