/*
 * Binds a dialog with a title, a close button, a list, an okay button and a loading container,
 * mapping eight ids to slots 1 to 8 after the root in slot 0. The private constructor passes five
 * of those views to ListScreenBinding2. With no bound variables, invalidateAll() only marks the
 * binding dirty and requests a rebind, and executeBindings() clears the mark.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import caldabex.reflex.widget.LoadingIcon;

public final class RecyclerDialogBinding extends ListScreenBinding2 {

    /**
     * Keys are layout ids and values are slot indexes. The two guidelines take slots 1 and 2, so
     * the views that are passed on start at slot 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_v_05, 1);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_v_95, 2);
        sViewsWithIds.put(com.titan.smartworld.R.id.title_view, 3);
        sViewsWithIds.put(com.titan.smartworld.R.id.closeBtn, 4);
        sViewsWithIds.put(com.titan.smartworld.R.id.recycle_view, 5);
        sViewsWithIds.put(com.titan.smartworld.R.id.okay_button, 6);
        sViewsWithIds.put(com.titan.smartworld.R.id.loading_container, 7);
        sViewsWithIds.put(com.titan.smartworld.R.id.loadingIcon, 8);
    }

    public RecyclerDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The size of 9 is the root plus eight mapped ids; a missing id leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private RecyclerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows ListScreenBinding2's parameters: close button (4), loading container
        // (7), loading icon (8), okay button (6), list (5). The guidelines and the title text,
        // slots 1 to 3, are not passed.
        super(bindingComponent, root
                , (ImageButton) bindings[4]
                , (LinearLayout) bindings[7]
                , (LoadingIcon) bindings[8]
                , (Button) bindings[6]
                , (RecyclerView) bindings[5]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding(root) finds it later.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x4 rather than 0x1. hasPendingBindings() reports dirty for any nonzero value, so the
                // choice of bit does not change its result.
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
    public final void executeBindings() {
        synchronized(this) {
            // There are no views to update, so clearing the flags completes the pass.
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
