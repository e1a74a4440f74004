/*
 * Binds a title string and a message string to two TextViews in a layout that also holds a
 * LoadingIcon located by id. Each setter stores its string, sets its own dirty bit (title 2,
 * message 1), notifies listeners and schedules a rebind. invalidateAll() sets bit 4, which both
 * masks include. executeBindings() takes and clears the flags under the lock, then updates only
 * the TextViews whose bit is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;
import caldabex.reflex.widget.LoadingIcon;

public final class LoadingTextBinding extends LoadingBinding {

    public static final SparseIntArray sViewsWithIds;

    // fields
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingIcon, 3);
    }

    public LoadingTextBinding(DataBindingComponent component, View root) {
        // Four slots: the root in slot 0, two tagged TextViews in slots 1 and 2, and the id-mapped
        // LoadingIcon in slot 3.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private LoadingTextBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 3, 2 and 1 are passed in this order. Slots 1 and 2 are both TextViews, so swapping
        // them compiles but exchanges title and message.
        super(component, root, (LoadingIcon) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messageView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        // The field is written before its bit is set, so executeBindings(), reading after it clears the flags,
        // sees the new value.
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // notifyChange() informs this binding's property listeners right away, while the TextViews
        // change only in the scheduled pass.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setMessage(String message) {
        this.message = message;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read only after the flags are cleared, so a setter running now raises a
        // new bit and another pass picks up its value.
        String message = this.message;
        String title = this.title;

        // Example: if only setMessage() ran since the last pass, the flags are 1. 1 & 0x6 is 0, so
        // the title view is untouched, while 1 & 0x5 rebinds the message.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, message);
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
