/*
 * LiveData observer that reacts to band connection changes for ReflexOtaConnectionHelper, with
 * kind choosing which stream it watches. Kind 0 treats values as BandState and, on READY, cancels
 * the helper's pending timeout and retry runnables and calls updateState(false, true). Any other
 * kind treats values as DeviceConnectionState and, on CONNECTED, clears awaitingConnect and, if
 * the manager reports a connected but unbonded device, cancels the same runnables and calls
 * updateState(true, false). Both runnables are removed before the state is reported, so a queued
 * timeout or retry cannot fire afterwards.
 */
package app.media;

import androidx.lifecycle.Observer;
import app.bluetooth.comm.BluetoothCommManager;
import app.logging.Logger2;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import titan.commons.BandState;
import titan.commons.DeviceConnectionState;

public final class ReflexOtaConnectionObserver implements Observer {
    /**
     * Must match the value type of the LiveData this observer is attached to, because onChanged
     * casts obj without checking; a mismatch throws ClassCastException.
     */
    public final int kind;
    public final ReflexOtaConnectionHelper helper;

    public ReflexOtaConnectionObserver(ReflexOtaConnectionHelper reflexOtaConnectionHelper, int type) {
        this.kind = type;
        this.helper = reflexOtaConnectionHelper;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ReflexOtaConnectionHelper reflexOtaConnectionHelper = this.helper;
                BandState bandState = (BandState) obj;
                Intrinsics.checkNotNullParameter(reflexOtaConnectionHelper, "this$0");
                if (bandState == null) {
                    // A null value is logged as NONE and changes nothing.
                    bandState = BandState.NONE;
                }
                System.out.println(bandState);
                Logger2.debug("ReflexOTAConnectionHelper bandStateObserver = " + bandState.name());
                System.out.println(("ReflexOTAConnectionHelper bandStateObserver = " + bandState.name()));
                if (bandState == BandState.READY) {
                    reflexOtaConnectionHelper.handler.removeCallbacks(reflexOtaConnectionHelper.timeoutRunnable);
                    reflexOtaConnectionHelper.handler.removeCallbacks(reflexOtaConnectionHelper.retryRunnable);
                    reflexOtaConnectionHelper.updateState(false, true);
                    return;
                }
                return;
            default:
                ReflexOtaConnectionHelper reflexOtaConnectionHelper2 = this.helper;
                DeviceConnectionState deviceConnectionState = (DeviceConnectionState) obj;
                Intrinsics.checkNotNullParameter(reflexOtaConnectionHelper2, "this$0");
                // Unlike the band-state branch, a null state is not defaulted here, so name()
                // throws NullPointerException.
                Logger2.debug("ReflexOTAConnectionHelper connectionStateObserver = " + deviceConnectionState.name());
                System.out.println(("ReflexOTAConnectionHelper connectionStateObserver = " + deviceConnectionState.name()));
                if (deviceConnectionState == DeviceConnectionState.CONNECTED) {
                    // Cleared on every CONNECTED value, even when the bonded check below returns
                    // without updating state.
                    reflexOtaConnectionHelper2.awaitingConnect = false;
                    BluetoothCommManager manager = BluetoothCommManager.instance;
                    Objects.requireNonNull(manager, "Communication manager is not initialized.");
                    if (manager.isDeviceConnected()) {
                        BluetoothCommManager manager2 = BluetoothCommManager.instance;
                        Objects.requireNonNull(manager2, "Communication manager is not initialized.");
                        // A bonded device takes no action; only the unbonded case cancels the
                        // runnables and reports.
                        if (!manager2.isBonded()) {
                            reflexOtaConnectionHelper2.handler.removeCallbacks(reflexOtaConnectionHelper2.timeoutRunnable);
                            reflexOtaConnectionHelper2.handler.removeCallbacks(reflexOtaConnectionHelper2.retryRunnable);
                            reflexOtaConnectionHelper2.updateState(true, false);
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
