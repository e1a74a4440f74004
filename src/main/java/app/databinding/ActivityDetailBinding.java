/*
 * Holds typed references to the views of a detail screen: a combined chart, time and goal rulers
 * with their seek bars, a summary switch, a list, a scroll view and a pager. It also holds five
 * bound values: a title, a start and an end timestamp, a goal value and an enabled flag. A
 * concrete subclass passes the views into the constructor and implements the five abstract
 * setters, while the getters here only read back the m-prefixed fields. Some views are also
 * exposed under names that match their layout ids, and one container is looked up from the root on
 * demand.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.DotsIndicator;
import caldabex.reflex.widget.GoalRulerView;
import caldabex.reflex.widget.SummarySwitch;
import caldabex.reflex.widget.TimeRulerView;

public abstract class ActivityDetailBinding extends ViewDataBinding {

    /**
     * Counts the observable local fields the binding tracks; it is 0, so no field-change listeners
     * are ever registered for this layout.
     */
    public static final int LOCAL_FIELD_COUNT;

    /**
     * The five bound values stay null until something assigns them, and the getters below return
     * them unchanged, so callers must handle null for each.
     */
    public String mTitle;

    public Long mStartTimestamp;

    public Long mEndTimestamp;

    public Long mGoalValue;

    public Boolean mEnabled;

    public final ConstraintLayout rootLayout;

    public final ImageView backIcon;

    public final ImageView nextIcon;

    public final ConstraintLayout chartContainer;

    public final CombinedChart combinedChart;

    public final ConstraintLayout summaryContainer;

    public final TextView summaryText;

    public final ConstraintLayout timeContainer;

    public final DotsIndicator dotsIndicator;

    public final MaterialButton saveButton;

    public final GoalRulerView goalRuler;

    public final SeekBar goalSeekBar;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final TimeRulerView timeRuler;

    public final RecyclerView recyclerView;

    public final ScrollView scrollView;

    public final SeekBar timeSeekBar;

    public final ConstraintLayout switchContainer;

    public final SummarySwitch summarySwitch;

    public final TextView caption;

    public final ViewPager2 pager;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Each parameter is stored as passed, with no null check. Several parameters share a type,
     * such as the four ConstraintLayouts, two SeekBars and four ImageViews, so a caller that swaps
     * two of them lands the views in the wrong fields without any error.
     */
    public ActivityDetailBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout
        , ImageView backIcon
        , ImageView nextIcon
        , ConstraintLayout chartContainer
        , CombinedChart combinedChart
        , ConstraintLayout summaryContainer
        , TextView summaryText
        , ConstraintLayout timeContainer
        , DotsIndicator dotsIndicator
        , MaterialButton saveButton
        , GoalRulerView goalRuler
        , SeekBar goalSeekBar
        , ImageView leftIcon
        , ImageView rightIcon
        , TimeRulerView timeRuler
        , RecyclerView recyclerView
        , ScrollView scrollView
        , SeekBar timeSeekBar
        , ConstraintLayout switchContainer
        , SummarySwitch summarySwitch
        , TextView caption
        , ViewPager2 pager
    ) {
        // The third argument is the local field count, 0 here just like LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.nextIcon = nextIcon;
        this.chartContainer = chartContainer;
        this.combinedChart = combinedChart;
        this.summaryContainer = summaryContainer;
        this.summaryText = summaryText;
        this.timeContainer = timeContainer;
        this.dotsIndicator = dotsIndicator;
        this.saveButton = saveButton;
        this.goalRuler = goalRuler;
        this.goalSeekBar = goalSeekBar;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.timeRuler = timeRuler;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.timeSeekBar = timeSeekBar;
        this.switchContainer = switchContainer;
        this.summarySwitch = summarySwitch;
        this.caption = caption;
        this.pager = pager;
    }

    public final String getTitle() {
        return mTitle;
    }

    public final Long getStartTimestamp() {
        return mStartTimestamp;
    }

    public final Long getEndTimestamp() {
        return mEndTimestamp;
    }

    public final Long getGoalValue() {
        return mGoalValue;
    }

    public final Boolean getEnabled() {
        return mEnabled;
    }

    /** The time ruler under the chart (id ruler_view), under the name the fitness observer reads. */
    public final TimeRulerView getRulerView() {
        return timeRuler;
    }

    /** The pager of summary cards (id view_pager), under its id's name. */
    public final ViewPager2 getViewPager() {
        return pager;
    }

    /** The day's sports list (id rvMultiSportSummaryList), under its id's name. */
    public final RecyclerView getRvMultiSportSummaryList() {
        return recyclerView;
    }

    /** The screen's content layout (id container), the parent the settings sheet is built for. */
    public final android.view.ViewGroup getContainer() {
        // Searches the whole view tree on every call instead of caching the result. It returns
        // null when the layout has no view with that id, and throws ClassCastException if that
        // view is not a ViewGroup.
        return getRoot().findViewById(com.titan.smartworld.R.id.container);
    }

    /**
     * The getters read only the m-prefixed fields, so a setter implementation that does not write
     * its field leaves the matching getter returning the old value.
     */
    public abstract void setTitle(String title);

    public abstract void setStartTimestamp(Long startTimestamp);

    public abstract void setEndTimestamp(Long endTimestamp);

    public abstract void setGoalValue(Long goalValue);

    public abstract void setEnabled(Boolean enabled);

}
