/*
 * Wraps one view, main, in a binding that watches no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewOnlyBinding extends ViewDataBinding {

  public final View main;

  public ViewOnlyBinding(Object bindingComponent, View view,
      View main) {
    super(bindingComponent, view, 0);
    this.main = main;
  }
}
