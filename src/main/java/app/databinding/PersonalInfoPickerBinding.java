/*
 * Abstract binding holding an image, a root layout, confirm and cancel buttons, a title and a
 * wheel picker, with no variables. The picker is stored twice, under picker and under wheelDay, so
 * code using either name reaches one widget.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.PersonalInfoWheelPicker;

public abstract class PersonalInfoPickerBinding extends ViewDataBinding {
  public static final int NONE;

  public final ImageView imageView;

  public final ConstraintLayout rootLayout;

  public final MaterialButton confirmButton;

  public final TextView titleView;

  public final MaterialButton cancelButton;

  public final PersonalInfoWheelPicker picker;

  /** The wheel under the name the cycle steps' listeners read. */

  public final PersonalInfoWheelPicker wheelDay;

  static {
    NONE = 0;
  }

  public PersonalInfoPickerBinding(Object _bindingComponent, View _root,
      ImageView imageView, ConstraintLayout rootLayout, MaterialButton confirmButton,
      TextView titleView, MaterialButton cancelButton, PersonalInfoWheelPicker picker) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.titleView = titleView;
    this.cancelButton = cancelButton;
    this.picker = picker;
    // Both fields point to the same picker object, so a listener or value set through one is seen
    // through the other.
    this.wheelDay = picker;
  }
}
