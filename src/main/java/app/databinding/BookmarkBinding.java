/*
 * Binds an item layout whose icon and label always get fixed values. Whenever a pass sees the bit
 * that invalidateAll() sets, it puts the unfilled bookmark drawable on the icon and passes null
 * text to the label. The layout has no bindable variables, so invalidateAll() is the only way a
 * bit gets set. It is called once at the end of construction, and hasPendingBindings() then
 * reports true until executeBindings() swaps the flags out.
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

import com.titan.smartworld.R;

public final class BookmarkBinding extends SimpleItemBinding {

    /**
     * Id-to-slot table for mapBindings(). watchIv and loader land in slots 3 and 4, and the
     * constructor passes neither of them to the parent.
     */
    public static final SparseIntArray sViewsWithIds;

    // fields
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.watchIv, 3);
        sViewsWithIds.put(R.id.loader, 4);
    }

    public BookmarkBinding(DataBindingComponent component, View root) {
        // Five slots. Slot 0 is the root, slots 1 and 2 are found by their binding tags, and slots
        // 3 and 4 come from sViewsWithIds.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private BookmarkBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2, an ImageView, and slot 1, a TextView, go to the parent constructor; lines below
        // use them as iconView and labelText.
        super(component, root, (ImageView) bindings[2], (TextView) bindings[1]);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.labelText.setTag(null);
        // Registers this binding on its root view under R.id.dataBinding, so it can be looked up
        // from that view.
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
            // Bit 2 forces a full pass and lies inside the 0x3 mask checked in executeBindings().
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and reset in one locked step. A change arriving during the pass
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable selected = null;
        // Each pass that sees a bit in 0x3 loads the unfilled bookmark drawable and writes a null
        // labelText. No variable of this class selects anything else.
        long bookmarkDirty = dirtyFlags & 0x3L;

        if (bookmarkDirty != 0) {
            if (bookmarkDirty != 0) {
                dirtyFlags |= 0x4L;
            }
            selected = AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_bookmark_unfilled);
        }

        // With flags of 0, for example a second pass with no invalidateAll() in between, the icon
        // and label are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconView.setImageDrawable(selected);
            TextViewBindingAdapter.setText(this.labelText, null);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected, because this layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
