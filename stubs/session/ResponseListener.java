package session;

import ble.CommandCallback;
import protocol.CommandStatus;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its command callback
 * (ble.CommandCallback) under the names the find phone, auto temperature, call notification and
 * do-not-disturb commands implement. The SDK's answers reach them through these methods: a status
 * change as onResult, a data answer as onData, a status report as onStatus, a write status as
 * onProgress.
 */
public interface ResponseListener extends CommandCallback {
    void onConnected();

    void onDisconnected();

    void onProgress(int status);

    void onReady();

    void onReset();

    void onSent();

    void onData(boolean result, int status, byte[] data);

    void onResult(boolean result, int status);

    void onFinished();

    void onStatus(int code, int arg1, int arg2, CommandStatus status);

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
        onStatus(code, arg1, arg2, status);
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

    @Override
    default void onTimeout() {
    }
}
