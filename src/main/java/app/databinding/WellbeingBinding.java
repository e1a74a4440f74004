/*
 * Binds a layout through NoViewBinding, whose constructor takes no views. Slot 0, the root
 * ConstraintLayout, is used only to clear its tag. No variable or observable field is bound:
 * setVariable and onFieldChange return false for every input, and executeBindings only resets
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

public final class WellbeingBinding extends NoViewBinding {

    /**
     * Three ids plus the root slot make the 4 entries requested from mapBindings.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.guideline_h_88, 1);
        VIEWS_WITH_IDS.put(R.id.desc_activeWellbeing, 2);
        VIEWS_WITH_IDS.put(R.id.text_active_wellbeing, 3);
    }

    public WellbeingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    // The views are mapped before the superclass constructor runs
    private WellbeingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // All bits stay set only until invalidateAll() below replaces them with 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Zeroes the flags under the same monitor that hasPendingBindings and invalidateAll() use, so
     * the 64-bit value is never read half written.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the constructor's -1L. hasPendingBindings() stays true until executeBindings() zeroes it.
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

  /**
   * No variable is accepted, whatever its id or value.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
