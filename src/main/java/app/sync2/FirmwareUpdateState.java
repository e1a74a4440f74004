/*
 * Names the firmware update states, declared from NONE through COMPLETED.
 */
package app.sync2;

public enum FirmwareUpdateState {
   NONE,
   INIT,
   BATTERY_LOW,
   OTA_MODE,
   DFU_IN_PROGRESS,
   FAILED,
   FIRMWARE_UPDATED,
   FIRMWARE_UPDATED_CROSS_CHECK_DEVICE_INFO,
   COMPLETED
}
