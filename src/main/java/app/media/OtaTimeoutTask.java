/*
 * Decides what happens when an OTA request to the band times out, with the behavior picked by
 * mode. Modes 0 and 1 run identical device-info logic: while a device-info callback is registered,
 * the band is still connected and the owner's shared infoRetriesLeft counter stays positive after
 * decrementing, it requests device info again; otherwise it reports a failed Status2 to that
 * callback. Any other mode asks the owner to retry its OTA command, again only while a device-info
 * callback is registered. The owner's fields are read when the task runs, so the outcome depends
 * on the owner's state at that moment, not when the task was built.
 */
package app.media;

import app.bluetooth.comm.BluetoothCommManager;
import app.logging.Logger2;
import app.reflex.ota.OtaDeviceInfo;
import app.watch.Result;
import app.watch.ResultListener;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class OtaTimeoutTask implements Runnable {
    /**
     * Selects the branch in run: 0 or 1 for a device-info timeout, any other value for an OTA
     * command retry.
     */
    public final int mode;
    public final ReflexOtaCommApi owner;

    public OtaTimeoutTask(ReflexOtaCommApi reflexOtaCommApi, int type) {
        this.mode = type;
        this.owner = reflexOtaCommApi;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ReflexOtaCommApi reflexOtaCommApi = this.owner;
                Intrinsics.checkNotNullParameter(reflexOtaCommApi, "this$0");
                // A null callback means no device-info request is waiting, so the timeout does
                // nothing.
                ResultListener<OtaDeviceInfo> callback = reflexOtaCommApi.deviceInfoCallback;
                if (callback != null) {
                    BluetoothCommManager manager = BluetoothCommManager.instance;
                    // Throws NullPointerException with this message if the manager singleton has
                    // not been set, rather than treating the band as disconnected.
                    Objects.requireNonNull(manager, "Communication manager is not initialized.");
                    if (manager.isDeviceConnected()) {
                        BluetoothCommManager manager2 = BluetoothCommManager.instance;
                        Objects.requireNonNull(manager2, "Communication manager is not initialized.");
                        // decrementAndGet spends one attempt before the check: with
                        // infoRetriesLeft at 3, the first two timeouts retry (counter 2, then 1)
                        // and the third sees 0 and reports failure. Both connection checks must
                        // hold, and a dropped link skips the retry even when attempts remain.
                        if (manager2.isConnected() && reflexOtaCommApi.infoRetriesLeft.decrementAndGet() > 0) {
                            System.out.println("ReflexOTAActivity: ReflexOTACommApi:Device info time out runnable, retrying device info");
                            Logger2.debug("ReflexOTAActivity: ReflexOTACommApi:Device info time out runnable, retrying device info");
                            reflexOtaCommApi.getDeviceInfo(callback);
                            return;
                        }
                    }
                    System.out.println("ReflexOTAActivity: ReflexOTACommApi:Device info Time out runnable, max attempts finished or device is not in connected state");
                    Logger2.debug("ReflexOTAActivity: ReflexOTACommApi:Device info Time out runnable, max attempts finished or device is not in connected state");
                    // Reports failure with a false status and no device info.
                    callback.onResult(new Result.Status2<>(false, null));
                    return;
                }
                return;
            // Same logic as case 0; the two modes behave identically.
            case 1:
                ReflexOtaCommApi reflexOtaCommApi2 = this.owner;
                Intrinsics.checkNotNullParameter(reflexOtaCommApi2, "this$0");
                ResultListener<OtaDeviceInfo> callback2 = reflexOtaCommApi2.deviceInfoCallback;
                if (callback2 != null) {
                    BluetoothCommManager manager3 = BluetoothCommManager.instance;
                    Objects.requireNonNull(manager3, "Communication manager is not initialized.");
                    if (manager3.isDeviceConnected()) {
                        BluetoothCommManager manager4 = BluetoothCommManager.instance;
                        Objects.requireNonNull(manager4, "Communication manager is not initialized.");
                        if (manager4.isConnected() && reflexOtaCommApi2.infoRetriesLeft.decrementAndGet() > 0) {
                            System.out.println("ReflexOTAActivity: ReflexOTACommApi:Device info time out runnable, retrying device info");
                            Logger2.debug("ReflexOTAActivity: ReflexOTACommApi:Device info time out runnable, retrying device info");
                            reflexOtaCommApi2.getDeviceInfo(callback2);
                            return;
                        }
                    }
                    System.out.println("ReflexOTAActivity: ReflexOTACommApi:Device info Time out runnable, max attempts finished or device is not in connected state");
                    Logger2.debug("ReflexOTAActivity: ReflexOTACommApi:Device info Time out runnable, max attempts finished or device is not in connected state");
                    callback2.onResult(new Result.Status2<>(false, null));
                    return;
                }
                return;
            default:
                ReflexOtaCommApi reflexOtaCommApi3 = this.owner;
                Intrinsics.checkNotNullParameter(reflexOtaCommApi3, "this$0");
                // The retry is gated on the device-info callback rather than on anything
                // OTA-specific, so with no device-info callback registered the OTA timeout is
                // ignored.
                if (reflexOtaCommApi3.deviceInfoCallback != null) {
                    Logger2.debug("OTA timeout callback called.");
                    System.out.println("OTA timeout callback called.");
                    reflexOtaCommApi3.retryOtaCommand();
                    return;
                }
                return;
        }
    }
}
