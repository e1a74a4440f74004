/*
 * Handles drags on the daily optimizer's spindle dial. Touch start records a timestamp, clears
 * through the spindle interaction listener and swaps the icon. Each new value rotates the icon,
 * stores the value in the view's yPos and refreshes minute data, and in the ALL data type crossing
 * between the late and early value bands moves to the next or previous day. Touch stop restores
 * the icon, sets yPos to -1, asks for a refresh and logs how long the drag lasted.
 */
package app.dashboard;

import androidx.core.content.ContextCompat;

import com.titan.smartworld.R;

import caldabex.reflex.view.DailyOptimizerView;
import caldabex.reflex.widget.Spindle;

import java.util.Date;

import app.databinding.ChartBinding;
import app.sync.CommonUtils;
import app.logging.Analytics;
import api.request.DataType2;
import navigation.DateNavigationListener;
import app.camera2.Clock;

public final class DailyOptimizerSpindleListener implements Spindle.SpindleListener {
    public final DailyOptimizerView view;
    public long lastTimestamp;

    public DailyOptimizerSpindleListener(DailyOptimizerView dailyOptimizerView) {
        this.view = dailyOptimizerView;
    }

    @Override
    public final void onStartTrackingTouch(Spindle spindle) {
        DailyOptimizerView dailyOptimizerView = view;
        // Milliseconds since the epoch, read back in onStopTrackingTouch to work out the drag
        // length.
        lastTimestamp = new Date().getTime();
        ChartBinding chartBinding = dailyOptimizerView.binding;
        chartBinding.spindleIcon.setImageDrawable(ContextCompat.getDrawable(dailyOptimizerView.getContext(), R.drawable.ic_spindle_selected));
        CalendarCallback spindleInteractionListener = dailyOptimizerView.getSpindleInteractionListener();
        if (spindleInteractionListener != null)
            spindleInteractionListener.onClear();
        ChartBinding chartBinding2 = dailyOptimizerView.binding;
        // This replaces the drawable set a few lines above, so ic_slected_splinder is the icon
        // that stays visible during the drag.
        chartBinding2.spindleIcon.setImageResource(R.drawable.ic_slected_splinder);
    }

    @Override
    public final void onProgressChanged(Spindle spindle, int value, boolean fromUser) {
        DailyOptimizerView optimizerView = view;
        int currentYPos = optimizerView.yPos;
        // A repeated value does nothing, so navigation and minute updates fire only on real
        // movement.
        if (value != currentYPos) {
            // Turning the dial across midnight moves to the next or previous day
            if (currentYPos != -1 && optimizerView.dataType == DataType2.ALL) {
                boolean inEvening = 1290 <= currentYPos && currentYPos < 1440;
                if (inEvening && value >= 0 && value < 151) {
                    DateNavigationListener dateNavigationListener = optimizerView.getDateNavigationListener();
                    if (dateNavigationListener != null) dateNavigationListener.next();
                } else if (currentYPos >= 0 && currentYPos < 151 && 1290 <= value && value < 1440) {
                    DateNavigationListener dateNavigationListener = optimizerView.getDateNavigationListener();
                    if (dateNavigationListener != null) dateNavigationListener.previous();
                }
            }

            ChartBinding chartBinding = view.binding;
            // Maps the value to degrees: 720 gives 179.5 and 1439 gives 359.25.
            chartBinding.spindleIcon.setRotation(((float) value) / 4 - 0.5F);
            // Stored before updateMinuteData runs; the next call compares against it for both the
            // repeat check and day crossing.
            optimizerView.yPos = value;
            DailyOptimizerView.updateMinuteData(optimizerView, value);
        }
    }

    @Override
    public final void onStopTrackingTouch(Spindle spindle) {
        DailyOptimizerView dailyOptimizerView = view;
        ChartBinding chartBinding = dailyOptimizerView.binding;
        chartBinding.spindleIcon.setImageDrawable(ContextCompat.getDrawable(dailyOptimizerView.getContext(), R.drawable.ic_spindle));
        dailyOptimizerView = view;
        // -1 means no drag in progress, which turns off day switching until the value changes
        // again.
        dailyOptimizerView.yPos = -1;
        CalendarCallback spindleInteractionListener = dailyOptimizerView.getSpindleInteractionListener();
        if (spindleInteractionListener != null)
            spindleInteractionListener.onRefresh();
        ChartBinding chartBinding2 = dailyOptimizerView.binding;
        chartBinding2.spindleIcon.setImageResource(R.drawable.ic_spindle);
        // Logs only if a start recorded a time; resetting to 0 afterwards means a stop with no
        // matching start logs nothing.
        if (this.lastTimestamp > 0) {
            Analytics.logEvent(Clock.now(), "dashboard_spindle", CommonUtils.secondsSince(this.lastTimestamp));
        }
        this.lastTimestamp = 0;
    }
}
