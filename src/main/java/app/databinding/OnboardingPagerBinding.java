package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.DotsIndicator;

public final class OnboardingPagerBinding extends DotsPagerBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed; it is cast below
     * as the root ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.titan.smartworld.R.id.guideline_h_88, 1);
        VIEW_IDS.put(com.titan.smartworld.R.id.view_pager, 2);
        VIEW_IDS.put(com.titan.smartworld.R.id.dots_indicator, 3);
        VIEW_IDS.put(com.titan.smartworld.R.id.skip_sign_up, 4);
        VIEW_IDS.put(com.titan.smartworld.R.id.line, 5);
    }

    public OnboardingPagerBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the highest slot in VIEW_IDS (5) plus one, covering slots 0 to 5. A view added at
        // slot 6 needs this raised to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }
    private OnboardingPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts throw ClassCastException during construction if the layout's view at that
        // slot changes type.
        super(bindingComponent, root
            , (DotsIndicator) bindings[3]
            , (MaterialButton) bindings[4]
            , (ViewPager2) bindings[2]
            );
        Guideline guideline = (Guideline) bindings[1];
        View line = (View) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be retrieved from
        // the view.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        // The field initializer sets mDirtyFlags to all ones after the superclass constructor
        // returns and before this body runs. invalidateAll() then overwrites it with exactly 1.
        invalidateAll();
    }

    /**
     * Replaces all dirty bits with the single bit 0x1 under the lock, then calls requestRebind() outside the
     * lock.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. It reads under the same lock that invalidateAll() and executeBindings() write
     * under.
     */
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
}
