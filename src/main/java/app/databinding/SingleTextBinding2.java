/*
 * Binds a GamesDayItem's day string to a single TextView that is the layout's root. setViewModel
 * stores the item, marks bit 1 dirty and queues a rebind. executeBindings takes and clears the
 * flags under the lock, then writes the day to the view when bit 1 or bit 2 is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class SingleTextBinding2 extends SingleTextBinding  {
    
    public long mDirtyFlags = -1L;

    public SingleTextBinding2(DataBindingComponent binding_component, View view) {
        // No id map and a size of 1, so only slot 0 exists. textView is therefore the root view
        // itself.
        this(binding_component, view,
                mapBindings(binding_component, view, 1, null, null));
    }

    private SingleTextBinding2(DataBindingComponent binding_component, View view,  Object[] objects) {
        super(binding_component, view, (TextView) objects[0]);
        textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind; executeBindings' mask 3 includes it, so the first pass
            // sets the text even before any view model arrives.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    
    @Override
    public final void setViewModel(app.callbacks.GamesDayItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // notifyChange tells the binding's own property observers that it changed.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String viewModelDay = null;
        app.callbacks.GamesDayItem viewModel = this.viewModel;

        // Example: flags of 2 after construction or 1 after setViewModel both give a nonzero
        // result when masked with 3.
        if ((dirtyFlags & 3) != 0) {

                if (viewModel != null) {
                    // read viewModel.day
                    viewModelDay = viewModel.day;
                }
        }
        if ((dirtyFlags & 3) != 0) {

            // A null view model leaves viewModelDay null, which clears the text.
            TextViewBindingAdapter.setText(this.textView, viewModelDay);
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
