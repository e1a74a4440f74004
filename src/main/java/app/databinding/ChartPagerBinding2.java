/*
 * Holds the views of a chart screen: a combined chart, two seek bars, a time ruler, a pager with
 * dots and a summary switch. It also holds four string variables and a time scale, which a
 * subclass binds. Getters and setters expose the same views and variables under second names. Each
 * getter returns a field fixed in the constructor, and each value setter forwards to one of the
 * abstract setters. Only getInfoButton() does work when called, by searching the root's view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.button.MaterialButton;

import app.model.TimeScale;
import caldabex.reflex.widget.DotsIndicator;
import caldabex.reflex.widget.SummarySwitch;
import caldabex.reflex.widget.TimeRulerView;

public abstract class ChartPagerBinding2
  extends ViewDataBinding
{
  public static final int defaultFlags = 0;
  public final ImageView backgroundView;
  public final ImageView overlayView;
  public final CombinedChart chartView;
  public final LinearLayout legendLayout;
  public final TextView axisLabel;
  public final DotsIndicator dotsIndicator;
  public final MaterialButton nextButton;
  public final SeekBar progressSeek;
  public final ConstraintLayout controlsLayout;
  public final ImageView prevButton;
  public final ImageView nextIcon;
  public final TimeRulerView timeRuler;
  public final RecyclerView itemList;
  public final SeekBar volumeSeek;
  public final SummarySwitch summarySwitch;
  public final TextView summaryLabel;
  public final TextView footerLabel;
  public final ViewPager2 pager;
  /** The screen's LinearLayout (id container) that its popups attach to: legendLayout. */
  public final LinearLayout container;
  /**
   * String variables written only through the abstract setters below; they stay null until those
   * setters run.
   */
  public String startLabel;
  public String endLabel;
  public String hintText;
  public String statusText;
  
  public ChartPagerBinding2(Object bindingComponent, View root, ImageView backgroundView, ImageView overlayView, CombinedChart chartView, LinearLayout legendLayout, TextView axisLabel, DotsIndicator dotsIndicator, MaterialButton nextButton, SeekBar progressSeek, ConstraintLayout controlsLayout, ImageView prevButton, ImageView nextIcon, TimeRulerView timeRuler, RecyclerView itemList, SeekBar volumeSeek, SummarySwitch summarySwitch, TextView summaryLabel, TextView footerLabel, ViewPager2 pager)
  {
    // Zero observable fields are registered, so the views change only when one of the abstract
    // setters is called.
    super(bindingComponent, root, 0);
    this.backgroundView = backgroundView;
    this.overlayView = overlayView;
    this.chartView = chartView;
    this.legendLayout = legendLayout;
    this.axisLabel = axisLabel;
    this.dotsIndicator = dotsIndicator;
    this.nextButton = nextButton;
    this.progressSeek = progressSeek;
    this.controlsLayout = controlsLayout;
    this.prevButton = prevButton;
    this.nextIcon = nextIcon;
    this.timeRuler = timeRuler;
    this.itemList = itemList;
    this.volumeSeek = volumeSeek;
    this.summarySwitch = summarySwitch;
    this.summaryLabel = summaryLabel;
    this.footerLabel = footerLabel;
    this.pager = pager;
    // The same object as legendLayout, not a second view, so any change made through either name
    // affects one layout.
    this.container = legendLayout;
  }

  /** The temperature screen's views under the names it reads them by (ids in brackets). */
  public final CombinedChart getChart() {
    return chartView;
  }

  /** The seek bar that carries the value thumb (spindle_seek_bar). */
  public final SeekBar getThumbSeekBar() {
    return volumeSeek;
  }

  /** The seek bar the user drags along the ruler (high_light_seek_bar). */
  public final SeekBar getRulerSeekBar() {
    return progressSeek;
  }

  /** The label under the main value, "Latest" or "Average" (temperature_avg). */
  public final TextView getValueLabel() {
    return summaryLabel;
  }

  /** The unit, °C or °F (type_text_view). */
  public final TextView getUnitText() {
    return footerLabel;
  }

  public final TimeRulerView getRulerView() {
    return timeRuler;
  }

  /** The back arrow of the period (previous_icon). */
  public final ImageView getPreviousButton() {
    return nextIcon;
  }

  /** The forward arrow of the period (next_icon). */
  public final ImageView getNextArrow() {
    return prevButton;
  }

  public final ImageView getBackButton() {
    return backgroundView;
  }

  /** The calendar icon (calendar). */
  public final ImageView getUnitButton() {
    return overlayView;
  }

  /** The info icon beside the title (temperature_info). */
  public final View getInfoButton() {
    // Unlike the other getters, this looks the view up on every call by walking the tree under the
    // root. It returns null if no view with that id is attached there.
    return getRoot().findViewById(com.titan.smartworld.R.id.temperature_info);
  }

  public final SummarySwitch getScopeSelector() {
    return summarySwitch;
  }

  public final ConstraintLayout getMinMaxLayout() {
    return controlsLayout;
  }

  public final TextView getDateText() {
    return axisLabel;
  }

  public final ViewPager2 getViewPager() {
    return pager;
  }

  public final DotsIndicator getPageIndicator() {
    return dotsIndicator;
  }

  public final RecyclerView getRecyclerView() {
    return itemList;
  }

  /** The maximum, minimum and average values, their unit and the period: the setters below. */
  public final void setMaxValue(String value) {
    // The maximum is passed to setStartLabel(), so it lands in startLabel.
    setStartLabel(value);
  }

  public final void setMinValue(String value) {
    // The minimum is passed to setHintText(), so it lands in hintText.
    setHintText(value);
  }

  public final void setAvgValue(String value) {
    // The average is passed to setEndLabel(), so it lands in endLabel.
    setEndLabel(value);
  }

  public final void setUnit(String unit) {
    // The unit string is passed to setStatusText(), so it lands in statusText.
    setStatusText(unit);
  }

  public final void setScope(TimeScale scope) {
    // The scope goes through setSummary() unchanged; a null scope is passed on as null.
    setSummary(scope);
  }
  
  public abstract void setEndLabel(String endLabel);
  
  public abstract void setHintText(String hintText);
  
  public abstract void setStartLabel(String startLabel);
  
  public abstract void setStatusText(String statusText);
  
  /**
   * The one abstract setter that takes a TimeScale instead of a String.
   */
  public abstract void setSummary(TimeScale timeScale);
}
