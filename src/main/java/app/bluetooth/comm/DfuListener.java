/*
 * Callbacks through which a Dfu flow reports connection, scanning, status messages, completion and
 * its abort, retry, cancel and reset actions. Implementers supply every method except the
 * two-argument onStateUpdate, which forwards to the three-argument form with connecting false.
 */
package app.bluetooth.comm;

public interface DfuListener {
    void onConnectionChanged(boolean connectionInProgress);
    void onDisconnected(boolean connectToNewDevice);
    void onScanChanged(boolean scanInProgress);
    void onMessage(String msg, int color);
    void onSwitchChanged(boolean enables);
    void onStateUpdate(boolean uploadInProgress, boolean scanning, boolean connecting);
    void onDfuCompleted(String message);
    void onAbort();
    void onRetry();
    void onCancel();
    void onReset();

    /** onStateUpdate without the back key (connecting false), as the update screen calls it. */
    default void onStateUpdate(boolean uploadInProgress, boolean scanning) {
        onStateUpdate(uploadInProgress, scanning, false);
    }

    public static final class DfuListenerDefaults {
        // default-argument helper for onStateUpdate
        public static void onStateUpdate(DfuListener listener, boolean uploadInProgress, boolean scanning, boolean connecting, int mask, Object marker) {
            // Scanning is taken from bit 2 of mask, not from the scanning argument, and connecting
            // is passed as false. For example, mask 2 gives scanning true and mask 0 gives false.
            listener.onStateUpdate(uploadInProgress, (mask & 2) != 0, false);
        }
    }
}
