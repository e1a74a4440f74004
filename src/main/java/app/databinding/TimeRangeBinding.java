/*
 * Binds a three-option time range layout (all, this week, this month) with no bound variables. The
 * constructor maps four slots, passes three texts to ThreeTextBinding, registers itself and
 * schedules a pass. After that, the flag methods set, test and clear one dirty value under the
 * binding's lock.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class TimeRangeBinding extends ThreeTextBinding  {

    /**
     * Maps the three option ids to slots 1 to 3 after the root in slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.titan.smartworld.R.id.all, 1);
        sViewsWithIds.put(com.titan.smartworld.R.id.thisWeek, 2);
        sViewsWithIds.put(com.titan.smartworld.R.id.thisMonth, 3);
    }

    public TimeRangeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TimeRangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here is 1, 3, 2: all, then thisMonth, then thisWeek, matching
        // ThreeTextBinding's parameters. Swapping the last two would swap the week and month
        // fields without a compile error.
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0])
                .setTag(null);
        // Registers this binding on the root for DataBindingUtil.getBinding(root).
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 where similar bindings use 0x1. Any nonzero value makes hasPendingBindings() true until
                // executeBindings() clears it.
                mDirtyFlags = 0x2L;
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
            // Clearing the flag is the whole pass, since no text depends on a variable.
            mDirtyFlags = 0;
        }
    }

    /**
     * Has an empty body, so calling it touches no view, sets no flag and schedules no pass.
     */
    public final void refreshRangeViews() {}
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
