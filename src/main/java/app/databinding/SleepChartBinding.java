/*
 * Abstract binding for the sleep chart screen: the constructor stores thirty-four views passed by
 * the concrete subclass and casts the root into container. Ten variables, from the sleep session
 * to hour and minute counts, are set through abstract setters and read back through final getters.
 * Several getters expose the stored views under other names, and two of them return the same
 * TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.button.MaterialButton;

import app.model.TimeScale;
import caldabex.reflex.widget.SleepDetailsView;
import caldabex.reflex.widget.SummarySwitch;
import caldabex.reflex.widget.TimeRulerView;

public abstract class SleepChartBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final View topDivider;

    public final TextView dateText;

    public final ImageView prevIcon;

    public final ImageView nextIcon;

    public final CombinedChart sleepChart;

    public final ConstraintLayout sleepLayout;

    public final TextView legendText;

    public final ImageView infoIcon;

    public final View middleDivider;

    public final TextView durationText;

    public final SleepDetailsView detailsView;

    public final MaterialButton shareButton;

    public final View bottomDivider;

    public final SeekBar daySeekBar;

    public final View markerView;

    public final TextView startText;

    public final ImageView startIcon;

    public final ImageView endIcon;

    public final View sleepBar;

    public final LinearLayout axisLayout;

    public final TextView axisStartText;

    public final TextView axisEndText;

    public final TimeRulerView rulerView;

    public final View highlightView;

    public final ScrollView chartScroll;

    public final ImageView zoomInIcon;

    public final ImageView zoomOutIcon;

    public final TextView hourText;

    public final TextView minuteText;

    public final SeekBar zoomSeekBar;

    /** The screen's root, which its info and settings sheets go over. */
    public final ConstraintLayout container;

    public final SummarySwitch summarySwitch;

    public final TextView summaryText;

    public final TextView statusText;

    public final TextView footerText;

    /**
     * Protected, so outside code reaches these through the getters and setters below; the fields
     * start out null.
     */
    protected TimeScale sleepSession;

    /**
     * title and subtitle are public and non-final, so a direct write skips setTitle and
     * setSubtitle.
     */
    public String title;

    public String subtitle;

    protected Integer wakeHour;

    protected Integer bedHour;

    protected Integer awakeMinutes;

    protected Integer sleepHours;

    protected Integer sleepMinutes;

    protected Integer deepSleepMinutes;

    protected Integer lightSleepMinutes;

    static {
        DEFAULT_VALUE = 0;
    }

    public SleepChartBinding(Object _bindingComponent, View _root,
        View topDivider, TextView dateText,
        ImageView prevIcon, ImageView nextIcon,
        CombinedChart sleepChart,
        ConstraintLayout sleepLayout,
        TextView legendText, ImageView infoIcon,
        View middleDivider, TextView durationText,
        SleepDetailsView detailsView,
        MaterialButton shareButton,
        View bottomDivider, SeekBar daySeekBar,
        View markerView, TextView startText,
        ImageView startIcon, ImageView endIcon,
        View sleepBar, LinearLayout axisLayout,
        TextView axisStartText, TextView axisEndText,
        TimeRulerView rulerView, View highlightView,
        ScrollView chartScroll, ImageView zoomInIcon,
        ImageView zoomOutIcon, TextView hourText,
        TextView minuteText, SeekBar zoomSeekBar,
        SummarySwitch summarySwitch, TextView summaryText,
        TextView statusText, TextView footerText) {
        // Local field count 0: no variable is observed through field change tracking.
        super(_bindingComponent, _root, 0);
        // Requires the root to be a ConstraintLayout; any other root type makes this cast throw
        // ClassCastException during construction.
        this.container = (ConstraintLayout) _root;
        this.topDivider = topDivider;
        this.dateText = dateText;
        this.prevIcon = prevIcon;
        this.nextIcon = nextIcon;
        this.sleepChart = sleepChart;
        this.sleepLayout = sleepLayout;
        this.legendText = legendText;
        this.infoIcon = infoIcon;
        this.middleDivider = middleDivider;
        this.durationText = durationText;
        this.detailsView = detailsView;
        this.shareButton = shareButton;
        this.bottomDivider = bottomDivider;
        this.daySeekBar = daySeekBar;
        this.markerView = markerView;
        this.startText = startText;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.sleepBar = sleepBar;
        this.axisLayout = axisLayout;
        this.axisStartText = axisStartText;
        this.axisEndText = axisEndText;
        this.rulerView = rulerView;
        this.highlightView = highlightView;
        this.chartScroll = chartScroll;
        this.zoomInIcon = zoomInIcon;
        this.zoomOutIcon = zoomOutIcon;
        this.hourText = hourText;
        this.minuteText = minuteText;
        this.zoomSeekBar = zoomSeekBar;
        this.summarySwitch = summarySwitch;
        this.summaryText = summaryText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    /*
     * The variables are read through these getters (the fields are the binding's own), so that a
     * Kotlin assignment such as binding.sleepHours = 420 runs the setter, which rebinds the views.
     */
    public final TimeScale getSleepSession() {
        // Hands back the held TimeScale object itself, with no copy made.
        return sleepSession;
    }

    public final Integer getWakeHour() {
        return wakeHour;
    }

    public final Integer getBedHour() {
        return bedHour;
    }

    public final Integer getAwakeMinutes() {
        return awakeMinutes;
    }

    /**
     * The Integer getters can return null, so unboxing in a caller, e.g. int h = getSleepHours(),
     * throws NullPointerException while the field is still null.
     */
    public final Integer getSleepHours() {
        return sleepHours;
    }

    public final Integer getSleepMinutes() {
        return sleepMinutes;
    }

    public final Integer getDeepSleepMinutes() {
        return deepSleepMinutes;
    }

    public final Integer getLightSleepMinutes() {
        return lightSleepMinutes;
    }

    /** The title and subtitle under the names the sleep observer binds them by. */
    public final String getTitleText() {
        // Plain read of title; setTitleText and setTitle both end in the abstract setTitle.
        return title;
    }

    public final void setTitleText(String titleText) {
        // Delegates to the abstract setter, so the concrete binding decides what changes on
        // screen.
        setTitle(titleText);
    }

    public final String getSubtitleText() {
        return subtitle;
    }

    public final void setSubtitleText(String subtitleText) {
        setSubtitle(subtitleText);
    }

    /** The goal icon (id dayGoalIcon), the REM legend text (rem_step_text) and the REM share's
     *  row (rem_sleep_percent_layout), under their ids' names. */
    public final ImageView getDayGoalIcon() {
        // infoIcon is the view handed out as the goal icon, so a listener set through either name
        // is the same view's listener.
        return infoIcon;
    }

    public final TextView getRemStepText() {
        // getRemStepText and getTextView5 both return axisEndText, so text written through one is
        // what the other reads.
        return axisEndText;
    }

    public final LinearLayout getRemSleepPercentLayout() {
        // axisLayout is the REM share row; hiding it through either name hides one view.
        return axisLayout;
    }

    /** The REM share (rem_sleep_percent) and the REM label, which the layout holds in
     *  rem_step_text, under the names the sleep observer shows and hides them by. */
    public final View getRemSleepValue() {
        // Typed as View because sleepBar is stored as a plain View; callers needing a subtype must
        // cast.
        return sleepBar;
    }

    public final TextView getTextView5() {
        return axisEndText;
    }

    /**
     * Each setter is left to the concrete binding; within this class only setTitle and setSubtitle
     * are called, from setTitleText and setSubtitleText.
     */
    public abstract void setAwakeMinutes(Integer awakeMinutes);

    public abstract void setSleepSession(TimeScale sleepSession);

    public abstract void setBedHour(Integer bedHour);

    public abstract void setSubtitle(String subtitle);

    public abstract void setDeepSleepMinutes(Integer deepSleepMinutes);

    public abstract void setLightSleepMinutes(Integer lightSleepMinutes);

    public abstract void setSleepHours(Integer sleepHours);

    public abstract void setSleepMinutes(Integer sleepMinutes);

    public abstract void setWakeHour(Integer wakeHour);

    /**
     * Called by setTitleText, so the two names share this one implementation.
     */
    public abstract void setTitle(String title);
}
