/*
 * Holds a required label view and an optional second view. Two constructors set them, and the
 * shorter one leaves the second view unset.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TwoViewsBinding extends ViewDataBinding {

  @NonNull
  public final View forgotUsernameLabel;

  @Nullable
  public View secondaryView;

  public TwoViewsBinding(Object _bindingComponent, View _root, View forgotUsernameLabel, View secondaryView) {
    // Passing 0 tracks no observable fields.
    super(_bindingComponent, _root, 0);
    this.forgotUsernameLabel = forgotUsernameLabel;
    this.secondaryView = secondaryView;
  }
  /**
   * This form never assigns secondaryView, so it stays null, and the label is given as a
   * ConstraintLayout.
   */
  public TwoViewsBinding(Object _bindingComponent, View _root, ConstraintLayout forgotUsernameLabel) {
    super(_bindingComponent, _root, 0);
    this.forgotUsernameLabel = forgotUsernameLabel;
  }
}
