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

/**
 * Base binding for a picker layout with hour, minute, second and AM/PM wheels, plus buttons,
 * labels, a list and a loading icon.
 */
public abstract class WheelPickerBinding2 extends ViewDataBinding {
   public final TextView errorView;
   public final TextView hintView;
   public final LinearLayout extraRow;
   public final LinearLayout buttonRow;
   public final ConstraintLayout rootLayout;
   public final ImageButton backButton;
   public final Button cancelButton;
   public final Button resetButton;
   public final Button confirmButton;
   public final Button actionButton;
   public final LoadingIcon loadingIcon;
   public final TextView unitView;
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView labelStart;
   public final TextView valueView;
   public final TextView labelEnd;
   public final RecyclerView listView;
   public final WheelPicker hourPicker;
   public final WheelPicker minutePicker;
   public final WheelPicker secondPicker;
   public final WheelPicker amPmPicker;
   public static final int DEFAULT_INDEX = 0;

   /**
    * Parameters arrive in layout order, not field order. Each one is stored as given, with no null
    * checks.
    */
   public WheelPickerBinding2(Object bindingComponent, View root, TextView titleView, WheelPicker hourPicker, ImageButton backButton, WheelPicker minutePicker, Button cancelButton, ConstraintLayout rootLayout, TextView subtitleView, WheelPicker secondPicker, LinearLayout buttonRow, LoadingIcon loadingIcon, WheelPicker amPmPicker, TextView unitView, Button confirmButton, Button resetButton, RecyclerView listView, TextView labelStart, TextView labelEnd, TextView valueView, LinearLayout extraRow, TextView hintView, Button actionButton, TextView errorView) {
      super(bindingComponent, root, 0);
      this.titleView = titleView;
      this.hourPicker = hourPicker;
      this.backButton = backButton;
      this.minutePicker = minutePicker;
      this.cancelButton = cancelButton;
      this.rootLayout = rootLayout;
      this.subtitleView = subtitleView;
      this.secondPicker = secondPicker;
      this.buttonRow = buttonRow;
      this.loadingIcon = loadingIcon;
      this.amPmPicker = amPmPicker;
      this.unitView = unitView;
      this.confirmButton = confirmButton;
      this.resetButton = resetButton;
      this.listView = listView;
      this.labelStart = labelStart;
      this.labelEnd = labelEnd;
      this.valueView = valueView;
      this.extraRow = extraRow;
      this.hintView = hintView;
      this.actionButton = actionButton;
      this.errorView = errorView;
   }
}
