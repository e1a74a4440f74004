/*
 * Attaches FotaCommListener to the shared BluetoothCommManager while the screen is resumed and
 * detaches it on pause. The manager comes lazily from FotaCommManagerProvider, which throws while
 * no manager exists. On destroy the manager's scanned devices are cleared. Neither listener
 * handler changes any state here.
 */
package caldabex.reflex.viewmodel;

import android.app.Application;

import app.bluetooth.comm.BluetoothCommManager;
import app.bluetooth.comm.Listener;
import app.util.AppUtils;

import java.util.Objects;

import kotlin.Lazy;

public final class FOTAViewModel extends BaseAndroidViewModel {

    public final Lazy commManager = kotlin.LazyKt.lazy(
            FotaCommManagerProvider.INSTANCE);

    public final FotaCommListener fotaListener = new FotaCommListener();

    public FOTAViewModel(Application app) {
        super(app);
    }

    public final BluetoothCommManager getCommManager() {
        return (BluetoothCommManager) this.commManager.getValue();
    }

    @Override
    public final void onResumed() {
        AppUtils.addListener(getCommManager(), this.fotaListener);
    }

    @Override
    public final void onPaused() {
        AppUtils.removeListener(getCommManager(), this.fotaListener);
    }

    @Override
    public final void destroy() {
        // Drops the scan results held by the shared manager when this model is destroyed.
        getCommManager().clearScannedDevices();
    }

    public final class FotaCommListener implements Listener {

        @Override
        public final void onBluetoothOn() {
            Objects.requireNonNull(FOTAViewModel.this);
        }

        @Override
        public final void onBluetoothOff() {
        }
    }
}
