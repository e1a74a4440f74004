/*
 * Holds a chart pager screen's views for a data binding that observes no fields, plus a mutable
 * title string. Abstract setters for the title and a TimeScale view state are left to subclasses.
 * The constructor stores each view once, and three getters return stored views under other names
 * without any lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.CombinedChart;

import caldabex.reflex.widget.DotsIndicator;
import caldabex.reflex.widget.SummarySwitch;
import caldabex.reflex.widget.TimeRulerView;
import app.model.TimeScale;

public abstract class ChartPagerBinding3 extends ViewDataBinding {
   public static final int ROOT_ID = 0;
   public final ImageView closeButton;
   public final CombinedChart chart;
   public final LinearLayout controls;
   public final DotsIndicator dotsIndicator;
   public final ImageView nextButton;
   /**
    * Unlike the view fields this is not final, and this class never assigns it, so it stays null
    * until something writes it.
    */
   public String title;
   public final ViewPager2 pager;
   public final ImageView playButton;
   public final RecyclerView recyclerView;
   public final SeekBar seekBar;
   public final ImageView shareButton;
   public final SummarySwitch summarySwitch;
   public final TextView subtitleView;
   public final TextView titleView;
   public final TextView endTime;
   public final TextView startTime;
   public final TimeRulerView timeRuler;
   public final SeekBar volumeBar;

   /**
    * Parameter order differs from field order: after root come closeButton, subtitleView,
    * shareButton and chart. A subclass passing views by position must follow this list, not the
    * declarations.
    */
   public ChartPagerBinding3(Object bindingComponent, View root, ImageView closeButton, TextView subtitleView, ImageView shareButton, CombinedChart chart, LinearLayout controls, TextView titleView, DotsIndicator dotsIndicator, SeekBar seekBar, ImageView playButton, ImageView nextButton, TimeRulerView timeRuler, RecyclerView recyclerView, SeekBar volumeBar, SummarySwitch summarySwitch, TextView startTime, TextView endTime, ViewPager2 pager) {
      super(bindingComponent, root, 0);
      this.closeButton = closeButton;
      this.subtitleView = subtitleView;
      this.shareButton = shareButton;
      this.chart = chart;
      this.controls = controls;
      this.titleView = titleView;
      this.dotsIndicator = dotsIndicator;
      this.seekBar = seekBar;
      this.playButton = playButton;
      this.nextButton = nextButton;
      this.timeRuler = timeRuler;
      this.recyclerView = recyclerView;
      this.volumeBar = volumeBar;
      this.summarySwitch = summarySwitch;
      this.startTime = startTime;
      this.endTime = endTime;
      this.pager = pager;
   }

   /** The time ruler under the chart (id ruler_view), under the name the observer reads. */
   public final TimeRulerView getRulerView() {
      // timeRuler is final, so every call returns the same object the constructor stored.
      return timeRuler;
   }

   /** The date line (id date_text), under the name the observer reads. */
   public final TextView getDateLabel() {
      return titleView;
   }

   /** The screen's container (id container), as the observer hands it to its dialog. */
   public final LinearLayout getContainer() {
      // This is the controls field, so the observer's container and controls are one LinearLayout.
      return controls;
   }

   public abstract void setTitle(String title);

   /**
    * No field here keeps the TimeScale; storing or applying it is up to the implementation.
    */
   public abstract void setViewState(TimeScale viewState);
}
