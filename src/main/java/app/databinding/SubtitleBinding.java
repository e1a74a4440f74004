package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.TextBindingAdapter;
import app.callbacks.HeartRateFatBurnModel;

/**
 * Shows a HeartRateFatBurnModel's description and title in two TextViews.
 */
public final class SubtitleBinding extends AbstractItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Only the guideline has an id entry, at slot 3, and the length 4 below covers it.
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_v_05, 3);
    }

    public SubtitleBinding(androidx.databinding.c_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 4, sViewsWithIds));
    }

    private SubtitleBinding(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        // firstText gets slot 2 and secondText gets slot 1, following AbstractItemBinding's
        // parameter order.
        super(bindingComponent, root
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        this.firstText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.secondText.setTag(null);
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        g();
    }

    @Override
    public final void g() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void c() {
        // Copies and clears the flags under the lock, so a bit raised during the update survives
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null item leaves both strings null, so both TextViews are given null.
        HeartRateFatBurnModel item = this.item;
        String itemDescription = null;
        String itemTitle = null;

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
            // The description goes to firstText and the title to secondText.
            TextBindingAdapter.setText(this.firstText, itemDescription);
            TextBindingAdapter.setText(this.secondText, itemTitle);
        }
    }

    @Override
    public final void setItem(HeartRateFatBurnModel Item) {
        // The field is written before bit 0x1 is raised under the lock, so a c() that sees the bit
        // also sees the new item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        b();
        super.k();
    }

}
