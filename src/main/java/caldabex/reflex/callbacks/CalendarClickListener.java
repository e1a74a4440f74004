package caldabex.reflex.callbacks;

import android.content.Intent;
import android.view.View;

import caldabex.reflex.activity.CalendarActivity;

/**
 * Both modes close the screen. They differ only when a multi-sport calendar has nothing selected.
 */
public final class CalendarClickListener implements View.OnClickListener {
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
                int unusedZero = CalendarActivity.DEFAULT_FLAG;

                MetricType tagKey = calendarActivity.eventType;
                if (tagKey == MetricType.MULTI_SPORT) {
                    // With nothing selected in multi-sport, mode 0 closes with result 0,
                    // Activity.RESULT_CANCELED, and an empty intent.
                    if (calendarActivity.getEventAdapter().getSelectedItems().isEmpty()) {
                        calendarActivity.setResult(0, new Intent());
                        calendarActivity.finish();
                    } else {
                        calendarActivity.finishWithEvent(calendarActivity.getSelectedEvent());
                    }
                } else {
                    calendarActivity.finishWithResult();
                }
                return;

            default:
                CalendarActivity calendarActivity2 = this.activity;
                int defaultFlag = CalendarActivity.DEFAULT_FLAG;

                MetricType eventType = calendarActivity2.eventType;
                if (eventType == MetricType.MULTI_SPORT) {
                    // With nothing selected in multi-sport, this mode does nothing and the
                    // activity stays open.
                    if (!calendarActivity2.getEventAdapter().getSelectedItems().isEmpty()) {
                        calendarActivity2.finishWithEvent(calendarActivity2.getSelectedEvent());
                    }
                } else {
                    calendarActivity2.finishWithResult();
                }
                return;
        }
    }
}
