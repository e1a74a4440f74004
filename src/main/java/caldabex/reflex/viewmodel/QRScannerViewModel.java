/*
 * Ties the QR scanner screen to the shared Bluetooth communication manager. The connection
 * listener is added on resume and removed on pause, and destroy clears the manager's scanned
 * devices. The manager is fetched lazily on first use, so it must exist before any of these hooks
 * run.
 */
package caldabex.reflex.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import app.bluetooth.comm.BluetoothCommManager;
import app.bluetooth.comm.Listener;
import app.util.AppUtils;

import java.util.Objects;

import kotlin.Lazy;

public final class QRScannerViewModel extends BaseAndroidViewModel {
    public final Listener connectionListener = new Listener() {
        @Override
        public final void onBluetoothOn() {
            // The Bluetooth-on callback only checks that the outer model is non-null, and the off
            // callback does nothing.
            Objects.requireNonNull(QRScannerViewModel.this);
        }

        @Override
        public final void onBluetoothOff() {
        }
    };
    /**
     * The provider runs on the first getCommunicationManager call, and later calls reuse its
     * result.
     */
    public final Lazy communicationProvider = kotlin.LazyKt.lazy(QRScannerCommunicationProvider.INSTANCE);

    public QRScannerViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
    }

    @Override
    public final void onResumed() {
        AppUtils.addListener(getCommunicationManager(), this.connectionListener);
    }

    @Override
    public final void onPaused() {
        AppUtils.removeListener(getCommunicationManager(), this.connectionListener);
    }

    @Override
    public final void destroy() {
        getCommunicationManager().clearScannedDevices();
    }

    public final BluetoothCommManager getCommunicationManager() {
        return (BluetoothCommManager) this.communicationProvider.getValue();
    }
}
