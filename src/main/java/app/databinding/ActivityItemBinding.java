/*
 * Binds a layout that feeds no variables or observable fields to its views. The second constructor
 * takes a seven-slot array from mapBindings and the id table, and passes four of its views to the
 * superclass. It then clears the root's tag, stores itself on the root and invalidates. After
 * that, executeBindings() only resets the flags that invalidateAll() and hasPendingBindings()
 * share under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class ActivityItemBinding extends StatsSummaryBinding {

  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with all bits set. Any nonzero value counts as pending in hasPendingBindings().
   */
  public long mDirtyFlags = -1L;

  static {
    // Maps ids to slots 1 to 6. Slot 0 is left out of the table, and the constructor reads it as
    // the root ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.parentStart, 1);
    sViewsWithIds.put(R.id.tvActivityTotalTime, 2);
    sViewsWithIds.put(R.id.lnActivitiesList, 3);
    sViewsWithIds.put(R.id.tvActivityName, 4);
    sViewsWithIds.put(R.id.tvActivityInfo, 5);
    sViewsWithIds.put(R.id.divider, 6);
  }

  public ActivityItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array length: slot 0 plus the six listed ids. The null means no included layouts
    // are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ActivityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 6, 5, 4 and 2 are passed in the superclass constructor's parameter order, not in slot
    // order.
    super(bindingComponent, root, 
    (View) bindings[6],
    (TextView) bindings[5],
    (TextView) bindings[4],
    (TextView) bindings[2]
    );
    // Slots 3 and 1 are cast into locals only. The casts still fail with ClassCastException if the
    // layout holds another view type there.
    final LinearLayout activitiesList = (LinearLayout) bindings[3];
    final ConstraintLayout parentConstraint = (ConstraintLayout) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets code starting from the root view find this binding through the R.id.dataBinding tag.
    root.setTag(R.id.dataBinding, this);
    // Runs last, so the rebind it requests sees every view already assigned.
    invalidateAll();
  }


  @Override
  public final void executeBindings() {
    synchronized (this) {
        // No view depends on a variable, so zeroing the flags is the whole pass.
        this.mDirtyFlags = 0;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;  
            }
        }
    return false;
  }

  @Override
  public final void invalidateAll() {
        synchronized (this) {
                // Unlike most bindings here, invalidateAll() sets 0x2. hasPendingBindings() tests only for nonzero, so any
                // single bit marks pending work.
                this.mDirtyFlags = 0x2L;
        }
        requestRebind();
  }

  @Override
  public final void refreshViews() {}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted, so every call returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever triggers a rebind.
    return false;
  }
}
