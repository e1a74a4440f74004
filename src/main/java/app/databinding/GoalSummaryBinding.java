/*
 * Binds a two-slot layout. The root ConstraintLayout in slot 0 goes to the superclass, and the
 * FragmentContainerView in slot 1 is only read into a local. A static inflate() builds the binding
 * through DataBindingUtil without a parent, and the constructor tags the root with this binding
 * before invalidating. No variable is bound, so executeBindings() only resets the flags that
 * invalidateAll() sets to 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.titan.smartworld.R;

public final class GoalSummaryBinding extends RootLayoutBinding {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only slot 1 is listed. Slot 0 is the root, which is passed to the superclass directly.
    sViewsWithIds.put(R.id.activity_my_goals_summary, 1);
  }

  public GoalSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the root slot plus the one listed id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private GoalSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 
    (ConstraintLayout) bindings[0]
    );
    // Kept only as a local; the binding exposes no field for the container view.
    final FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[1];
    // The root is slot 0, so its tag is cleared before the binding is stored on root.
    root.setTag(null); 
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }


  public static GoalSummaryBinding inflate(LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_my_goals_summary, null, false);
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
            // Any set bit, including the initial -1, reports pending work.
            if (mDirtyFlags != 0) {
                return true;  
            }
        }
    return false;
  }

  @Override
  public final void invalidateAll() {
        synchronized (this) {
                // invalidateAll() replaces all flags with 0x1, so hasPendingBindings() reports pending work until executeBindings() clears
                // it.
                this.mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings() once the flag is set.
        requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id returns false; no variable is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change triggers a rebind.
    return false;
  }
}
