/*
 * Binds a ProfileModel item onto a row: the item's icon goes to the leading image, and its value
 * both fills the label and decides whether the trailing image shows. setCardItem or invalidateAll
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the lock and writes the values into the views. The views come from the array that
 * mapBindings fills at construction, which is handed to ItemSelectBinding's constructor.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;


import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class DividerStateBinding extends ItemSelectBinding {
    /**
     * Maps view ids to slots in the bindings array. The three id-only views land in slots 4 to 6,
     * after slots 0 to 3, which mapBindings fills from the views' binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_v_15, 4);
        sViewsWithIds.put(R.id.guideline_v_85, 5);
        sViewsWithIds.put(R.id.divider_line, 6);
    }

    public DividerStateBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DividerStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout and slot 6 the divider from sViewsWithIds. Slots 4
        // and 5, the guidelines, are mapped but not passed on.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.layoutRoot.setTag(null);
        this.leadingIcon.setTag(null);
        this.trailingIcon.setTag(null);
        this.labelView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the library can find it again
        // from the root view.
        root.setTag(R.id.dataBinding, this);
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
        // Copying and zeroing the flags in one locked step means a setCardItem call made while the
        // views are being updated keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.callbacks.ProfileModel cardItem = this.cardItem;
        java.lang.String cardItemValue = null;
        java.lang.String labelViewAndroidStringEmptyIsHolder = null;
        int cardItemIsHolderGONEGONEVISIBLELabelViewAndroidVisibility = 0;
        android.graphics.drawable.Drawable cardItemIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves both value and icon null, so it binds exactly like an item
                // whose value is null.
                if (cardItem != null) {
                    // read cardItem.value
                    cardItemValue = cardItem.value;
                    // read cardItem.icon
                    cardItemIcon = cardItem.icon;
                }


                // read (cardItem.value) == (null)
                boolean cardItemValueIsNull = (cardItemValue) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(cardItemValueIsNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4L;
                }
            }


                // read (cardItem.value) == (null) ? android.view.View.GONE : android.view.View.VISIBLE
                cardItemIsHolderGONEGONEVISIBLELabelViewAndroidVisibility = ((cardItemValueIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read (cardItem.value) == (null) ? @string/empty : cardItem.value
                labelViewAndroidStringEmptyIsHolder = ((cardItemValueIsNull) ? (this.labelView.getResources().getString(R.string.empty)) : (cardItemValue));
        }
        // Mask 0x3 covers both the setter bit and the invalidate bit. Example: a value of "Daily"
        // makes the trailing icon VISIBLE and the label read "Daily". A null value sets the icon
        // to GONE and the label shows the R.string.empty resource text.
        if ((dirtyFlags & 0x3L) != 0) {
            this.leadingIcon.setImageDrawable(cardItemIcon);
            this.trailingIcon.setVisibility(cardItemIsHolderGONEGONEVISIBLELabelViewAndroidVisibility);
            TextViewBindingAdapter.setText(this.labelView, labelViewAndroidStringEmptyIsHolder);
        }
    }

    @Override
    public final void setCardItem(@Nullable app.callbacks.ProfileModel CardItem) {
        this.cardItem = CardItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
