package ble;

import protocol.CommandStatus;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): its command callback
 * (CommandCallback) under the names the alarm, auto heart rate, music control and weather commands
 * implement. The SDK's answers reach them through these methods: a status change as onResult, a
 * data answer as onPacket, a status report as onStatusChanged, a write status as onProgress.
 */
public interface CommandListener extends CommandCallback {
    void onConnected();

    void onStarted();

    void onProgress(int status);

    void onPacket(boolean result, int status, byte[] data);

    void onStatusChanged(int code, int arg1, int arg2, CommandStatus status);

    void onFinished();

    void onServiceReady();

    void onDisconnected();

    void onCancelled();

    void onResult(boolean result, int status);

    @Override
    default void onStatusChange(boolean result, int status) {
        onResult(result, status);
    }

    @Override
    default void onDataResult(boolean result, int status, byte[] data) {
        onPacket(result, status, data);
    }

    @Override
    default void onDataChanged(int code, int arg1, int arg2, CommandStatus status) {
        onStatusChanged(code, arg1, arg2, status);
    }

    @Override
    default void onWriteStatus(int status) {
        onProgress(status);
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
