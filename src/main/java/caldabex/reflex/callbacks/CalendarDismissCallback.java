/*
 * Tells the calendar activity that a pending request has finished by calling onPendingRequestDone
 * with false when the callback's onComplete runs.
 */
package caldabex.reflex.callbacks;

import app.datasave.Callback;
import caldabex.reflex.activity.CalendarActivity;

public final class CalendarDismissCallback implements Callback {
    public final CalendarActivity activity;

    public CalendarDismissCallback(CalendarActivity calendarActivity) {
        this.activity = calendarActivity;
    }

    @Override
    public final void onComplete() {
        this.activity.onPendingRequestDone(false);
    }
}
