/*
 * Supplies the shared BluetoothCommManager as a no-argument Kotlin function for use with kotlin
 * lazy, through one static instance. invoke throws NullPointerException with a fixed message when
 * the manager is null, so it never returns null.
 */
package app.settings;

import java.util.Objects;

import app.bluetooth.comm.BluetoothCommManager;

public final class CommunicationManagerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final CommunicationManagerProvider instance;

    static {
        CommunicationManagerProvider communicationManagerProvider = new CommunicationManagerProvider();
        instance = communicationManagerProvider;
    }

    @Override
    public final BluetoothCommManager invoke() {
        BluetoothCommManager bluetoothCommManager = BluetoothCommManager.instance;
        Objects.requireNonNull(bluetoothCommManager, "Communication manager is not initialized.");
        return bluetoothCommManager;
    }

    public CommunicationManagerProvider() {
        super(0);
    }
}
