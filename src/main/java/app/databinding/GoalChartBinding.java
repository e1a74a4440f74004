/*
 * Abstract base shared by several chart screens. Each constructor accepts a different set of
 * views, yet every one keeps only the chart's ConstraintLayout and drops the rest. That makes
 * chartLayout the single view reachable through this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CombinedChart;

import caldabex.reflex.widget.GoalRulerView;
import caldabex.reflex.widget.LoadingIcon;
import caldabex.reflex.widget.TimeRulerView;

public abstract class GoalChartBinding extends ViewDataBinding {
   public final ConstraintLayout chartLayout;

   public GoalChartBinding(Object bindingComponent, View root, int fieldCount, ImageButton backButton, ConstraintLayout chartLayout, View dividerView, TextView titleView, Guideline guideline, TextView valueView, ImageView iconView, LinearLayout buttonRow, LoadingIcon loadingIcon, ImageView arrowView, TextView startLabel, TextView endLabel) {
      // The fieldCount argument is not forwarded; zero observable fields are reported to
      // ViewDataBinding.
      super(bindingComponent, root, 0);
      this.chartLayout = chartLayout;
   }

   /**
    * Variant for a layout with a combined chart, a goal ruler, three seek bars and a time ruler;
    * again only chartLayout is stored.
    */
   public GoalChartBinding(Object bindingComponent, View root, int fieldCount, CombinedChart chart, GoalRulerView goalRuler, ConstraintLayout chartLayout, Guideline topGuideline, Guideline bottomGuideline, Guideline startGuideline, Guideline endGuideline, SeekBar seekBar, TimeRulerView timeRuler, SeekBar secondSeekBar, SeekBar thirdSeekBar, TextView labelView) {
      super(bindingComponent, root, 0);
      this.chartLayout = chartLayout;
   }

   /**
    * Minimal variant for layouts that supply just the chart container.
    */
   public GoalChartBinding(Object bindingComponent, View root, ConstraintLayout chartLayout) {
      super(bindingComponent, root, 0);
      this.chartLayout = chartLayout;
   }
}
