/*
 * Holds the views of the weight picker layout as final fields, each also reachable under a second
 * name, and inflates that layout through the data binding library. The constructor stores eight
 * views and assigns every alias from one of them, so no alias holds a view of its own. inflate()
 * returns a binding for R.layout.fragment_weight.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.TwoPickerView;

public abstract class TwoPickerBinding extends ViewDataBinding {
  public final ImageView backImage;

  public final MotionLayout motionLayout;

  public final MaterialButton continueButton;

  public final TextView headerText;

  public final TwoPickerView pickerView;

  public final TextView hintText;

  public final TextView errorText;

  public final EditText inputText;

  // The same views under the names the weight screen's code reads them by (fragment_weight's
  // back button, motion layout, error line, continue button, unit picker and label, input and title).
  public final ImageView back;
  public final MotionLayout contentLayout;
  public final TextView error;
  public final MaterialButton nextBtn;
  public final TwoPickerView unitPicker;
  public final TextView unitSelector;
  public final EditText weightInput;
  public final TextView weightTitle;

  public TwoPickerBinding(Object component, View root, ImageView backImage,
      MotionLayout motionLayout, MaterialButton continueButton, TextView headerText,
      TwoPickerView pickerView, TextView hintText, TextView errorText, EditText inputText) {
    // The 0 tells ViewDataBinding there are no observable fields to track.
    super(component, root, 0);
    this.backImage = backImage;
    this.motionLayout = motionLayout;
    this.continueButton = continueButton;
    this.headerText = headerText;
    this.pickerView = pickerView;
    this.hintText = hintText;
    this.errorText = errorText;
    this.inputText = inputText;
    this.back = backImage;
    this.contentLayout = motionLayout;
    // error refers to headerText and weightTitle refers to errorText. Each alias returns whichever
    // view is assigned to it here, whatever its name.
    this.error = headerText;
    this.nextBtn = continueButton;
    this.unitPicker = pickerView;
    this.unitSelector = hintText;
    this.weightInput = inputText;
    this.weightTitle = errorText;
  }

  public static final int layoutId = 0;

  public static TwoPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The generic return type is inferred from this method, so the binding the library creates for
    // fragment_weight must be a TwoPickerBinding or the cast throws ClassCastException. With
    // attachToParent false, the root uses parent's layout params but is not added to it.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_weight, parent, attachToParent);
  }
}
