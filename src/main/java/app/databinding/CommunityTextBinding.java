/*
 * Binds a layout whose root is a ConstraintLayout holding three mapped views. The parent receives
 * only the component and the root, and no variables are bound, so executeBindings just clears the
 * dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class CommunityTextBinding extends EmptyBinding  {
    
    /**
     * Slots 1 to 3 receive the guideline and the two text views when mapBindings walks the layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        
        viewIdMap.put(R.id.guideline_h_88, 1);
        
        viewIdMap.put(R.id.desc_activeWellbeing, 2);
        
        viewIdMap.put(R.id.text_community, 3);
    }

    
    public long mDirtyFlags = -1L;

    public CommunityTextBinding(DataBindingComponent binding_component, View view) {
        // Size 4 covers the root in slot 0 and mapped slots 1 to 3.
        this(binding_component, view,
                mapBindings(binding_component, view, 4, null, viewIdMap));
    }

    private CommunityTextBinding(DataBindingComponent binding_component, View view,  Object[] objects) {
        super(binding_component, view);
        ((ConstraintLayout) objects[0]).setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding can find it.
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
            // Any nonzero value works here, because hasPendingBindings only tests the flags for
            // nonzero.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
