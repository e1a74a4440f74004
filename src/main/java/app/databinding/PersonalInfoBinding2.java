/*
 * Holds the views of a personal-info screen: an image, a container, save and secondary
 * MaterialButtons, heading and caption texts, and two PersonalInfoWheelPicker views labelled
 * height and weight. The constructor only stores them in final fields, and no values or listeners
 * are bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.PersonalInfoWheelPicker;

public abstract class PersonalInfoBinding2 extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  public PersonalInfoBinding2(Object _bindingComponent, View _root,
      ImageView image, ConstraintLayout container, MaterialButton saveButton, TextView heading,
      TextView caption, MaterialButton secondaryButton, PersonalInfoWheelPicker heightPicker,
      PersonalInfoWheelPicker weightPicker) {
    // 0 means no observable fields are tracked by this binding.
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.container = container;
    this.saveButton = saveButton;
    this.heading = heading;
    this.caption = caption;
    this.secondaryButton = secondaryButton;
    this.heightPicker = heightPicker;
    this.weightPicker = weightPicker;
  }

  public final ImageView image;

  public final ConstraintLayout container;

  public final MaterialButton saveButton;

  public final TextView heading;

  public final TextView caption;

  public final MaterialButton secondaryButton;

  /**
   * The two pickers are passed as separate arguments, so swapping their order at a call site would
   * swap the fields.
   */
  public final PersonalInfoWheelPicker heightPicker;

  public final PersonalInfoWheelPicker weightPicker;
}
