package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Slots 1 to 3 are the all, this-week and this-month labels. Slot 0 is the root ConstraintLayout,
 * which has no field.
 */
public final class TimeRangeBinding extends ThreeTextBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.titan.smartworld.R.id.all, 1);
        sViewsWithIds.put(com.titan.smartworld.R.id.thisWeek, 2);
        sViewsWithIds.put(com.titan.smartworld.R.id.thisMonth, 3);
    }

    public TimeRangeBinding(androidx.databinding.c_2 bindingComponent, View root) {
        // 4 covers slots 0 through 3.
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 4, sViewsWithIds));
    }
    private TimeRangeBinding(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        // Passes this-month (3) before this-week (2), matching the superclass parameter order
        // rather than slot order.
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0])
                .setTag(null);
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        g();
    }

    @Override
    public final void g() {
        synchronized(this) {
                // Uses 0x2 where similar bindings use 0x1. Any nonzero value makes e() true until
                // c() clears it.
                mDirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void c() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void refreshRangeViews() {}
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
