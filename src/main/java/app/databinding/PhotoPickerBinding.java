/*
 * Concrete binding for a photo picker layout with a title and two action texts. Its one input, set
 * through setFlag, decides whether the title is shown. setFlag and invalidateAll each set a dirty
 * bit and request a rebind. executeBindings reads and clears the bits under the lock, then applies
 * the visibility when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class PhotoPickerBinding extends AbstractThreeTextBinding  {
    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_action, 2);
        sViewsWithIds.put(R.id.pick_image, 3);
        sViewsWithIds.put(R.id.launch_camera, 4);
    }

    public PhotoPickerBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root is at 0 and the ids in sViewsWithIds are at 2 to 4; slot 1 is the
        // title, which is passed first to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private PhotoPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 forces a full update, so executeBindings() sets the title visibility even if setFlag
                // was never called.
                mDirtyFlags = 0x4L;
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
    public final void setFlag(boolean flag) {
        this.flagEnabled = flag;
        synchronized(this) {
            // Bit 0x1 records a flag change; notifyChange tells observers of this binding, and
            // requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean flag = this.flagEnabled;
        // 0x5 covers the flag bit 0x1 and the full-update bit 0x4. For example, setFlag(false)
        // leaves 0x1 set, so the title becomes GONE, while setFlag(true) makes it VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(flag) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read flag ? View.VISIBLE : View.GONE
                this.titleView.setVisibility(((flag) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
    }
    // -1 marks every binding as dirty until the first invalidation
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // setVariable rejects every id, so the flag can be changed only through setFlag.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
