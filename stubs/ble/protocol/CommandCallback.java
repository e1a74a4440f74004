package ble.protocol;

import protocol.CommandStatus;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its command callback
 * (ble.CommandCallback) under the names the time sync and unit system commands implement. The
 * SDK's answers reach them through these methods: a status change as onFailure (its flag says
 * whether the band took the command), a data answer as onData, a status report as onStatus, a
 * write status as onProgress.
 */
public interface CommandCallback extends ble.CommandCallback {
    void onStart();

    void onData(boolean result, int status, byte[] data);

    void onProgress(int status);

    void onAck();

    void onStatus(int code, int arg1, int arg2, CommandStatus status);

    void onEnd();

    void onFailure(boolean result, int status);

    void onCancel();

    void onBusy();

    void onIdle();

    @Override
    default void onStatusChange(boolean result, int status) {
        onFailure(result, status);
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
