/*
 * Six named status values; the enum carries no fields or behaviour.
 */
package app.core.model;

public enum DeviceStatus {
    NONE,
    DEVICE_NOT_READY,
    RETRY,
    FAILED,
    BUSY,
    FILE_NOT_SUPPORTED;
}
