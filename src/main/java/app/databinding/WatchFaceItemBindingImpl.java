/*
 * Binds a watch face item layout that has no bound variables. The constructor maps the item's
 * views by id into the ProfileHeaderBinding3 parent, tags the root view with this binding and
 * schedules a first pass. executeBindings only clears the dirty bits, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.CircleImageView;
import com.titan.smartworld.R;

public final class WatchFaceItemBindingImpl extends ProfileHeaderBinding3 {

    public long dirtyFlags;

    /**
     * Maps view ids to slots 1 to 7 of the bindings array; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray viewIdIndexMap;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.band_view, 1);
        sparseIntArray.put(R.id.watchface, 2);
        sparseIntArray.put(R.id.iv_picture_watch_r, 3);
        sparseIntArray.put(R.id.info, 4);
        sparseIntArray.put(R.id.top, 5);
        sparseIntArray.put(R.id.middle, 6);
        sparseIntArray.put(R.id.bottom, 7);
    }

    public WatchFaceItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 8 is the array size, one more than the highest slot, 7.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, null, viewIdIndexMap));
    }

    private WatchFaceItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (TextView) bindings[7], (LinearLayout) bindings[4], (CircleImageView) bindings[3], (TextView) bindings[6], (ConstraintLayout) bindings[0], (TextView) bindings[5], (ImageView) bindings[2]);
        // -1 marks every bit dirty until invalidateAll below replaces it with 1.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit this class sets, and it stands for a full refresh.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the bits is the whole bind, and it is what makes hasPendingBindings return
            // false again.
            this.dirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so this never marks anything dirty.
    return false;
  }
}
