/*
 * Binds an onboarding layout that holds a message and skip, previous and next buttons, and has no
 * bound variables. The constructor maps five slots, hands four views to MultiViewBinding,
 * registers itself on the root and schedules a pass. The flag methods share one lock, and
 * executeBindings() only clears the flag.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class OnboardingBinding extends MultiViewBinding  {

    /**
     * Maps the four ids to slots 1 to 4; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.titan.smartworld.R.id.message_view, 1);
        sViewsWithIds.put(com.titan.smartworld.R.id.skip_button, 2);
        sViewsWithIds.put(com.titan.smartworld.R.id.prev_button, 3);
        sViewsWithIds.put(com.titan.smartworld.R.id.next_button, 4);
    }

    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 slots cover the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the message, then slot 4 (next), slot 3 (prev) and slot 2 (skip), following
        // MultiViewBinding's parameters. Moving a slot would swap which button a field holds,
        // since all three are MaterialButtons.
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[2]
            );
        ((ConstraintLayout) bindings[0])
                .setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // No bound variables, so 0x1 is the only bit used. hasPendingBindings() stays true until executeBindings() clears
                // it.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings() instead of running it now, and does so outside the lock.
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
            // Clearing the flag is the whole pass, because no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted, so this always returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
