/*
 * The three tabs a watch-face summary switch can show, in index order.
 */
package app.model;

public enum WatchFaceTab {
    EXPLORE,
    MY_WATCHFACES,
    CUSTOM
}
