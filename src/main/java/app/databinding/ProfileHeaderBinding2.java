/*
 * Abstract binding with email and name text views and a TemperatureAttentionModel profile that
 * subclasses receive through setProfile; it declares no inflate helper.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.callbacks.TemperatureAttentionModel;

public abstract class ProfileHeaderBinding2 extends ViewDataBinding {

  public final TextView emailView;

  public final TextView nameView;

  public TemperatureAttentionModel mProfile;

  public ProfileHeaderBinding2(Object _bindingComponent, View _root,
      TextView emailView, TextView nameView) {
    // The 0 means no observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.emailView = emailView;
    this.nameView = nameView;
  }

  public abstract void setProfile(TemperatureAttentionModel profile);
}
