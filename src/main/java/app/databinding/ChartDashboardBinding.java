/*
 * Abstract binding for the heart rate layout: a concrete subclass passes thirty views into the
 * constructor, and the screen reads them through final fields or through getters named by role.
 * The bound values (scope, current, min, max and unit) are written only through abstract setters
 * that the subclass implements, and the rate setters forward to them. A few extra views are plain
 * non-final fields filled in after construction, so they stay null until the subclass sets them.
 * Instances come from inflate, which lets DataBindingUtil pick the concrete class for
 * fragment_heart_rate.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.model.TimeScale;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.DotsIndicator;
import caldabex.reflex.widget.SummarySwitch;
import caldabex.reflex.widget.TimeRulerView;

public abstract class ChartDashboardBinding extends ViewDataBinding {
    public final View headerView;
    public final TextView titleView;
    public final View dividerView;
    public final TextView summaryView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final LineChart lineChart;
    public final LinearLayout legendRow;
    public final TextView valueView;
    public final DotsIndicator pageIndicator;
    public final MaterialButton tabButton;
    public final View spacerView;
    public final TextView hintView;
    public final View separatorView;
    public final TextView unitView;
    public final SeekBar volumeSeekBar;
    public final ImageView mediaIcon;
    public final View overlayView;
    public final TextView captionView;
    public final ImageView arrowIcon;
    public final ConstraintLayout chartLayout;
    public final TimeRulerView rulerView;
    public final SeekBar rangeSeekBar;
    public final ScrollView scrollView;
    public final SeekBar scrollSeekBar;
    public final SummarySwitch summarySwitch;
    public final TextView statusView;
    public final ViewPager2 viewPager;
    public final View bottomDivider;
    public final TextView footerView;
    /**
     * The heart rate screen's own views, set by its concrete binding: the view shown only for a
     * supported band, the info button that shows the zone descriptions, and the timeline under the
     * chart.
     */
    public View deviceFeatureView;
    public ImageView infoButton;
    public View timelineLayout;
    /** The extreme zone's share (extreme_value), set by the concrete binding; HeartRateObserver writes it. */
    public TextView extremeView;
    /**
     * Backing values for the bound variables; nothing in this class assigns them.
     */
    public TimeScale scope;
    public String currentValue;
    public String minValue;
    public String maxValue;
    public String unit;
    public static final int DEFAULT_INDEX = 0;


    /**
     * The heart rate layout's views under the names its screen reads: the chart (id chart), the
     * back, previous, next and calendar icons, the scope switch, and the highlight and spindle seek
     * bars (high_light_seek_bar, spindle_seek_bar).
     */
    public final LineChart getChart() {
        return lineChart;
    }

    /**
     * Role names do not follow field names: back is leftIcon and today is rightIcon, fixed by the
     * constructor's argument order.
     */
    public final ImageView getBackButton() {
        return leftIcon;
    }

    /**
     * Previous maps to arrowIcon and next to mediaIcon, so reordering the constructor arguments
     * silently swaps which button each getter returns.
     */
    public final ImageView getPreviousButton() {
        return arrowIcon;
    }

    public final ImageView getNextButton() {
        return mediaIcon;
    }

    public final ImageView getTodayButton() {
        return rightIcon;
    }

    public final SummarySwitch getPeriodSelector() {
        return summarySwitch;
    }

    /**
     * The timeline seek bar is volumeSeekBar and the thumb seek bar is scrollSeekBar; rangeSeekBar
     * has no getter.
     */
    public final SeekBar getTimelineSeekBar() {
        return volumeSeekBar;
    }

    public final SeekBar getThumbSeekBar() {
        return scrollSeekBar;
    }

    public abstract void setScope(TimeScale scope);

    public abstract void setCurrentValue(String currentValue);

    public abstract void setMinValue(String minValue);

    public abstract void setMaxValue(String maxValue);

    /** The period's highest, lowest and average rate under the names HeartRateObserver sets them by. */
    public void setMaxRate(String maxRate) { setMaxValue(maxRate); }

    /**
     * Forwards unchanged to setMinValue, so min and max follow the same path as their generic
     * setters.
     */
    public void setMinRate(String minRate) { setMinValue(minRate); }

    /**
     * The average is written into the current-value slot, so whatever the subclass binds
     * currentValue to shows the average; for example setAvgRate("72") ends in
     * setCurrentValue("72").
     */
    public void setAvgRate(String avgRate) { setCurrentValue(avgRate); }

    public abstract void setUnit(String unit);

    /**
     * Takes the thirty views in a fixed order and stores each in the field of the same name, so
     * the subclass must pass them in exactly this order. The super call passes 0 local fields, so
     * no observable fields are tracked.
     */
    public ChartDashboardBinding(Object _bindingComponent, View _root
        , View headerView, TextView titleView, View dividerView, TextView summaryView, ImageView leftIcon, ImageView rightIcon, LineChart lineChart
        , LinearLayout legendRow, TextView valueView, DotsIndicator pageIndicator, MaterialButton tabButton, View spacerView, TextView hintView, View separatorView
        , TextView unitView, SeekBar volumeSeekBar, ImageView mediaIcon, View overlayView, TextView captionView, ImageView arrowIcon, ConstraintLayout chartLayout, TimeRulerView rulerView, SeekBar rangeSeekBar
        , ScrollView scrollView, SeekBar scrollSeekBar, SummarySwitch summarySwitch, TextView statusView, ViewPager2 viewPager, View bottomDivider, TextView footerView) {
        super(_bindingComponent, _root, 0);
        this.headerView = headerView;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.summaryView = summaryView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.lineChart = lineChart;
        this.legendRow = legendRow;
        this.valueView = valueView;
        this.pageIndicator = pageIndicator;
        this.tabButton = tabButton;
        this.spacerView = spacerView;
        this.hintView = hintView;
        this.separatorView = separatorView;
        this.unitView = unitView;
        this.volumeSeekBar = volumeSeekBar;
        this.mediaIcon = mediaIcon;
        this.overlayView = overlayView;
        this.captionView = captionView;
        this.arrowIcon = arrowIcon;
        this.chartLayout = chartLayout;
        this.rulerView = rulerView;
        this.rangeSeekBar = rangeSeekBar;
        this.scrollView = scrollView;
        this.scrollSeekBar = scrollSeekBar;
        this.summarySwitch = summarySwitch;
        this.statusView = statusView;
        this.viewPager = viewPager;
        this.bottomDivider = bottomDivider;
        this.footerView = footerView;
    }

  /**
   * attachToParent decides whether the inflated root is added to parent. The returned binding is
   * whatever concrete type DataBindingUtil maps fragment_heart_rate to, cast to this class by type
   * inference.
   */
  public static ChartDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_heart_rate, parent, attachToParent);
  }
}
