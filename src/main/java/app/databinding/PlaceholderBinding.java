/*
 * Binding for a layout whose only mapped view is its root ConstraintLayout, with no variables or
 * expressions. The constructor tags the root and schedules a rebind that only clears the dirty
 * flag.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class PlaceholderBinding extends BaseBinding {
    public long dirtyFlags;

    public PlaceholderBinding(DataBindingComponent bindingComponent, View view) {
        // One slot and no id map, so the array holds only the root at index 0.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, null, null));
    }

    private PlaceholderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The mapped array is used only to reach the root; the superclass gets just the component
        // and the view.
        super(bindingComponent, view);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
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
