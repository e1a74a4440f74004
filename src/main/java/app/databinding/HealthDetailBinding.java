/*
 * Declares the view and variable fields of a health detail screen as an abstract ViewDataBinding;
 * a subclass supplies the views and implements the setters. The constructor stores 35 views, then
 * points ten more fields at six of those same views (the trend chart, the bar chart, the time
 * scale and the three seek bars), so several names reach one widget. The 23 variable fields are
 * boxed, so each can hold null, and each has an abstract setter; this class sets none of them.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import caldabex.reflex.widget.MultiSportTimeScale;
import caldabex.reflex.widget.swipe_view.SwipeLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Has no dirty flags and no executeBindings() of its own; the concrete subclass must supply them
 * because ViewDataBinding declares them abstract.
 */
public abstract class HealthDetailBinding extends ViewDataBinding  {

    // views
    public final View headerDivider;
    public final TextView headerLabel;
    public final View footerDivider;
    public final TextView footerLabel;
    public final BarChart barChart;
    public final SeekBar seekBar;
    public final ExpandableLayout detailsExpander;
    public final SwipeLayout swipeLayout;
    public final View summaryDivider;
    public final TextView summaryLabel;
    public final View chartDivider;
    public final TextView chartLabel;
    public final ConstraintLayout headerContainer;
    public final ConstraintLayout contentContainer;
    public final LineChart trendChart;
    public final ConstraintLayout firstRow;
    public final ConstraintLayout secondRow;
    public final ConstraintLayout thirdRow;
    public final ConstraintLayout fourthRow;
    public final ConstraintLayout fifthRow;
    public final ConstraintLayout sixthRow;
    public final MultiSportTimeScale timeScale;
    public final View spacer;
    public final TextView emptyLabel;
    public final ConstraintLayout emptyContainer;
    public final SeekBar startSlider;
    public final SeekBar endSlider;
    // The same views under the names the multi-sport rows' chart helpers read: the line and bar
    // charts, the time ruler, the window seek bar, the offset seek bar and the progress bar.
    public final LineChart lineChart;
    /**
     * Both progressChart and chartView are given barChart, so data set through either name lands
     * on the same chart.
     */
    public final BarChart progressChart, chartView;
    /**
     * sportChart is timeScale itself, not a second ruler.
     */
    public final MultiSportTimeScale sportChart;
    /**
     * windowSeekBar and indicatorSeekBar are seekBar, rangeSeekBar and offsetSeekBar are
     * startSlider, and windowProgressBar and progressBar are endSlider. A SeekBar keeps one change
     * listener, so a listener set under one name replaces a listener set under its pair.
     */
    public final SeekBar windowSeekBar, indicatorSeekBar, rangeSeekBar, offsetSeekBar, windowProgressBar, progressBar;
    public final TextView minLabel;
    public final TextView maxLabel;
    public final TextView averageLabel;
    public final TextView scoreLabel;
    public final TextView goalLabel;
    public final TextView progressLabel;
    public final View bottomDivider;
    public final TextView bottomLabel;
    // variables
    public java.lang.Long recordId;
    /**
     * Like recordId, these start null. Nothing in this class assigns them, so their values depend
     * on the subclass setters.
     */
    public java.lang.String subtitle;
    public java.lang.String label;
    public java.lang.String unit;
    public java.lang.String value;
    public java.lang.String date;
    public java.lang.String time;
    public java.lang.Float min;
    public java.lang.Float max;
    public java.lang.Float average;
    public java.lang.Float score;
    public java.lang.Float goal;
    public java.lang.Float progress;
    public java.lang.String note;
    public java.lang.String category;
    public java.lang.Boolean enabled;
    public java.lang.Boolean visible;
    public java.lang.Boolean selected;
    public java.lang.Integer level;
    public java.lang.String title;
    public java.lang.Long startTime;
    public java.lang.Long endTime;
    public java.lang.Long duration;

    /**
     * A subclass must pass views in exactly this order. Runs of parameters that share a type, such
     * as the six row layouts or minLabel to progressLabel, still compile if they are swapped and
     * would bind the wrong views.
     */
    public HealthDetailBinding(Object _bindingComponent, View _root, View headerDivider,
        TextView headerLabel,
        View footerDivider,
        TextView footerLabel,
        BarChart barChart,
        SeekBar seekBar,
        ExpandableLayout detailsExpander,
        SwipeLayout swipeLayout,
        View summaryDivider,
        TextView summaryLabel,
        View chartDivider,
        TextView chartLabel,
        ConstraintLayout headerContainer,
        ConstraintLayout contentContainer,
        LineChart trendChart,
        ConstraintLayout firstRow,
        ConstraintLayout secondRow,
        ConstraintLayout thirdRow,
        ConstraintLayout fourthRow,
        ConstraintLayout fifthRow,
        ConstraintLayout sixthRow,
        MultiSportTimeScale timeScale,
        View spacer,
        TextView emptyLabel,
        ConstraintLayout emptyContainer,
        SeekBar startSlider,
        SeekBar endSlider,
        TextView minLabel,
        TextView maxLabel,
        TextView averageLabel,
        TextView scoreLabel,
        TextView goalLabel,
        TextView progressLabel,
        View bottomDivider,
        TextView bottomLabel) {
        // The third argument is the number of observable local fields; 0 means this binding tracks
        // none.
        super(_bindingComponent, _root, 0);
        this.headerDivider = headerDivider;
        this.headerLabel = headerLabel;
        this.footerDivider = footerDivider;
        this.footerLabel = footerLabel;
        this.barChart = barChart;
        this.seekBar = seekBar;
        this.detailsExpander = detailsExpander;
        this.swipeLayout = swipeLayout;
        this.summaryDivider = summaryDivider;
        this.summaryLabel = summaryLabel;
        this.chartDivider = chartDivider;
        this.chartLabel = chartLabel;
        this.headerContainer = headerContainer;
        this.contentContainer = contentContainer;
        this.trendChart = trendChart;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.timeScale = timeScale;
        this.spacer = spacer;
        this.emptyLabel = emptyLabel;
        this.emptyContainer = emptyContainer;
        this.startSlider = startSlider;
        this.endSlider = endSlider;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.averageLabel = averageLabel;
        this.scoreLabel = scoreLabel;
        this.goalLabel = goalLabel;
        this.progressLabel = progressLabel;
        this.bottomDivider = bottomDivider;
        this.bottomLabel = bottomLabel;
        // Each alias reuses a primary's parameter instead of taking its own. As final fields they
        // must all be set here, and changing which parameter feeds a primary also changes what its
        // aliases reach.
        this.lineChart = trendChart;
        this.progressChart = barChart;
        this.chartView = barChart;
        this.sportChart = timeScale;
        this.windowSeekBar = seekBar;
        this.indicatorSeekBar = seekBar;
        this.rangeSeekBar = startSlider;
        this.offsetSeekBar = startSlider;
        this.windowProgressBar = endSlider;
        this.progressBar = endSlider;
    }

    /**
     * Each setter matches one variable field above. Whether a call also marks flags or requests a
     * rebind is up to the implementing subclass.
     */
    public abstract void setSubtitle(java.lang.String subtitle);
    public abstract void setMin(java.lang.Float min);
    public abstract void setLabel(java.lang.String label);
    public abstract void setMax(java.lang.Float max);
    public abstract void setUnit(java.lang.String unit);
    public abstract void setAverage(java.lang.Float average);
    public abstract void setValue(java.lang.String value);
    public abstract void setEnabled(java.lang.Boolean enabled);
    public abstract void setVisible(java.lang.Boolean visible);
    public abstract void setRecordId(java.lang.Long recordId);
    public abstract void setDate(java.lang.String date);
    public abstract void setTime(java.lang.String time);
    public abstract void setLevel(java.lang.Integer level);
    public abstract void setTitle(java.lang.String title);
    public abstract void setSelected(java.lang.Boolean selected);
    public abstract void setStartTime(java.lang.Long startTime);
    public abstract void setEndTime(java.lang.Long endTime);
    public abstract void setDuration(java.lang.Long duration);
    public abstract void setScore(java.lang.Float score);
    public abstract void setNote(java.lang.String note);
    public abstract void setGoal(java.lang.Float goal);
    public abstract void setCategory(java.lang.String category);
    public abstract void setProgress(java.lang.Float progress);

}
