/*
 * Binds a card layout with no variables and passes its root LinearLayout and a CardView to
 * CardListBinding. The constructor maps a two-slot array, clears the layout tag on content,
 * registers this binding on the root and requests one pass. executeBindings only resets the dirty
 * flag, so nothing in this binding writes to either view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class ColorCardBinding extends CardListBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The CardView found by this id fills slot 1; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.cv_color, 1);
    }

    public long dirtyFlags = -1;

    public ColorCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Maps the layout's views once and hands them to the base binding.
    private ColorCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (CardView) bindings[1],
                (LinearLayout) bindings[0]);
        content.setTag(null);
        // Storing the binding on the root lets DataBindingUtil.getBinding return this object for
        // the inflated view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
