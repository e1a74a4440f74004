/*
 * Click listener for one option of a summary switch; it sets the switch's scope to day, week or
 * month according to the option's fixed position.
 */
package app.model;

import android.view.View;

import caldabex.reflex.widget.SummarySwitch;

public final class SummaryRangeClickListener implements View.OnClickListener {

    public final int position;
    public final SummarySwitch summarySwitch;

    public SummaryRangeClickListener(SummarySwitch summarySwitch, int position) {
        this.position = position;
        this.summarySwitch = summarySwitch;
    }

    @Override
    public final void onClick(View v) {
        // Position 0 maps to DAY and 1 to WEEK; anything else, including negative values, maps to
        // MONTH.
        switch (position) {
            case 0:
                summarySwitch.setScope(TimeScale.DAY);
                return;
            case 1:
                summarySwitch.setScope(TimeScale.WEEK);
                return;
            default:
                summarySwitch.setScope(TimeScale.MONTH);
                return;
        }
    }
}
