/*
 * Supplies the shared BluetoothCommManager to a lazy property. If that instance is still null on
 * first read, it fails with the message "Communication manager is not initialized.". It holds no
 * state, so one INSTANCE serves every caller.
 */
package caldabex.reflex.viewmodel;

import kotlin.jvm.functions.Function0;

import app.bluetooth.comm.BluetoothCommManager;

import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class QRScannerCommunicationProvider extends Lambda implements Function0 {
    public static final QRScannerCommunicationProvider INSTANCE = new QRScannerCommunicationProvider();

    public QRScannerCommunicationProvider() {
        super(0);
    }

    @Override
    public final BluetoothCommManager invoke() {
        return Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.");
    }
}
