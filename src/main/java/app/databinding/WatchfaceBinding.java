/*
 * Binds a layout with three id-located views and a root ConstraintLayout, passing the root and one
 * ImageView to its parent holder. It binds no variables. The dirty flag only records that a pass
 * is due: invalidateAll() sets it to 1, and executeBindings() clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class WatchfaceBinding extends IconHolderBinding {

    /**
     * mapBindings() uses this table to place band_view, watchface and glass in slots 1 to 3. Only
     * slot 2 is handed on, alongside the root in slot 0.
     */
    public static final SparseIntArray sViewsWithIds;

    // fields
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.band_view, 1);
        sViewsWithIds.put(R.id.watchface, 2);
        sViewsWithIds.put(R.id.glass, 3);
    }

    public WatchfaceBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private WatchfaceBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ConstraintLayout) bindings[0], (ImageView) bindings[2]);
        // cardLayout is slot 0, the root, so this clears the binding tag mapBindings() read from
        // it.
        this.cardLayout.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding, so it can be retrieved
        // from that view.
        root.setTag(R.id.dataBinding, this);
        // Called last, so the first scheduled pass sees a fully built binding.
        invalidateAll();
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Taking the lock keeps this write ordered with the reads in hasPendingBindings().
        synchronized (this) {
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
