/*
 * Sync completion callback that marks the calendar activity's pending request as done by calling
 * onPendingRequestDone(false).
 */
package caldabex.reflex.callbacks;

import app.datasave.Callback;

import caldabex.reflex.activity.CalendarActivity;

public final class CalendarSyncCallback implements Callback {

    public final CalendarActivity activity;

    public CalendarSyncCallback(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        this.activity.onPendingRequestDone(false);
    }
}
