/*
 * Binds a watch-face profile layout that has no data variables. mapBindings fills eight slots: the
 * root at 0 and seven views by id. The constructor passes seven of them, including the root, to
 * AvatarBinding and casts slot 1 into a local. invalidateAll sets flag 0x1 and requests a rebind,
 * and executeBindings only clears it.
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

public final class WatchFaceBinding extends AvatarBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.titan.smartworld.R.id.band_view, 1);
        VIEW_IDS.put(com.titan.smartworld.R.id.watchface, 2);
        VIEW_IDS.put(com.titan.smartworld.R.id.iv_picture_watch_r, 3);
        VIEW_IDS.put(com.titan.smartworld.R.id.info, 4);
        VIEW_IDS.put(com.titan.smartworld.R.id.top, 5);
        VIEW_IDS.put(com.titan.smartworld.R.id.middle, 6);
        VIEW_IDS.put(com.titan.smartworld.R.id.bottom, 7);
    }

    public WatchFaceBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, 0 through 7: the root plus the seven ids in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private WatchFaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order passed: slot 7 bottom, 4 info, 3 picture, 6 middle, 0 root, 5 top, 2 watch face.
        // This follows AvatarBinding's parameters, not slot order.
        super(bindingComponent, root , (TextView) bindings[7], (LinearLayout) bindings[4], (CircleImageView) bindings[3], (TextView) bindings[6], (ConstraintLayout) bindings[0], (TextView) bindings[5], (ImageView) bindings[2]
        );
        // The cast checks the band view's type at construction.
        ImageView bandView = (ImageView) bindings[1];
        // profileLayout is slot 0, set by the super call above.
        profileLayout.setTag(null);
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        // Puts the flag at 0x1, so hasPendingBindings is true until the first executeBindings.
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
