/*
 * Abstract binding for a MotionLayout form with an image, a submit button and three inputs. The
 * constructor stores each view once under its form name and then again under date-of-birth names.
 * dateInput, monthInput, yearInput and error are therefore the very same objects as emailInput,
 * passwordInput, codeInput and emailLabel, and a change made through either name shows in both.
 * The static inflate builds the binding from fragment_date_of_birth.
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

public abstract class MotionFormBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView imageView;
    public final MotionLayout motionRoot;
    public final MaterialButton submitButton;
    public final EditText emailInput;
    public final TextView emailLabel;
    public final EditText passwordInput;
    public final TextView passwordLabel;
    public final EditText codeInput;
    // The same views under the names the date-of-birth screen's code reads them by (its day,
    // month and year inputs and its error line).
    public final EditText dateInput;
    public final EditText monthInput;
    public final EditText yearInput;
    public final TextView error;

    static {
        DEFAULT_VALUE = 0;
    }

    public MotionFormBinding2(Object _bindingComponent, View _root, ImageView imageView, MotionLayout motionRoot, MaterialButton submitButton, EditText emailInput, TextView emailLabel, EditText passwordInput, TextView passwordLabel, EditText codeInput) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.motionRoot = motionRoot;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.emailLabel = emailLabel;
        this.passwordInput = passwordInput;
        this.passwordLabel = passwordLabel;
        this.codeInput = codeInput;
        // These are aliases, not copies: for example, dateInput.getText() reads the same EditText
        // that emailInput refers to. passwordLabel has no alias.
        this.dateInput = emailInput;
        this.monthInput = passwordInput;
        this.yearInput = codeInput;
        this.error = emailLabel;
    }

  /**
   * Passes parent and attachToParent through unchanged; with attachToParent true, the root is
   * added to parent during inflation.
   */
  public static MotionFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_date_of_birth, parent, attachToParent);
  }
}
