/*
 * Binds a dialog layout that has no variables. The static table maps six view ids to slots 1–6,
 * and mapBindings returns a seven-slot array. The private constructor casts those slots into the
 * superclass fields, with slot 0 as the root ConstraintLayout. The only state is the dirty flag:
 * construction marks it dirty and schedules a rebind, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import caldabex.reflex.widget.LoadingIcon;

public final class AlexaDialogBinding extends RootContainerBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long dirtyFlags;

    public AlexaDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 7, null, viewIndices));
    }
    private AlexaDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1], (ImageButton) bindings[2], (ConstraintLayout) bindings[0], (LinearLayout) bindings[5], (LoadingIcon) bindings[6], (TextView) bindings[3], (Button) bindings[4]);
        // -1 sets every bit, but invalidateAll below overwrites it with 1. Either way, a new
        // binding reports pending bindings until its first executeBindings.
        this.dirtyFlags = -1L;
        this.root.setTag(null);
        // Stores the binding under the dataBinding key so it can be fetched back from the view
        // later.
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
            dirtyFlags = 1;
        }
        // Runs outside the lock and schedules executeBindings, which resets the flag to 0.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    static {
        viewIndices.put(R.id.alexa_built_in, 1);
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
    return false;
  }
}
