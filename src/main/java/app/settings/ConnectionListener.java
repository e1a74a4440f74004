/*
 * Handles connection reports for a WallpaperUploadDialog that is waiting for the band. Each
 * handler acts only while the dialog's awaitingConnection flag is set. It writes a new
 * ConnectionState into the dialog, clears the flag, sets the Bluetooth link state to false through
 * the BluetoothCommManager singleton, and then asks the dialog to redraw. Because the flag is
 * cleared on the way through, only the first report after a wait takes effect, and later calls do
 * nothing until the flag is set again.
 */
package app.settings;

import java.util.Objects;

import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.DeviceStatus;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionListener {

    /**
     * Dialog whose public fields this listener writes directly; the dialog's own constructor
     * creates this listener with itself as the argument.
     */
    public final WallpaperUploadDialog dialog;

    public ConnectionListener(WallpaperUploadDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Marks a pending upload as disconnected and refreshes the dialog.
     */
    public final void onDisconnected() {
        WallpaperUploadDialog target = this.dialog;
        if (target.awaitingConnection) {
            WallpaperUploadDialog.ConnectionState newState = WallpaperUploadDialog.ConnectionState.DISCONNECTED;
            Intrinsics.checkNotNullParameter(newState, "<set-?>");
            target.connectionState = newState;
            this.dialog.awaitingConnection = false;
            BluetoothCommManager manager = BluetoothCommManager.instance;
            // Throws NullPointerException with this message if the singleton was never set up; by
            // then the dialog's state and flag have already changed.
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            manager.setLinkState(false);
            // Runs after the state write so the redraw reads DISCONNECTED rather than the old
            // state.
            this.dialog.updateUi();
        }
    }

    /**
     * Marks a pending upload as disconnected or failed, depending on the given state, and refreshes the dialog.
     *
     * @param state  The reported device state.
     */
    public final void onConnectionError(DeviceStatus state) {
        Intrinsics.checkNotNullParameter(state, "state");
        WallpaperUploadDialog target = this.dialog;
        if (target.awaitingConnection) {
            WallpaperUploadDialog.ConnectionState newState;
            // Example: when the dialog's install state is NONE, DEVICE_NOT_READY leads updateUi to
            // show the band-disconnected texts, and any other status shows the upload-failure
            // texts.
            if (state == DeviceStatus.DEVICE_NOT_READY) {
                newState = WallpaperUploadDialog.ConnectionState.DISCONNECTED;
            } else {
                newState = WallpaperUploadDialog.ConnectionState.ERROR;
            }
            Intrinsics.checkNotNullParameter(newState, "<set-?>");
            target.connectionState = newState;
            this.dialog.awaitingConnection = false;
            BluetoothCommManager manager = BluetoothCommManager.instance;
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            // Same order as onDisconnected: state and flag first, then the link state, then the
            // redraw.
            manager.setLinkState(false);
            this.dialog.updateUi();
        }
    }
}
