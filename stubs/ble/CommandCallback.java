package ble;

import protocol.CommandStatus;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): the callback its BLE service
 * tells the band's answers to.
 */
public interface CommandCallback {
    void onDataChanged(int code, int arg1, int arg2, CommandStatus status);

    void onWriteStatus(int status);

    void onStatusChange(boolean result, int status);

    void onDataResult(boolean result, int status, byte[] data);

    void onStarted();

    void onStopped();

    void onPaused();

    void onResumed();

    void onCompleted();

    void onTimeout();
}
