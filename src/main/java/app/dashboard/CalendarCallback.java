/*
 * Two-hook contract that a calendar screen uses to signal refresh and clear actions.
 */
package app.dashboard;

public interface CalendarCallback {
    void onRefresh();

    void onClear();
}
