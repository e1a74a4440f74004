/*
 * Declares a picker screen's views, all supplied by a concrete subclass: four WheelPicker columns
 * with their labels, the rows and containers around them, a close button, a save button, two
 * further buttons, a loading icon and the root layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;
import caldabex.reflex.widget.WheelPicker;

public abstract class PickerScreenBinding extends ViewDataBinding {
   public static final int sDefaultValue = 0;
   public final Button firstButton;
   public final WheelPicker firstPicker;
   public final TextView firstLabel;
   public final ImageButton closeButton;
   public final ConstraintLayout fifthContainer;
   public final Button saveButton;
   public final TextView secondLabel;
   public final WheelPicker secondPicker;
   public final WheelPicker thirdPicker;
   public final TextView thirdLabel;
   public final TextView fourthLabel;
   public final WheelPicker fourthPicker;
   public final LinearLayout pickerRow;
   public final LinearLayout sixthRow;
   public final Button secondButton;
   public final ConstraintLayout pickerContainer;
   public final LoadingIcon loadingIcon;
   public final TextView sixthLabel;
   public final ConstraintLayout rootLayout;

   /**
    * Parameters arrive in a different order from the field declarations, and each one goes to the
    * field of the same name. A subclass must therefore pass views in this parameter order, for
    * example closeButton second and rootLayout last.
    */
   public PickerScreenBinding(Object bindingComponent, View root, WheelPicker firstPicker, ImageButton closeButton,
         WheelPicker secondPicker, ConstraintLayout pickerContainer, TextView firstLabel, WheelPicker thirdPicker,
         LinearLayout pickerRow, LoadingIcon loadingIcon, TextView secondLabel, WheelPicker fourthPicker,
         Button saveButton, TextView thirdLabel, TextView fourthLabel, ConstraintLayout fifthContainer,
         TextView sixthLabel, LinearLayout sixthRow, Button firstButton, Button secondButton,
         ConstraintLayout rootLayout) {
      // The 0 is the number of observable fields this binding tracks; there are none.
      super(bindingComponent, root, 0);
      this.firstPicker = firstPicker;
      this.closeButton = closeButton;
      this.secondPicker = secondPicker;
      this.pickerContainer = pickerContainer;
      this.firstLabel = firstLabel;
      this.thirdPicker = thirdPicker;
      this.pickerRow = pickerRow;
      this.loadingIcon = loadingIcon;
      this.secondLabel = secondLabel;
      this.fourthPicker = fourthPicker;
      this.saveButton = saveButton;
      this.thirdLabel = thirdLabel;
      this.fourthLabel = fourthLabel;
      this.fifthContainer = fifthContainer;
      this.sixthLabel = sixthLabel;
      this.sixthRow = sixthRow;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.rootLayout = rootLayout;
   }
}
