/*
 * Abstract base binding for a picker screen: an icon, title and subtitle text, a
 * PersonalInfoWheelPicker and a confirm button inside a ConstraintLayout. The constructor stores
 * each view and registers no observable fields. inflate inflates the fragment_sleep_goal layout
 * through DataBindingUtil.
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

public abstract class PickerBinding extends ViewDataBinding {
	public static final int DEFAULT_FLAGS;

	public final ImageView icon;

	public final ConstraintLayout container;

	public final MaterialButton confirmButton;

	public final TextView titleView;

	public final TextView subtitleView;

	public final PersonalInfoWheelPicker wheelPicker;
	/** The wheel under the name the sleep goal screen's listeners read. */
	public final PersonalInfoWheelPicker wheel;

	static {
		DEFAULT_FLAGS = 0;
	}

	public PickerBinding(Object _bindingComponent, View _root, ImageView icon, ConstraintLayout container,
			MaterialButton confirmButton, TextView titleView, TextView subtitleView,
			PersonalInfoWheelPicker wheelPicker) {
		super(_bindingComponent, _root, 0);
		this.icon = icon;
		this.container = container;
		this.confirmButton = confirmButton;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.wheelPicker = wheelPicker;
		// wheel and wheelPicker are the same object, so a listener set through one name acts on
		// the view the other name reads.
		this.wheel = wheelPicker;
	}

  public static PickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_sleep_goal, parent, attachToParent);
  }
}
