/*
 * Fills a 4-slot view array for a watch layout and keeps two of its views, and binds no data.
 * band_view and glass are located by id but not kept. The constructor marks the binding pending,
 * and the first executeBindings() only clears that mark.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

/**
 * Keeps only the root layout and the watchface image. It has no variables, so executeBindings() only resets the
 * mask.
 */
public final class WatchFaceBinding2 extends IconOverlayBinding {

    @NonNull
    public static final android.util.SparseIntArray indexByViewId;

    public long dirtyFlags = -1L;

    public WatchFaceBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, and 1 to 3 are band_view, watchface and glass from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, indexByViewId));
    }

    private WatchFaceBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the watchface from the id table. Slots 1 and 3 are not passed on.
        super(bindingComponent, root,
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[2]);
        rootLayout.setTag(null);
        // Registers the binding on the root under R.id.dataBinding so it can be found from the
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending, since executeBindings() never tests
            // which bit is set.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        SparseIntArray kViews = new SparseIntArray();
        indexByViewId = kViews;
        kViews.put(R.id.band_view, 1);
        kViews.put(R.id.watchface, 2);
        kViews.put(R.id.glass, 3);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so only invalidateAll() marks the binding pending.
    return false;
  }
}
