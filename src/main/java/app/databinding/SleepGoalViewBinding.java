/*
 * Abstract binding for a wheel-picker goal screen. It holds six views plus two alias fields,
 * container for rootLayout and wheel for wheelPicker, and offers a static inflate() for one
 * layout.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.PersonalInfoWheelPicker;

/**
 * Binding for a screen with a wheel picker.
 */
public abstract class SleepGoalViewBinding extends ViewDataBinding  {

    public final ImageView backButton;
    public final ConstraintLayout rootLayout;
    public final MaterialButton continueButton;
    public final TextView inputView;
    public final TextView inputTypeView;
    public final PersonalInfoWheelPicker wheelPicker;
    /** The root layout under the name the goal screen anchors its dialogs and clicks to. */
    public final ConstraintLayout container;
    /** The wheel picker under the name the step goal's callbacks use. */
    public final PersonalInfoWheelPicker wheel;

    /**
     * Views arrive in this order: back button, root, continue button, input text, input type text,
     * wheel picker. The concrete binding must pass them the same way, because the two TextViews
     * would otherwise swap without a compile error.
     */
    public SleepGoalViewBinding(Object _bindingComponent, View _root, ImageView backButton,
        ConstraintLayout rootLayout,
        MaterialButton continueButton,
        TextView inputView,
        TextView inputTypeView,
        PersonalInfoWheelPicker wheelPicker) {
        super(_bindingComponent, _root, DEFAULT_FLAG);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.continueButton = continueButton;
        this.inputView = inputView;
        this.inputTypeView = inputTypeView;
        this.wheelPicker = wheelPicker;
        // The aliases get the same objects as rootLayout and wheelPicker, so they never hold
        // distinct views.
        this.container = rootLayout;
        this.wheel = wheelPicker;
    }

    public final static int DEFAULT_FLAG = 0;

  /**
   * DataBindingUtil.inflate inflates fragment_step_goal and returns its binding, cast to this type
   * by inference. With attachToParent false, parent only supplies layout parameters and the root
   * is not added to it.
   */
  public static SleepGoalViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_step_goal, parent, attachToParent);
  }
}
