/*
 * Abstract holder for an alarm editor layout. It has hour, minute, separator and AM/PM wheel
 * pickers; day-of-week and every-day texts; back, delete, okay, new-alarm and update buttons; and
 * a list and a loading container with its icon. It only stores views: a subclass maps the layout
 * and passes them in, and no model or observable field is tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import caldabex.reflex.widget.LoadingIcon;
import caldabex.reflex.widget.WheelPicker;

public abstract class WheelPickerBinding2 extends ViewDataBinding {
   public final TextView wednesdayText;
   public final TextView tuesdayText;
   public final LinearLayout extraRow;
   public final LinearLayout loadingContainer;
   public final ConstraintLayout editAlarmContainer;
   public final ImageButton backButton;
   public final Button deleteButton;
   public final Button okayButton;
   public final Button newAlarmBtn;
   public final Button updateButton;
   public final LoadingIcon loadingIcon;
   public final TextView mondayText;
   public final TextView everydayText;
   public final TextView fridayText;
   public final TextView saturdayText;
   public final TextView thursdayText;
   public final TextView sundayText;
   public final RecyclerView recycleView;
   public final WheelPicker amPmWheelPicker;
   public final WheelPicker separatorWheelPicker;
   public final WheelPicker hourWheelPicker;
   public final WheelPicker minuteWheelPicker;
   public static final int DEFAULT_INDEX = 0;

   /**
    * The arguments come in a different order from the field declarations. Many share a type, so
    * swapping two of them still compiles but wires the wrong views; a subclass must follow this
    * exact order.
    */
   public WheelPickerBinding2(Object bindingComponent, View root, TextView everydayText, WheelPicker amPmWheelPicker, ImageButton backButton, WheelPicker separatorWheelPicker, Button deleteButton, ConstraintLayout editAlarmContainer, TextView fridayText, WheelPicker hourWheelPicker, LinearLayout loadingContainer, LoadingIcon loadingIcon, WheelPicker minuteWheelPicker, TextView mondayText, Button newAlarmBtn, Button okayButton, RecyclerView recycleView, TextView saturdayText, TextView sundayText, TextView thursdayText, LinearLayout extraRow, TextView tuesdayText, Button updateButton, TextView wednesdayText) {
      // Zero observable local fields, so nothing here triggers a rebind when data changes.
      super(bindingComponent, root, 0);
      // Each of the 22 arguments is stored as given in the field of the same name, without any
      // null check.
      this.everydayText = everydayText;
      this.amPmWheelPicker = amPmWheelPicker;
      this.backButton = backButton;
      this.separatorWheelPicker = separatorWheelPicker;
      this.deleteButton = deleteButton;
      this.editAlarmContainer = editAlarmContainer;
      this.fridayText = fridayText;
      this.hourWheelPicker = hourWheelPicker;
      this.loadingContainer = loadingContainer;
      this.loadingIcon = loadingIcon;
      this.minuteWheelPicker = minuteWheelPicker;
      this.mondayText = mondayText;
      this.newAlarmBtn = newAlarmBtn;
      this.okayButton = okayButton;
      this.recycleView = recycleView;
      this.saturdayText = saturdayText;
      this.sundayText = sundayText;
      this.thursdayText = thursdayText;
      this.extraRow = extraRow;
      this.tuesdayText = tuesdayText;
      this.updateButton = updateButton;
      this.wednesdayText = wednesdayText;
   }
}
