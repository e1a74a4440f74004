/*
 * Concrete binding for a swipeable contact row: mapBindings fills a six-slot array by view id, and
 * the constructor hands the swipe layout and the two contact texts to SwipeItemBinding, then tags
 * the root with this binding. It binds no variables, so the dirty flags only track whether a
 * rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.swipe_view.SwipeLayout;

public final class ContactItemBinding2 extends SwipeItemBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 has no id entry here and holds
     * the view passed on as the SwipeLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.titan.smartworld.R.id.cl_name_number, 1);
        VIEW_IDS.put(com.titan.smartworld.R.id.tv_contact_name, 2);
        VIEW_IDS.put(com.titan.smartworld.R.id.tv_contact_number, 3);
        VIEW_IDS.put(com.titan.smartworld.R.id.imageView2, 4);
        VIEW_IDS.put(com.titan.smartworld.R.id.guideline_v_55, 5);
    }

    public ContactItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }
    private ContactItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SwipeLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        ConstraintLayout nameNumberLayout = (ConstraintLayout) bindings[1];
        Guideline guideline = (Guideline) bindings[5];
        ImageView imageView = (ImageView) bindings[4];
        swipeLayout.setTag(null);
        // Stores this binding under the dataBinding key on the root, where
        // DataBindingUtil.getBinding looks it up.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets the dirty flags to exactly 0x1 under the lock, then calls requestRebind() outside it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; executeBindings() clears them all to 0.
     */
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
            // Nothing is bound, so a pass just clears the flags, and hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so no variable is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
