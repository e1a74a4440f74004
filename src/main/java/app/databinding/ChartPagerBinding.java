/*
 * Abstract view binding for a chart screen that keeps final references to eighteen views, all set
 * once by the constructor. It also declares setters for four labels and a TimeScale, which
 * subclasses implement. Three getters expose views again under other names and hold no state of
 * their own: getContainer and lnHeader reach the same view, as do getRulerView and timeRuler, and
 * getMinMaxLayout and clContent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.CombinedChart;

import app.model.TimeScale;
import caldabex.reflex.widget.DotsIndicator;
import caldabex.reflex.widget.SummarySwitch;
import caldabex.reflex.widget.TimeRulerView;

public abstract class ChartPagerBinding extends ViewDataBinding {
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final CombinedChart combinedChart;
    public final LinearLayout lnHeader;
    public final TextView titleText;
    public final DotsIndicator indicator;
    public final SeekBar seekBarFirst;
    public final ConstraintLayout clContent;
    public final ImageView ivFirst;
    public final ImageView ivSecond;
    public final TimeRulerView timeRuler;
    public final ScrollView scrollView;
    public final SeekBar seekBarSecond;
    public final TextView tvValue;
    public final ImageView ivIndicator;
    public final SummarySwitch summarySwitch;
    public final TextView tvUnit;
    public final ViewPager2 viewPager;


    /**
     * The view arguments are stored in the order they are declared; passing 0 as the local field
     * count means ViewDataBinding tracks no observable variables.
     */
    public ChartPagerBinding(@Nullable Object component, @NonNull View root,
            ImageView ivLeft, ImageView ivRight, CombinedChart combinedChart, LinearLayout lnHeader, TextView titleText, DotsIndicator indicator, SeekBar seekBarFirst, ConstraintLayout clContent, ImageView ivFirst, ImageView ivSecond, TimeRulerView timeRuler, ScrollView scrollView, SeekBar seekBarSecond, TextView tvValue, ImageView ivIndicator, SummarySwitch summarySwitch, TextView tvUnit, ViewPager2 viewPager
    ) {super(component, root, 0);
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.combinedChart = combinedChart;
        this.lnHeader = lnHeader;
        this.titleText = titleText;
        this.indicator = indicator;
        this.seekBarFirst = seekBarFirst;
        this.clContent = clContent;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.timeRuler = timeRuler;
        this.scrollView = scrollView;
        this.seekBarSecond = seekBarSecond;
        this.tvValue = tvValue;
        this.ivIndicator = ivIndicator;
        this.summarySwitch = summarySwitch;
        this.tvUnit = tvUnit;
        this.viewPager = viewPager;
    }

    public static final int layoutId  = 0;

    /**
     * Plain public strings with no change tracking of their own; assigning them does not call
     * notifyChange or requestRebind.
     */
    public String labelFirst;
    public String labelSecond;
    public String labelThird;
    public String labelFourth;

    /** The layout's container (its header row, id container), under the name the screens read. */
    public final LinearLayout getContainer() {
        return lnHeader;
    }

    /** The time ruler under the chart (id ruler_view), under the name the SpO2 observer reads. */
    public final TimeRulerView getRulerView() {
        return timeRuler;
    }

    /** The row of minimum and maximum values (id min_max_layout), as the SpO2 observer reads it. */
    public final ConstraintLayout getMinMaxLayout() {
        return clContent;
    }

    /**
     * These are abstract, so how a label reaches the views depends on the subclass; nothing in
     * this class links these setters to the label fields above.
     */
    public abstract void setFirstLabel(String labelFirst);
    public abstract void setSecondLabel(String labelSecond);
    public abstract void setThirdLabel(String labelThird);
    public abstract void setFourthLabel(String labelFourth);
    public abstract void setChartData(TimeScale data);
}
