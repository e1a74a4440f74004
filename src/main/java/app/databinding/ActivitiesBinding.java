/*
 * Binds a layout whose root is a ConstraintLayout and which has no bound variables. The
 * constructor locates the views once through mapBindings and passes only the LinearLayout in slot
 * 3 to ContainerBinding. The dirty mask only records whether a pass is pending, so executeBindings
 * never writes to a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ActivitiesBinding extends ContainerBinding {
  /**
   * Maps view ids to slots in the array mapBindings fills; slot 0 is the root, so slots 1 to 4
   * hold these four ids.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.titan.smartworld.R.id.parentStart, 1);
    sViewsWithIds.put(com.titan.smartworld.R.id.tvActivityTotalTime, 2);
    sViewsWithIds.put(com.titan.smartworld.R.id.lnActivitiesList, 3);
    sViewsWithIds.put(com.titan.smartworld.R.id.divider, 4);
  }

  // state
  public long mDirtyFlags = -1L;

  public ActivitiesBinding(DataBindingComponent bindingComponent, View root) {
    // 5 is the slot count: the root plus the four ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivitiesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only slot 3 reaches the superclass; this class keeps no field for the other views it
    // located.
    super(bindingComponent, root, (LinearLayout) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets DataBindingUtil.getBinding(root) return this object
    // later.
    root.setTag(com.titan.smartworld.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit this class uses, and any nonzero mask makes hasPendingBindings()
      // return true.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  /**
   * There are no bound variables, so a pass only clears the mask, and hasPendingBindings() returns false until invalidateAll()
   * runs again.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never asks for a rebind.
    return false;
  }
}
