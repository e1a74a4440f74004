/*
 * Binds a watch face's name and bookmark state onto a card: the name goes to a text view and the
 * bookmark flag picks a filled or unfilled bookmark icon. The model is read from the superclass
 * field secondaryView. Mask 3 covers bits 1 and 2, and invalidateAll sets bit 2, so a pass after
 * it updates both views together.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.WatchFaceModel;

public final class WatchFaceCardBinding extends PagerBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Slots 3 and 4 are found by id; slots 0 to 2 are the views the constructor casts
        // directly, giving 5 entries.
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.cardViewLayout, 3);
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.ivTitle, 4);
    }

    public WatchFaceCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP));
    }

    private WatchFaceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[4], (TextView) bindings[1]);
        ((ImageView) this.extraView).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        // Storing itself under the dataBinding tag lets DataBindingUtil.getBinding recover this
        // binding from the root view.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a request made during the pass sets its bits
            // again instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // secondaryView must hold a WatchFaceModel or null; any other object throws
        // ClassCastException here.
        WatchFaceModel model = (WatchFaceModel) (Object) this.secondaryView;
        boolean bookmark = false;
        String name = null;
        Drawable bookmarkDrawable = null;
        if ((dirtyFlags & 3) != 0) {
            // With a null model the name stays null and bookmark false, so the card shows an empty
            // title and the unfilled icon.
            if (model != null) {
                name = model.getName();
                bookmark = model.getBookmark();
            }
            if ((dirtyFlags & 3) != 0) {
                if (bookmark) {
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 0x4;
                }
            }
            // Example: getBookmark() true gives ic_bookmark; false, or no model, gives
            // ic_bookmark_unfilled.
            bookmarkDrawable = AppCompatResources.getDrawable(((ImageView) this.extraView).getContext(), bookmark
                    ? com.titan.smartworld.R.drawable.ic_bookmark
                    : com.titan.smartworld.R.drawable.ic_bookmark_unfilled);
        }
        if ((dirtyFlags & 3) != 0) {
            ((ImageView) this.extraView).setImageDrawable(bookmarkDrawable);
            TextViewBindingAdapter.setText(this.textView, name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 alone satisfies mask 3, so the next pass rewrites both the icon and the name.
            this.mDirtyFlags = 2;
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
