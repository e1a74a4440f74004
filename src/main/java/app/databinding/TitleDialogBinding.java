/*
 * Binds a dialog layout with close and okay buttons and a loading indicator, and holds no bound
 * variables. The id table fills slots 1–6 of a seven-slot array. The constructor passes five typed
 * views to the superclass, with slot 0 as the ConstraintLayout parent. Its only state is a dirty
 * flag that invalidateAll sets and executeBindings clears.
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

public final class TitleDialogBinding extends LoadingButtonBinding3 {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long dirtyFlags;

    public TitleDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 7, null, viewIndices));
    }
    private TitleDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageButton) bindings[2], (ConstraintLayout) bindings[0], (LinearLayout) bindings[5], (LoadingIcon) bindings[6], (Button) bindings[4]);
        this.dirtyFlags = -1L;
        // Clears the root's own tag before the next line stores the binding under the dataBinding
        // key.
        this.parent.setTag(null);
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
            dirtyFlags = 4;
        }
        // Asks the framework to run the pending bindings later. With nothing bound, that only
        // resets dirtyFlags to 0.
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
    // Nothing is observed, so field changes never request a rebind.
    return false;
  }
}
