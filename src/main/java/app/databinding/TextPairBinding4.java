/*
 * Binds a BloodOxygenModel's title and description to two TextViews in a ConstraintLayout. Only
 * the guideline is found by id; mapBindings fills slots 1 and 2 with the text views from the
 * layout's binding tags. setViewModel stores the model, sets bit 1 and queues a rebind.
 * executeBindings writes both strings when bit 1 or the full-rebind bit 2 is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class TextPairBinding4 extends ViewModelTextBinding  {
    
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        
        // Slot 3 sits after the tagged text views in slots 1 and 2, which is why the array below
        // has size 4.
        viewIdMap.put(R.id.guideline_v_05, 3);
    }

    
    public long mDirtyFlags = -1L;

    public TextPairBinding4(DataBindingComponent binding_component, View view) {
        this(binding_component, view,
                mapBindings(binding_component, view, 4, null, viewIdMap));
    }

    private TextPairBinding4(DataBindingComponent binding_component, View view,  Object[] objects) {
        // Argument order matters: slot 2 becomes titleView and slot 1 becomes valueView. The
        // guideline in slot 3 is not kept.
        super(binding_component, view, (TextView) objects[2], (TextView) objects[1]);
        // Each tag is cleared after mapping so the markers mapBindings read are not left on the
        // views.
        titleView.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        valueView.setTag(null);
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
            // Bit 2 makes the first executeBindings write both views, as empty text, before any
            // model is set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    
    @Override
    public final void setViewModel(app.callbacks.BloodOxygenModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The snapshot and the reset happen together under the lock, so a setViewModel that
            // races this pass sets its bit afresh and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelTitle = null;
        app.callbacks.BloodOxygenModel viewModel = this.viewModel;

        if ((dirtyFlags & 3) != 0) {

                // With no model, both strings stay null and both views are cleared.
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
        }
        if ((dirtyFlags & 3) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
            TextViewBindingAdapter.setText(this.valueView, viewModelDescription);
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
