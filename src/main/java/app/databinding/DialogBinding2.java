/*
 * Binds a dialog layout with a close button, title and message, but holds no view fields of its
 * own and passes only the root to BaseViewBinding. The constructor fills five slots, casts each
 * listed view to check its type, clears the root's plain tag and tags the root with this binding.
 * No variables are bound, so invalidateAll only marks the dirty flag and requests a rebind, and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public final class DialogBinding2 extends BaseViewBinding {

    public static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_v_50, 1);
        sViewsWithIds.put(com.titan.smartworld.R.id.closeBtn, 2);
        sViewsWithIds.put(com.titan.smartworld.R.id.title_view, 3);
        sViewsWithIds.put(com.titan.smartworld.R.id.message_view, 4);
    }

    public DialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the root reaches the base constructor. The four looked-up views are cast and then
        // dropped, so a wrong view type in the layout fails here, but no reference is kept.
        super(bindingComponent, root);
        // views not held by the base binding are only type-checked
        ImageButton closeButton = (ImageButton) bindings[2];
        Guideline guideline = (Guideline) bindings[1];
        TextView messageView = (TextView) bindings[4];
        TextView titleView = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The keyed tag lets code that has only the root view find this binding again.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes hasPendingBindings return true until executeBindings sets
            // the flag back to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every variable id, since the layout declares none to bind.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
