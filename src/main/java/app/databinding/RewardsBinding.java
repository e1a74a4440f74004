/*
 * Binds the rewards layout, which carries no values. The views are located, only the slot-0
 * ConstraintLayout has its tag cleared, and each rebind pass just zeroes dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

public final class RewardsBinding extends EmptyStateBinding {
    public long dirtyFlags;
    /**
     * Maps the ids to slots 1 to 8. None of these views is stored in a field.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.guideline_v_22, 1);
        viewIdToIndex.put(R.id.guideline_v_78, 2);
        viewIdToIndex.put(R.id.guideline_h_50, 3);
        viewIdToIndex.put(R.id.guideline_h_40, 4);
        viewIdToIndex.put(R.id.ic_rewards, 5);
        viewIdToIndex.put(R.id.text_rewards, 6);
        viewIdToIndex.put(R.id.coming_soon, 7);
        viewIdToIndex.put(R.id.rewards_desc, 8);
    }

    public RewardsBinding(DataBindingComponent component, View root) {
        // Nine slots hold index 0 up to the largest mapped index, 8.
        this(component, root, mapBindings(component, root, 9, null, viewIdToIndex));
    }

    private RewardsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The superclass receives only the component and root, not any mapped view.
        super(component, root);
        // -1 keeps hasPendingBindings() true until invalidateAll() sets the single bit.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        // Clears the slot-0 tag after mapBindings() has located that view.
        constraintLayout.setTag(null);
        // Storing the binding under R.id.dataBinding lets the library find it from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough because executeBindings() has nothing to update.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
