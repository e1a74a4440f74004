/*
 * Holds the views of a progress layout as final fields for subclasses, which also implement
 * setViewModel. The constructor stores each view and exposes the progress circle a second time as
 * userLevelProgressBar, so both fields point to one object.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import api.request.Levels;

import caldabex.reflex.widget.ProgressCircle;

public abstract class ProgressBinding4 extends ViewDataBinding {
  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  public final ProgressCircle progressCircle;

  public final ConstraintLayout footerLayout;

  // The progress circle under the name the levels list's adapter reads.
  public final ProgressCircle userLevelProgressBar;

  /**
   * Starts as null; setViewModel is declared for subclasses to supply it.
   */
  public Levels mViewModel;

  public ProgressBinding4(Object component, View root, TextView titleText,
      ConstraintLayout contentLayout, ProgressCircle progressCircle,
      ConstraintLayout footerLayout) {
    // The 0 tells ViewDataBinding that no observable fields are tracked.
    super(component, root, 0);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.progressCircle = progressCircle;
    this.footerLayout = footerLayout;
    this.userLevelProgressBar = progressCircle;
  }

  public abstract void setViewModel(Levels levels);
}
