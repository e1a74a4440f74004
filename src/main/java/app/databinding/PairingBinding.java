/*
 * Binding for the pairing screen layout, which lists views from the background and guidelines
 * through to the pairing and continue controls. Only the root ConstraintLayout in slot 0 is passed
 * to the superclass. No view carries a binding expression, so executeBindings just clears the flag
 * that the constructor's invalidateAll left at 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class PairingBinding extends ViewAnchorBinding {
    public static final SparseIntArray viewIndexes;
    public long pendingFlags;

    static {
        // Slots here run from 1 to 10; with slot 0 for the root, that makes the eleven requested
        // in the constructor.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.background, 1);
        viewIndexes.put(R.id.guideline_v_08, 2);
        viewIndexes.put(R.id.guideline_v_88, 3);
        viewIndexes.put(R.id.back_button, 4);
        viewIndexes.put(R.id.start_pairing, 5);
        viewIndexes.put(R.id.keep_band_near_phone, 6);
        viewIndexes.put(R.id.pair_background, 7);
        viewIndexes.put(R.id.pairing, 8);
        viewIndexes.put(R.id.continue_button, 9);
        viewIndexes.put(R.id.container_guideline_h_85, 10);
    }

    public PairingBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, mapBindings(bindings, root, 11, null, viewIndexes));
    }

    private PairingBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, (ConstraintLayout) views[0]);

        pendingFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        // Registering the binding under R.id.dataBinding on the root lets
        // DataBindingUtil.getBinding(root) find this object later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }

        requestRebind();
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
