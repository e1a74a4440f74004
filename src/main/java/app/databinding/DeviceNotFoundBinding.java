/*
 * Binds a layout that has no bound variables. It maps the layout's views into a ten-slot array,
 * passes three of them to ActionButtonBinding, and tags the root with this binding. The dirty
 * flags only record whether the single initial pass has run.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;

public final class DeviceNotFoundBinding extends ActionButtonBinding {
    /**
     * Maps each view id to its slot in the bindings array, which fills slots 1 to 9 by id; slot 0
     * is not listed here.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_h_94, 1);
        sViewsWithIds.put(R.id.guideline_v_08, 2);
        sViewsWithIds.put(R.id.guideline_v_92, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.no_band_found, 5);
        sViewsWithIds.put(R.id.close_button, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.device_name, 8);
        sViewsWithIds.put(R.id.retry_button, 9);
    }
    public DeviceNotFoundBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 10-element array from sViewsWithIds, so the size must
        // exceed the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private DeviceNotFoundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (close_button) and slot 9 (retry_button) follow the id table above; slot 0 is
        // cast to ConstraintLayout.
        super(bindingComponent, root, ((ImageView) bindings[6]),
            ((ConstraintLayout) bindings[0]),
            ((MaterialButton) bindings[9]));
        this.mDirtyFlags = -1;
        this.containerLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from the view
        // later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no expressions to apply, clearing the flags is the whole pass, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, because no variable is declared for this layout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
