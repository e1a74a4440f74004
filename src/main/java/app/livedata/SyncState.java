/*
 * States reported by SyncStateLiveData for the device data sync.
 */
package app.livedata;

public enum SyncState {
    COMPLETED,
    IN_PROGRESS,
    NONE
}
