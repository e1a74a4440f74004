/*
 * Click listener for one option of a timeline switch; it sets the switch's scope to all, this week
 * or this month according to the option's fixed position.
 */
package app.model;

import android.view.View;

import caldabex.reflex.widget.TimeLineSwitch;

public final class TimeRangeClickListener implements View.OnClickListener {

    public final int position;
    public final TimeLineSwitch timeLineSwitch;

    public TimeRangeClickListener(TimeLineSwitch timeLineSwitch, int position) {
        this.position = position;
        this.timeLineSwitch = timeLineSwitch;
    }

    @Override
    public final void onClick(View v) {
        // Position 0 maps to ALL and 1 to THIS_WEEK; anything else, including negative values,
        // maps to THIS_MONTH.
        switch (position) {
            case 0:
                timeLineSwitch.setScope(TimeRange.ALL);
                return;
            case 1:
                timeLineSwitch.setScope(TimeRange.THIS_WEEK);
                return;
            default:
                timeLineSwitch.setScope(TimeRange.THIS_MONTH);
                return;
        }
    }
}
