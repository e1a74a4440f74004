/*
 * Binds a two-line item that shows a HeartRateFatBurnModel's description and title. setItem()
 * stores the model in the item field, raises dirty bit 0x1 and requests a rebind.
 * executeBindings() then copies and clears the flags and writes both texts when bit 0x1 or 0x2 is
 * set. invalidateAll(), which the constructor calls, sets 0x2, so the first pass runs even before
 * any item is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callbacks.HeartRateFatBurnModel;

public final class SubtitleBinding extends AbstractItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Only the guideline is mapped by id, to slot 3; slots 1 and 2 are filled from the binding
        // tags on the two text views.
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_v_05, 3);
    }

    public SubtitleBinding(DataBindingComponent bindingComponent, View root) {
        // The size of 4 covers the root plus slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        // Clears the binding tags the layout put on both text views and on the root layout.
        this.firstText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.secondText.setTag(null);
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setItem() call during the pass
            // raises a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeartRateFatBurnModel item = this.item;
        String itemDescription = null;
        String itemTitle = null;

        // For example, a fresh binding has flags 0x2, and 0x2 & 3 = 2, so both texts are written;
        // they are null, which clears them, when no item has been set yet.
        long dirtyFlagsExpression1 = dirtyFlags & 3;
        if (dirtyFlagsExpression1 != 0) {
            if (item != null) {
                // read item.description
                itemDescription = item.description;
                // read item.title
                itemTitle = item.title;
            }
        }
        if (dirtyFlagsExpression1 != 0) {
            // firstText receives the description and secondText the title; setText skips a view
            // whose text is already equal.
            TextViewBindingAdapter.setText(this.firstText, itemDescription);
            TextViewBindingAdapter.setText(this.secondText, itemTitle);
        }
    }

    @Override
    public final void setItem(HeartRateFatBurnModel Item) {
        // The field is written before bit 0x1 is raised under the lock, so a executeBindings() that sees the bit
        // also sees the new item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyChange() tells observers of this binding that its properties changed, and
        // requestRebind() then schedules executeBindings().
        notifyChange();
        super.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the item can only be set through setItem().
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
