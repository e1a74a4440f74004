/*
 * Holds the views of a personal-info picker screen and binds no variables. The constructor only
 * stores each argument in its field for code that reads them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.PersonalInfoWheelPicker;

public abstract class PersonalInfoBinding
  extends ViewDataBinding
{
  public static final int defaultFlags = 0;
  public final ImageView backgroundView;
  public final ConstraintLayout rootLayout;
  public final MaterialButton confirmButton;
  public final TextView titleView;
  public final MaterialButton cancelButton;
  public final PersonalInfoWheelPicker wheelPicker;
  
  /**
   * Both buttons have the MaterialButton type, so passing them in the wrong order would compile
   * but swap confirm and cancel.
   */
  public PersonalInfoBinding(Object bindingComponent, View root, ImageView backgroundView, ConstraintLayout rootLayout, MaterialButton confirmButton, TextView titleView, MaterialButton cancelButton, PersonalInfoWheelPicker wheelPicker)
  {
    // Zero observable fields, so no data-change listeners are set up.
    super(bindingComponent, root, 0);
    this.backgroundView = backgroundView;
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.titleView = titleView;
    this.cancelButton = cancelButton;
    this.wheelPicker = wheelPicker;
  }
}
