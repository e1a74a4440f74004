/*
 * Reacts to a finished operation by reloading events in the given CalendarActivity for the stored
 * position. It loads the month event list when yearMode is set and the day event list otherwise.
 */
package caldabex.reflex.callbacks;

import app.datasave.Callback;
import caldabex.reflex.activity.CalendarActivity;

public final class CalendarDayToggleListener implements Callback {

    public final boolean yearMode;
    public final CalendarActivity activity;
    public final int position;

    public CalendarDayToggleListener(boolean yearMode, CalendarActivity calendarActivity, int position) {
        this.yearMode = yearMode;
        this.activity = calendarActivity;
        this.position = position;
    }

    @Override
    public final void onComplete() {
        // The second argument differs by branch. It is false for the month list and true for the
        // day list, and both calls use the same position.
        if (this.yearMode) {
            CalendarActivity calendarActivity = this.activity;
            int index = this.position;
            int flag = CalendarActivity.DEFAULT_FLAG;
            calendarActivity.getMonthEventsList(index, false);
            return;
        }
        CalendarActivity calendarActivity = this.activity;
        int index = this.position;
        int flag = CalendarActivity.DEFAULT_FLAG;
        calendarActivity.getDayEventsList(index, true);
    }
}
