/*
 * Holds the title, permission list and content layout views for subclasses; the constructor stores
 * them and tells ViewDataBinding there are no observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PermissionsBindingBase extends ViewDataBinding {
  /**
   * Zero, matching the 0 passed to the super constructor.
   */
  public static final int LOCAL_FIELD_COUNT;
  public final RecyclerView permissionList;
  public final ConstraintLayout contentLayout;
  public final TextView titleView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public PermissionsBindingBase(Object _bindingComponent, View _root,
      ConstraintLayout contentLayout, RecyclerView permissionList, TextView titleView) {
    super(_bindingComponent, _root, 0);
    this.contentLayout = contentLayout;
    this.permissionList = permissionList;
    this.titleView = titleView;
  }
}
