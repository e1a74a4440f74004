/*
 * Holds the button, action button and ConstraintLayout container of a dialog layout, and inflates
 * that layout through DataBindingUtil.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBinding extends ViewDataBinding {

  public static final int DEFAULT_STATE = 0;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final ConstraintLayout container;

  public ImageButtonBinding(Object _bindingComponent, View _root, ImageButton button, ConstraintLayout container, Button actionButton) {
    // Passing 0 registers no observable fields with the base binding.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.container = container;
    this.actionButton = actionButton;
  }

  public static ImageButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil.inflate returns the binding generated for dialog_fota_alert, typed here as
    // ImageButtonBinding. With attachToParent false, parent is used only for layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_fota_alert, parent, attachToParent);
  }
}
