/*
 * Binds the account screen layout. A static id map tells mapBindings which array slot each view
 * lands in, and the private constructor hands selected slots to the parent's view fields. The
 * dirty-flag methods satisfy ViewDataBinding's rebind cycle without binding any data. Construction
 * tags the root with this binding and calls invalidateAll, so one rebind is queued, and
 * executeBindings then only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;

public final class AccountBinding extends ProfileHeaderBinding4  {
    
    /**
     * Maps each view id to its index in the array mapBindings returns; indexes start at 1 because
     * slot 0 holds the root, which the private constructor casts to ConstraintLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        
        viewIdMap.put(R.id.back_button, 1);
        
        viewIdMap.put(R.id.loading_layout, 2);
        
        viewIdMap.put(R.id.title, 3);
        
        viewIdMap.put(R.id.icon, 4);
        
        viewIdMap.put(R.id.desc_text, 5);
        
        viewIdMap.put(R.id.userNameTv, 6);
        
        viewIdMap.put(R.id.emailTv, 7);
        
        viewIdMap.put(R.id.right_arrow, 8);
        
        viewIdMap.put(R.id.log_out_btn, 9);
    }

    
    public long mDirtyFlags = -1L;

    public AccountBinding(DataBindingComponent binding_component, View view) {
        // Size 10 is the highest slot, 9, plus one.
        this(binding_component, view,
                mapBindings(binding_component, view, 10, null, viewIdMap));
    }

    private AccountBinding(DataBindingComponent binding_component, View view,  Object[] objects) {
        // Arguments follow the parent's parameter order, not slot order: slot 1 (back_button, cast
        // to ImageView) comes before the root in slot 0.
        super(binding_component, view, (ImageView) objects[1], (ConstraintLayout) objects[0], (TextView) objects[7], (MaterialButton) objects[9], (ImageButton) objects[8], (TextView) objects[6]);
        rootLayout.setTag(null);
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
