/*
 * Abstract base binding for a form screen with a back icon, a title, four text inputs, hint, error
 * and footer text, and a submit button. The constructor only stores each view, and because it
 * passes a local field count of 0, no observable fields are watched. inflate inflates the
 * fragment_otp_validation layout through DataBindingUtil, which returns the binding for that
 * layout.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FormBinding extends ViewDataBinding {
	public static final int DEFAULT_FLAGS;

	public final ImageView backIcon;

	public final ConstraintLayout container;

	public final MaterialButton submitButton;

	public final TextView titleView;

	public final EditText firstInput;

	public final EditText secondInput;

	public final EditText thirdInput;

	public final EditText fourthInput;

	public final TextView hintView;

	public final TextView errorView;
	/** The wrong-code note (wrong_otp, footerView) under the name the OTP screen's observers and keyboard listener use. */
	public final TextView wrongOtp;

	public final TextView footerView;

	static {
		DEFAULT_FLAGS = 0;
	}

	public FormBinding(Object _bindingComponent, View _root, ImageView backIcon, ConstraintLayout container,
			MaterialButton submitButton, TextView titleView, EditText firstInput, EditText secondInput,
			EditText thirdInput, EditText fourthInput, TextView hintView, TextView errorView, TextView footerView) {
		super(_bindingComponent, _root, 0);
		this.backIcon = backIcon;
		this.container = container;
		this.submitButton = submitButton;
		this.titleView = titleView;
		this.firstInput = firstInput;
		this.secondInput = secondInput;
		this.thirdInput = thirdInput;
		this.fourthInput = fourthInput;
		this.hintView = hintView;
		this.errorView = errorView;
		// wrongOtp and footerView are the same view object, so a change to its text or visibility
		// through either name shows through the other.
		this.wrongOtp = footerView;
		this.footerView = footerView;
	}

  /**
   * When attachToParent is true the inflated root is added to parent; when false, parent is still
   * passed to the inflater but the root is not attached.
   */
  public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_otp_validation, parent, attachToParent);
  }
}
