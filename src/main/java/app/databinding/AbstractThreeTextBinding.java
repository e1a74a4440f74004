/*
 * Base binding over three text views (title, subtitle and footer) plus a boolean flag that
 * subclasses apply in setFlag.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractThreeTextBinding extends ViewDataBinding {
  public AbstractThreeTextBinding(Object _bindingComponent, View _root,
      TextView titleView, TextView subtitleView, TextView footerView
  ) {
    // Passing 0 registers no observable fields with ViewDataBinding, so no field changes are
    // watched for these views.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  public abstract void setFlag(boolean flag);



public static final int ZERO;
public final TextView titleView;
public final TextView subtitleView;
public final TextView footerView;
public boolean flagEnabled;

static {
    ZERO = 0;
}
}
