/*
 * Declares the sign-in dialog's views: a back button, a container, a button row, a loading icon
 * and a GoogleSignInButton. A static inflate helper builds them from a layout resource.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.view.GoogleSignInButton;
import caldabex.reflex.widget.LoadingIcon;

public abstract class SignInBinding extends ViewDataBinding {

   public static final int NO_ID = 0;

   public final ImageButton backButton;

   public final LinearLayout buttonRow;

   public final ConstraintLayout container;

   public final LoadingIcon loadingIcon;

   public final GoogleSignInButton signInButton;

   public SignInBinding(Object bindingComponent, View root, ImageButton backButton, ConstraintLayout container, LinearLayout buttonRow, LoadingIcon loadingIcon, GoogleSignInButton signInButton) {
      // The 0 means this binding tracks no observable fields.
      super(bindingComponent, root, 0);
      this.backButton = backButton;
      this.container = container;
      this.buttonRow = buttonRow;
      this.loadingIcon = loadingIcon;
      this.signInButton = signInButton;
   }

  public static SignInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil.inflate inflates R.layout.dialog_google_fit_alert and returns its binding,
    // typed here as SignInBinding. When attachToParent is true the view is added to parent;
    // otherwise parent only supplies layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_google_fit_alert, parent, attachToParent);
  }
}
