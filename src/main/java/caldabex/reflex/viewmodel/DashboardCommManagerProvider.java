/*
 * Supplies the shared BluetoothCommManager to DashboardViewModel's lazy field. invoke throws
 * NullPointerException with a message while BluetoothCommManager.instance is null; because the
 * lazy keeps no value after an exception, the next access tries again.
 */
package caldabex.reflex.viewmodel;

import app.bluetooth.comm.BluetoothCommManager;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DashboardCommManagerProvider extends Lambda implements Function0 {

    public static final DashboardCommManagerProvider INSTANCE = new DashboardCommManagerProvider();

    public DashboardCommManagerProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        BluetoothCommManager it = BluetoothCommManager.instance;
        Objects.requireNonNull(it, "Communication manager is not initialized.");
        return it;
    }
}
