/*
 * Holds the views of the daily optimizer layout: two pie charts, a Spindle, icons, a container and
 * a label. It also holds title, subtitle and unit strings whose setters, along with refreshValues,
 * are left to subclasses. The constructor stores each view under its own name and also under a
 * second name for the spindle and its tutorial. inflate creates the binding through
 * DataBindingUtil.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

import caldabex.reflex.widget.Spindle;

public abstract class ChartBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  public ChartBinding(Object _bindingComponent, View _root, PieChart
      pieChart, ImageView leftIcon, ImageView rightIcon, PieChart secondaryPieChart, Spindle
      spindle, ImageView icon, ConstraintLayout container, TextView label) {
    // 0 tells ViewDataBinding that no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.pieChart = pieChart;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.secondaryPieChart = secondaryPieChart;
    this.spindle = spindle;
    this.icon = icon;
    this.container = container;
    this.label = label;
    // These aliases refer to the same view objects, so a change made through either name affects
    // one view.
    this.spindleIcon = icon;
    this.spindleTutorialView = container;
    this.clockwise = rightIcon;
    this.antiClockwise = leftIcon;
  }

  public final PieChart pieChart;
  // The same views under the names the daily optimizer's spindle and its tutorial read
  // (view_daily_optimizer): the spindle's image, the tutorial's box and its two arrows.
  public final ImageView spindleIcon, clockwise, antiClockwise;
  public final ConstraintLayout spindleTutorialView;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final PieChart secondaryPieChart;

  public final Spindle spindle;

  public final ImageView icon;

  public final ConstraintLayout container;

  public final TextView label;

  /**
   * title, subtitle and unit back the abstract setters; this class only declares them.
   */
  public String title;

  public String subtitle;

  public String unit;

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public abstract void setUnit(String unit);

  public abstract void refreshValues();

  public static ChartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil.inflate returns a generic binding that is cast to ChartBinding at this
    // return, so the layout's binding must be a ChartBinding subclass or a ClassCastException
    // follows.
    return DataBindingUtil.inflate(inflater, R.layout.view_daily_optimizer, parent, attachToParent);
  }
}
