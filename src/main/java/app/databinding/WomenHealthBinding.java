/*
 * Binds a layout with a fragment container, a horizontal progress bar and no bound variables. The
 * constructor maps three slots, passes the root and the container to ContainerFragmentBinding,
 * clears a tag, registers itself and schedules a pass. The flag methods share one lock and
 * executeBindings() only clears the flag. inflate() builds the binding from the women health
 * onboarding layout.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public final class WomenHealthBinding extends ContainerFragmentBinding  {

    /**
     * Two ids fill slots 1 and 2, after the root in slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.titan.smartworld.R.id.women_health, 1);
        sViewsWithIds.put(com.titan.smartworld.R.id.progress_horizontal, 2);
    }

    public WomenHealthBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 slots cover the root, the fragment container and the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private WomenHealthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root (slot 0) and the FragmentContainerView (slot 1) go in
        // ContainerFragmentBinding's parameter order, and either cast fails if the layout changes
        // that view's type.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (FragmentContainerView) bindings[1]
            );
        // The progress bar has no field in the binding but is still type-checked
        ProgressBar progressHorizontal = (ProgressBar) bindings[2];
        // Clears this view's plain tag once mapping has used it.
        this.layoutContainer.setTag(null);
        // Registers the binding on the root for DataBindingUtil.getBinding(root).
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // No bound variables, so 0x1 only marks the binding pending until executeBindings() clears it.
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
            // Clearing the flag is the whole pass, since no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Inflates with a null parent and without attaching, so LayoutInflater builds no layout
   * parameters for the root from its layout_ attributes. DataBindingUtil.inflate returns this
   * layout's binding.
   */
  public static WomenHealthBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_women_health_onboarding, null, false);
  }
}
