/*
 * Holds final references to the views of a wheel picker screen for subclasses, which look the
 * views up and pass them in through the constructor. The class binds nothing itself and reports no
 * observed fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;
import caldabex.reflex.widget.WheelPicker;

public abstract class WheelPickerLayoutBinding extends ViewDataBinding {

  /**
   * Parameters are positional and many share a type: seven TextViews, four WheelPickers and three
   * Buttons. A subclass that swaps two arguments of the same type still compiles but stores the
   * wrong view. startText comes between hourPicker and loadingContainer, not next to
   * startHourText.
   */
  public WheelPickerLayoutBinding(final Object bindingComponent, final View view,
   final WheelPicker amPmPicker,
   final ImageButton closeButton, final WheelPicker colonPicker,
   final ConstraintLayout colonPickerLayout, final TextView endHourText,
   final TextView endText, final WheelPicker hourPicker,
   final TextView startText, final LinearLayout loadingContainer,
   final LoadingIcon loadingIcon, final TextView messageText, final WheelPicker minPicker,
   final Button okayButton, final TextView saveText, final SeekBar seekBar,
   final TextView startHourText, final TextView titleText,
   final LinearLayout transparentView, final Button turnOffButton, final Button updateButton,
   final ConstraintLayout wheelContainer) {
    // The 0 is the count of local observable fields, so no field listeners are set up.
    super(bindingComponent, view, 0);
    this.amPmPicker = amPmPicker;
    this.closeButton = closeButton;
    this.colonPicker = colonPicker;
    this.colonPickerLayout = colonPickerLayout;
    this.endHourText = endHourText;
    this.endText = endText;
    this.hourPicker = hourPicker;
    this.startText = startText;
    this.loadingContainer = loadingContainer;
    this.loadingIcon = loadingIcon;
    this.messageText = messageText;
    this.minPicker = minPicker;
    this.okayButton = okayButton;
    this.saveText = saveText;
    this.seekBar = seekBar;
    this.startHourText = startHourText;
    this.titleText = titleText;
    this.transparentView = transparentView;
    this.turnOffButton = turnOffButton;
    this.updateButton = updateButton;
    this.wheelContainer = wheelContainer;
  }

  public final WheelPicker amPmPicker;

  public static final int DEFAULT_TAG;

  public final ImageButton closeButton;

  public final WheelPicker colonPicker;

  public final ConstraintLayout colonPickerLayout;

  public final TextView endHourText;

  public final TextView endText;

  public final WheelPicker hourPicker;

  public final LinearLayout loadingContainer;

  public final LoadingIcon loadingIcon;

  public final TextView messageText;

  public final WheelPicker minPicker;

  public final Button okayButton;

  public final TextView saveText;

  public final SeekBar seekBar;

  public final TextView startHourText;

  public final TextView startText;

  public final TextView titleText;

  public final LinearLayout transparentView;

  public final Button turnOffButton;

  public final Button updateButton;

  public final ConstraintLayout wheelContainer;

  static {
    DEFAULT_TAG = 0;
  }
}
