/*
 * Reloads the calendar's events after a save. MonthSyncObserver uses it for stress data. Its two
 * branches match that observer's ERROR path, so a saved fetch and a failed fetch end in the same
 * reload.
 */
package caldabex.reflex.callbacks;

import app.datasave.Callback;
import caldabex.reflex.activity.CalendarActivity;

public final class CalendarUpdateCallback2 implements Callback {
    public final boolean isYearView;
    public final CalendarActivity activity;
    public final int index;

    public CalendarUpdateCallback2(boolean z, CalendarActivity calendarActivity, int i) {
        this.isYearView = z;
        this.activity = calendarActivity;
        this.index = i;
    }

    @Override // app.datasave.Callback
    public final void onComplete() {
        if (this.isYearView) {
            this.activity.getMonthEventsList(this.index, false);
        } else {
            this.activity.getDayEventsList(this.index, true);
        }
    }
}
