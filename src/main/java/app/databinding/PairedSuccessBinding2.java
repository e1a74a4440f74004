/*
 * Binds a paired-success screen that has no data variables. mapBindings fills three slots: the
 * root container, which is passed up to SimpleContainerBinding, plus a guideline and a text view
 * found by the ids in VIEW_IDS. The dirty flag goes to 0x1 on invalidateAll and back to 0 in
 * executeBindings, which binds nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PairedSuccessBinding2 extends SimpleContainerBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.titan.smartworld.R.id.guideline_h_40, 1);
        VIEW_IDS.put(com.titan.smartworld.R.id.paired_successfully, 2);
    }

    public PairedSuccessBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 for the root plus the two ids mapped in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private PairedSuccessBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root , (ConstraintLayout) bindings[0]);
        // The casts check each view's type at construction and fail with ClassCastException on a
        // mismatch.
        Guideline guidelineH40 = (Guideline) bindings[1];
        TextView pairedSuccessfully = (TextView) bindings[2];
        // container comes from slot 0 through the super call, so it is already set here.
        container.setTag(null);
        // Attaching the binding to the root under the dataBinding tag lets it be found again from
        // the view.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
