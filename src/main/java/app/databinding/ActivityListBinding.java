/*
 * Binds an activity list layout that declares no variables. The public constructor has mapBindings
 * collect the root and five id-mapped views into a six-slot array, and the private constructor
 * hands three of those views to HeaderBinding2. The dirty flag is the only state: invalidateAll()
 * sets it and schedules executeBindings(), which just clears it because there is nothing to copy
 * into views.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ActivityListBinding extends HeaderBinding2 {

    /**
     * Maps layout ids to slots in the bindings array. Slot 0 is always the root, so the mapped
     * slots run from 1 to 5 and the array size passed to mapBindings is 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set until the constructor's invalidateAll() call narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.titan.smartworld.R.id.parentStart, 1);
        sViewsWithIds.put(com.titan.smartworld.R.id.tvActivityTotalTime, 2);
        sViewsWithIds.put(com.titan.smartworld.R.id.lnActivitiesList, 3);
        sViewsWithIds.put(com.titan.smartworld.R.id.tv_bp_reading, 4);
        sViewsWithIds.put(com.titan.smartworld.R.id.divider, 5);
    }

    public ActivityListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (View) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding(root) return it later
        // instead of binding the same views a second time.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, so executePendingBindings() runs
            // executeBindings() once after construction.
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id because the layout declares no variables to accept.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
