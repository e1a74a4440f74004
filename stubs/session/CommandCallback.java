package session;

import protocol.CommandStatus;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its command callback
 * (ble.CommandCallback) under the names the user info command implements. The SDK's answers reach
 * it through these methods: a status change as onResult, a data answer as onData, a status report
 * as onStatusUpdate, a write status as onProgress.
 */
public interface CommandCallback extends ble.CommandCallback {
    void onConnected();

    void onDisconnected();

    void onReady();

    void onCancelled();

    void onWriteComplete();

    void onProgress(int status);

    void onStatusUpdate(int code, int arg1, int arg2, CommandStatus status);

    void onTimeout();

    void onData(boolean result, int status, byte[] data);

    void onResult(boolean result, int status);

    @Override
    default void onStatusChange(boolean result, int status) {
        onResult(result, status);
    }

    @Override
    default void onDataResult(boolean result, int status, byte[] data) {
        onData(result, status, data);
    }

    @Override
    default void onDataChanged(int code, int arg1, int arg2, CommandStatus status) {
        onStatusUpdate(code, arg1, arg2, status);
    }

    @Override
    default void onWriteStatus(int status) {
        onProgress(status);
    }

    @Override
    default void onStarted() {
    }

    @Override
    default void onStopped() {
    }

    @Override
    default void onPaused() {
    }

    @Override
    default void onResumed() {
    }

    @Override
    default void onCompleted() {
    }
}
