/*
 * Binds a dialog layout whose views are all located by id. Six id mappings fill slots 1 to 6, and
 * the allow, close and deny buttons are handed to the parent holder. With no variables, the one
 * dirty bit that invalidateAll() sets only marks a pending pass, which executeBindings() clears
 * without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class PermissionDialogBinding4 extends ThreeButtonBinding {

    /**
     * guideline_v_50, title_view and message_view also get slots, though the constructor hands
     * none of them to the parent.
     */
    public static final SparseIntArray sViewsWithIds;

    // fields
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_v_50, 1);
        sViewsWithIds.put(R.id.closeBtn, 2);
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.message_view, 4);
        sViewsWithIds.put(R.id.deny_button, 5);
        sViewsWithIds.put(R.id.allow_button, 6);
    }

    public PermissionDialogBinding4(DataBindingComponent component, View root) {
        // mapBindings() fills a seven-slot array. Slot 0 is the root ConstraintLayout, and slots 1
        // to 6 come from sViewsWithIds.
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private PermissionDialogBinding4(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 6, 2 and 5 are passed in this order. Slots 5 and 6 are both Buttons, so swapping
        // them compiles but exchanges allow and deny.
        super(component, root, (Button) bindings[6], (ImageButton) bindings[2], (Button) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view under R.id.dataBinding, so it can be found from
        // that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the lock that invalidateAll() and executeBindings() take, so the latest flag
        // is visible across threads.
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No variables are bound, so a pass only clears the flags. hasPendingBindings() stays true from construction
     * until this runs.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
