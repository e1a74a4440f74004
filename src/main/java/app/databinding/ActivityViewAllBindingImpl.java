/*
 * Binds the view-all screen layout, which has no bound variables: the static table gives seven
 * view ids slots 1 to 7, mapBindings fills an array of views by those slots, and the constructor
 * passes slot 0 as the root ConstraintLayout and slot 1 as a Guideline to the superclass. The
 * dirty flag only records that a rebind was asked for, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class ActivityViewAllBindingImpl extends ActivityViewAllBinding {
    /**
     * Slot 0 is kept for the root, so the 8 passed to mapBindings counts the root plus these seven
     * ids.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewIndexes.put(R.id.guideline_h_94, 1);
        viewIndexes.put(R.id.back_button, 2);
        viewIndexes.put(R.id.guideline_v_45, 3);
        viewIndexes.put(R.id.line, 4);
        viewIndexes.put(R.id.icon, 5);
        viewIndexes.put(R.id.title, 6);
        viewIndexes.put(R.id.rvBandFaces, 7);
    }

    public ActivityViewAllBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, viewIndexes));
    }

    private ActivityViewAllBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (ConstraintLayout) objects[0],
                (Guideline) objects[1]);

        ((ConstraintLayout) this.rootLayout).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit used here; it keeps hasPendingBindings true until
            // executeBindings zeroes it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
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
