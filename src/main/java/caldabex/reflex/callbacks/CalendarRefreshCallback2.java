/*
 * Completion callback that tells the calendar activity one pending request has finished, always
 * passing false to onPendingRequestDone.
 */
package caldabex.reflex.callbacks;

import app.datasave.Callback;

import caldabex.reflex.activity.CalendarActivity;

public final class CalendarRefreshCallback2 implements Callback {
    public final CalendarActivity activity;

    public CalendarRefreshCallback2(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        this.activity.onPendingRequestDone(false);
    }
}
