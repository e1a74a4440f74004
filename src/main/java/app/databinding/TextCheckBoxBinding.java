/*
 * Holds the title TextView, CheckBox and ConstraintLayout container of a checkbox row for
 * subclasses to fill. It registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextCheckBoxBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleView;

  public TextCheckBoxBinding(Object _bindingComponent, View _root, TextView titleView, CheckBox checkBox, ConstraintLayout container) {
    // The 0 tells the base binding there are no observable fields to track.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.checkBox = checkBox;
    this.container = container;
  }
}
