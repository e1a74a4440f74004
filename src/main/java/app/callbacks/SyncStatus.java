/*
 * Progress states of a sync, from not started through started and recently finished to concluded.
 */
package app.callbacks;

public enum SyncStatus {
    NOT_STARTED,
    YET_TO_START,
    STARTED,
    RECENTLY_FINISHED,
    CONCLUDED
}
