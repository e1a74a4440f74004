/*
 * Abstract binding for the multisport goal screen: an image, a MaterialButton, two labels and one
 * wheel picker. Beyond the stored views, the constructor adds alias fields that point at the same
 * objects. It also looks up skipButton itself with findViewById on the root, so that is the one
 * field not passed in by a subclass. The static inflate builds the binding from
 * fragment_multisport_goal.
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

public abstract class WheelPickerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final MaterialButton actionButton;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final PersonalInfoWheelPicker wheelPicker;
    // The same views under the names the multisport goal screen reads, and its skip button.
    public final ImageView backButton;
    public final MaterialButton saveButton;
    public final TextView goalText;
    public final TextView titleText;
    public final PersonalInfoWheelPicker goalPicker;
    public final PersonalInfoWheelPicker wheel;
    public final TextView skipButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public WheelPickerBinding(Object _bindingComponent, View _root, ImageView imageView, ConstraintLayout rootLayout, MaterialButton actionButton, TextView firstLabel, TextView secondLabel, PersonalInfoWheelPicker wheelPicker) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.wheelPicker = wheelPicker;
        this.backButton = imageView;
        this.saveButton = actionButton;
        this.goalText = firstLabel;
        this.titleText = secondLabel;
        // goalPicker and wheel are both the same picker object as wheelPicker.
        this.goalPicker = wheelPicker;
        this.wheel = wheelPicker;
        // Looked up once at construction from the root. If the inflated layout has no view with id
        // skip_button, the field stays null, and a view of another type at that id would fail the
        // cast to TextView.
        this.skipButton = _root.findViewById(R.id.skip_button);
    }

  public static WheelPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_multisport_goal, parent, attachToParent);
  }
}
