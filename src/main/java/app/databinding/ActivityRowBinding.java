/*
 * Maps a row layout into five view slots and hands the root and three text views to
 * InfoCardBinding. No variables are declared, so the dirty flag only marks that a rebind was
 * requested, and executeBindings clears it without touching any view.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class ActivityRowBinding extends InfoCardBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so the
   * ids take slots 1 to 4 and the array needs five entries.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set, so a pending rebind is reported even before the constructor's
   * invalidateAll narrows the flag to 8.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.tvActivityTime, 2);
    sViewsWithIds.put(R.id.tvActivityName, 3);
    sViewsWithIds.put(R.id.tvActivityInfo, 4);
  }

  public ActivityRowBinding(final DataBindingComponent bindingComponent, final View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
  }

  // Receives the views mapped once by ViewDataBinding.j
  private ActivityRowBinding(final DataBindingComponent bindingComponent, final View view,
      final Object[] bindings) {
    // Passes slots 4, 3 and 2 in that order, which the id table assigns to the info, name and time
    // views.
    super(bindingComponent, view
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]);
    this.rootLayout.setTag(null);
    // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding find it from the
    // root view.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
