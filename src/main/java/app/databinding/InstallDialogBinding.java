/*
 * Binds an install dialog with a close button, a preview, an install button, title and message
 * texts, a progress bar with a percentage text, and a loading container with its icon. mapBindings
 * puts the root in slot 0 and the nine mapped views in slots 1 to 9, and the private constructor
 * reorders some of them for ProgressButtonBinding. The dirty flag is set, queried and cleared
 * under the binding's own lock and carries no data.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binds the install dialog layout and passes seven of its slotted views to ProgressButtonBinding.
 * It has no bound variables, so invalidateAll() only ever sets bit 0x1.
 */
public final class InstallDialogBinding extends ProgressButtonBinding {

    /**
     * Keys are layout ids and values are slot indexes. Putting the same id twice would overwrite
     * its earlier slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set, and the constructor's invalidateAll() call then narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.titan.smartworld.R.id.closeBtn, 1);
        sViewsWithIds.put(com.titan.smartworld.R.id.watchface_view, 2);
        sViewsWithIds.put(com.titan.smartworld.R.id.install_btn, 3);
        sViewsWithIds.put(com.titan.smartworld.R.id.title_view, 4);
        sViewsWithIds.put(com.titan.smartworld.R.id.message_view, 5);
        sViewsWithIds.put(com.titan.smartworld.R.id.progress_bar, 6);
        sViewsWithIds.put(com.titan.smartworld.R.id.percentageTv, 7);
        sViewsWithIds.put(com.titan.smartworld.R.id.loading_container, 8);
        sViewsWithIds.put(com.titan.smartworld.R.id.loadingIcon, 9);
    }

    public InstallDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The size of 10 is the root plus nine mapped ids; an id missing from the layout leaves
        // its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private InstallDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: for example, slot 7
        // (percentageTv) comes before slot 6 (progress_bar). Slots 8 and 9, the loading container
        // and its icon, are not passed on.
        super(bindingComponent, root
                , (ImageButton) bindings[1]
                , (MaterialButton) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (ProgressBar) bindings[6]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[2]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding(root) finds it later.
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
        synchronized(this) {
            // There is nothing to write to views, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id because the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
