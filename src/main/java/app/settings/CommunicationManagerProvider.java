package app.settings;

import java.util.Objects;

import app.bluetooth.comm.BluetoothCommManager;

/**
 * Single shared supplier of BluetoothCommManager.INSTANCE.
 */
public final class CommunicationManagerProvider extends bn.j_2 implements an.a_2 {
    public static final CommunicationManagerProvider instance;

    static {
        CommunicationManagerProvider communicationManagerProvider = new CommunicationManagerProvider();
        instance = communicationManagerProvider;
    }

    @Override
    public final BluetoothCommManager d() {
        BluetoothCommManager bluetoothCommManager = BluetoothCommManager.INSTANCE;
        Objects.requireNonNull(bluetoothCommManager, "Communication manager is not initialized.");
        return bluetoothCommManager;
    }

    public CommunicationManagerProvider() {
        super(0);
    }
}
