/*
 * Binds a search bar that has no data variables. mapBindings fills six slots: the root at 0, then
 * the row, icon, search text, divider line and face layout by id. All six go to
 * SearchBarBindingBase after a leading 0, in that base's parameter order rather than slot order.
 * invalidateAll sets flag 0x1 and requests a rebind, and executeBindings clears it.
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

public final class SearchBarBinding2 extends SearchBarBindingBase {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.titan.smartworld.R.id.search_ll, 1);
        VIEW_IDS.put(com.titan.smartworld.R.id.search_icon, 2);
        VIEW_IDS.put(com.titan.smartworld.R.id.tv_search, 3);
        VIEW_IDS.put(com.titan.smartworld.R.id.view_line, 4);
        VIEW_IDS.put(com.titan.smartworld.R.id.bandFaceLayout, 5);
    }

    public SearchBarBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots, 0 through 5; any new id in VIEW_IDS needs a slot below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private SearchBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order passed: slot 5 face layout, slot 0 root, slot 2 icon, slot 1 row, slot 3 text,
        // slot 4 line.
        super(bindingComponent, root , 0 , (LinearLayout) bindings[5], (ConstraintLayout) bindings[0], (ImageView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[3], (View) bindings[4]
        );
        ((ConstraintLayout) rootLayout).setTag(null);
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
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
        // Nothing is bound, so clearing the flag is the whole pass.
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
