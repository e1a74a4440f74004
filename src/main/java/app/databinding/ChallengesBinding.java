/*
 * Binds a challenges layout made of two margin guidelines, a heading, a pager and a dots
 * indicator, and passes four of those views to PagerBinding. It declares no variables, so the
 * dirty flag set by invalidateAll() only makes hasPendingBindings() report true until
 * executeBindings() clears it.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ChallengesBinding extends PagerBinding {

    /**
     * Slot 0 of the bindings array is the root, and the five mapped ids fill slots 1 to 5, which
     * gives the array size of 6 used below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.titan.smartworld.R.id.left_margin, 1);
        sViewsWithIds.put(com.titan.smartworld.R.id.right_margin, 2);
        sViewsWithIds.put(com.titan.smartworld.R.id.ongoing_challenges_text, 3);
        sViewsWithIds.put(com.titan.smartworld.R.id.view_pager, 4);
        sViewsWithIds.put(com.titan.smartworld.R.id.dots_indicator, 5);
    }

    public ChallengesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ChallengesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow PagerBinding's parameter order rather than slot order: the left
        // guideline (slot 1), the heading text (slot 3), the right guideline (slot 2), then the
        // pager (slot 4).
        super(bindingComponent, root
                , (Guideline) bindings[1]
                , (TextView) bindings[3]
                , (Guideline) bindings[2]
                , (ViewPager2) bindings[4]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding(root) finds it instead
        // of binding again.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Marks the binding dirty under the same lock that hasPendingBindings() and executeBindings() take.
        synchronized(this) {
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
            // Clears every bit under the lock. There are no views to update, so no copy of the old
            // flags is kept.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The layout has no observable fields, so no change is ever handled here.
    return false;
  }
}
