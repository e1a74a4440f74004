/*
 * Decides whether the paired band needs a Bluetooth or reconnect prompt and forwards each decision
 * to a DataStateListener. isPendingUpdate is the shared gate: refreshStatus and the failure paths
 * set it, and the retry and Bluetooth-on paths clear it, so repeated status checks raise no second
 * prompt. connectionListener is attached to the shared manager only between onResumed and
 * onPaused. Each listener call is null-checked, so with no listener the flag still changes but
 * nothing is shown.
 */
package caldabex.reflex.viewmodel;

import android.app.Application;

import app.bluetooth.comm.BluetoothCommManager;
import app.bluetooth.comm.Listener;
import app.sync2.LocationCallback;
import app.dashboard.data.ReflexPreferences;
import app.settings.SettingsCallback;
import app.util.AppUtils;

import caldabex.reflex.sync.DataStateListener;

import kotlin.Lazy;

public final class DashboardViewModel extends BaseAndroidViewModel {

    public final Lazy commManager = kotlin.LazyKt.lazy(
            DashboardCommManagerProvider.INSTANCE);

    /**
     * Starts false, so the first refreshStatus after creation can act.
     */
    public boolean isPendingUpdate;

    public final Listener connectionListener = new ConnectionHandler();

    public final SettingsCallback pairingListener = new PairingCallback();

    /**
     * Acts only when a band is paired and nothing is pending. If Bluetooth is off, pairingListener
     * goes to onItemAdded. If it is on, onCleared is called. Both branches set isPendingUpdate, so
     * later calls do nothing until onBluetoothOn, PairingCallback.onCancel,
     * ReconnectCallback.onConfirm or a true device result clears it.
     */
    public final void refreshStatus() {
        boolean hasBand = (ReflexPreferences.INSTANCE.getReflexBand() != null);
        if (hasBand && !this.isPendingUpdate) {
            boolean bluetoothStatus = this.getCommManager().isBluetoothEnabled();
            if (!bluetoothStatus) {
                this.isPendingUpdate = true;
                DataStateListener listener = this.listener;
                if (listener != null) {
                    listener.onItemAdded(this.pairingListener);
                }
            }

            if (bluetoothStatus) {
                this.isPendingUpdate = true;
                DataStateListener listener1 = this.listener;
                if (listener1 != null) {
                    listener1.onCleared();
                }
            }
        }
    }

    @Override
    public final void onResumed() {
        // Registers before refreshStatus so that a Bluetooth change right after the check still
        // reaches connectionListener.
        AppUtils.addListener(getCommManager(), connectionListener);
        this.refreshStatus();
    }

    @Override
    public final void onPaused() {
        AppUtils.removeListener(getCommManager(), this.connectionListener);
    }

    @Override
    public final void destroy() {
    }

    public final LocationCallback deviceListener = new DeviceResultHandler();

    public final SettingsCallback reconnectListener = new ReconnectCallback();

    /**
     * Set from outside this class; while it is null, every prompt and loading change is dropped.
     */
    public DataStateListener listener;

    public DashboardViewModel(Application app) {
        super(app);
    }

    /**
     * The first call runs DashboardCommManagerProvider; if the manager does not exist yet this
     * throws, and a later call retries.
     */
    public final BluetoothCommManager getCommManager() {
        return (BluetoothCommManager) commManager.getValue();
    }

    private final class ConnectionHandler implements Listener {

        @Override
        public final void onBluetoothOff() {
            // Unlike refreshStatus, this sets the gate and offers the pairing prompt even when no
            // band is paired.
            isPendingUpdate = true;

            DataStateListener listener = DashboardViewModel.this.listener;
            if (listener != null) {
                listener.onItemAdded(DashboardViewModel.this.pairingListener);
            }
            listener = DashboardViewModel.this.listener;
            if (listener != null) {
                listener.onLoadingChanged(false);
            }
        }

        @Override
        public final void onBluetoothOn() {
            // The gate must be cleared before refreshStatus, which would otherwise return at once.
            // With a band paired and Bluetooth reported on, refreshStatus sets the gate again and
            // calls onCleared before loading turns on.
            isPendingUpdate = false;

            refreshStatus();
            DataStateListener listener = DashboardViewModel.this.listener;
            if (listener != null) {
                listener.onLoadingChanged(true);
            }
        }
    }

    private final class PairingCallback implements SettingsCallback {

        /**
         * Confirming leaves isPendingUpdate as it is, so refreshStatus stays idle after a confirm.
         */
        @Override
        public final void onConfirm() {
        }

        @Override
        public final void onCancel() {
            isPendingUpdate = false;
        }
    }

    private final class DeviceResultHandler implements LocationCallback {

        @Override
        public final void onResult(boolean type) {
            // A true result clears the gate and asks for a retry. A false result keeps the gate
            // set and offers reconnectListener through onItemRemoved.
            if (type) {
                isPendingUpdate = false;

                DataStateListener listener = DashboardViewModel.this.listener;
                if (listener != null) {
                    listener.onRetry();
                }
            } else {
                isPendingUpdate = true;

                DataStateListener listener = DashboardViewModel.this.listener;
                if (listener != null) {
                    listener.onItemRemoved(DashboardViewModel.this.reconnectListener);
                }
            }
        }
    }

    private final class ReconnectCallback implements SettingsCallback {

        @Override
        public final void onConfirm() {
            isPendingUpdate = false;
        }

        @Override
        public final void onCancel() {
            // Cancelling keeps the gate set, so refreshStatus does nothing until a Bluetooth-on
            // event or a true device result.
            isPendingUpdate = true;

            DataStateListener listener = DashboardViewModel.this.listener;
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }
}
