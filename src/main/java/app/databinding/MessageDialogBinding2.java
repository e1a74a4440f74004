/*
 * Binds a message dialog layout that has no bound variables. The id table fills slots 1–6 of a
 * seven-slot array. The constructor passes five of them to the superclass: the close button, the
 * root layout, the loading container, the loading icon and the okay button. A dirty flag records
 * whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import caldabex.reflex.widget.LoadingIcon;

public final class MessageDialogBinding2 extends LoadingFooterBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long dirtyFlags;

    public MessageDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 7, null, viewIndices));
    }
    private MessageDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, which becomes rootLayout and has its tag cleared
        // below.
        super(bindingComponent, view, (ImageButton) bindings[2], (ConstraintLayout) bindings[0], (LinearLayout) bindings[5], (LoadingIcon) bindings[6], (Button) bindings[4]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets the dirty bit 4. With no expressions to evaluate, executeBindings then only
            // resets it to 0.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    static {
        viewIndices.put(R.id.title_view, 1);
        viewIndices.put(R.id.closeBtn, 2);
        viewIndices.put(R.id.message_view, 3);
        viewIndices.put(R.id.okay_button, 4);
        viewIndices.put(R.id.loading_container, 5);
        viewIndices.put(R.id.loadingIcon, 6);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: nothing is observed, so no field change triggers a rebind.
    return false;
  }
}
