/*
 * Binds a layout with a root ConstraintLayout and one button, and each bind pass makes the button
 * visible. There are no variables, so only invalidateAll, which sets bit 2, starts a pass after
 * construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class UnablePairBindingImpl extends ButtonBinding {

    public static final SparseIntArray viewIdIndexMap;

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.background, 2);
        sparseIntArray.put(R.id.guideline_h_40, 3);
        sparseIntArray.put(R.id.unable_to_pair, 4);
    }

    public UnablePairBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 5 is the array size: slot 0 is the root, slot 1 the button, and slots 2 to 4 come from
        // viewIdIndexMap.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, null, viewIdIndexMap));
    }

    private UnablePairBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ConstraintLayout) bindings[0], (Button) bindings[1]);

        // Clears the tags on the root and the button, then registers this binding on the root
        // view.
        root.setTag(null);
        button.setTag(null);

        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit; it falls inside the mask 3 checked in
            // executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 3) != 0 && (flags & 3) != 0) {
            flags |= 4;
        }
        if ((flags & 3) != 0) {
            // 0 is View.VISIBLE, so after any pass the button is visible, whatever visibility it
            // had before.
            button.setVisibility(0);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
