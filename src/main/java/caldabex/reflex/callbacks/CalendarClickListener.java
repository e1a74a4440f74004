/*
 * Handles a click that closes the calendar screen, in one of two modes. For multi-sport events it
 * finishes with the first multi-sport entry from the event adapter, and for other events with the
 * selected date. The modes differ only when the multi-sport list is empty: mode 0 then finishes
 * with result code 0 and an empty intent, while any other mode leaves the screen open.
 */
package caldabex.reflex.callbacks;

import android.content.Intent;
import android.view.View;

import caldabex.reflex.activity.CalendarActivity;

public final class CalendarClickListener implements View.OnClickListener {
    /**
     * 0 lets an empty multi-sport list close the screen; every other value behaves as the default
     * branch.
     */
    public final int mode;
    public final CalendarActivity activity;

    public CalendarClickListener(CalendarActivity calendarActivity, int mode) {
        this.mode = mode;
        this.activity = calendarActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CalendarActivity calendarActivity = this.activity;

                MetricType tagKey = calendarActivity.getEventType();
                if (tagKey == MetricType.MULTI_SPORT) {
                    // The list is checked before getFirstMultiSport is called, so that call only
                    // runs when an entry exists.
                    if (calendarActivity.getEventAdapter().getItems().isEmpty()) {
                        calendarActivity.setResult(0, new Intent());
                        calendarActivity.finish();
                    } else {
                        calendarActivity.finishWithMultiSport(calendarActivity.getFirstMultiSport());
                    }
                } else {
                    calendarActivity.finishWithSelectedDate();
                }
                return;

            default:
                CalendarActivity calendarActivity2 = this.activity;
                int defaultFlag = CalendarActivity.DEFAULT_FLAG;

                MetricType eventType = calendarActivity2.getEventType();
                if (eventType == MetricType.MULTI_SPORT) {
                    if (!calendarActivity2.getEventAdapter().getItems().isEmpty()) {
                        calendarActivity2.finishWithMultiSport(calendarActivity2.getFirstMultiSport());
                    }
                } else {
                    calendarActivity2.finishWithSelectedDate();
                }
                return;
        }
    }
}
