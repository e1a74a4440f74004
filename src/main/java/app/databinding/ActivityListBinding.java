package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the activity list layout. Of its five slotted ids, slots 5, 2 and 4 are passed to
 * HeaderBinding2.
 */
public final class ActivityListBinding extends HeaderBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set until the constructor's g() call narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.titan.smartworld.R.id.parentStart, 1);
        sViewsWithIds.put(com.titan.smartworld.R.id.tvActivityTotalTime, 2);
        sViewsWithIds.put(com.titan.smartworld.R.id.lnActivitiesList, 3);
        sViewsWithIds.put(com.titan.smartworld.R.id.tv_bp_reading, 4);
        sViewsWithIds.put(com.titan.smartworld.R.id.divider, 5);
    }

    public ActivityListBinding(androidx.databinding.c_2 bindingComponent, View root) {
        // The length 6 covers slots 0 to 5, with slot 0 as the root layout.
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 6, sViewsWithIds));
    }

    private ActivityListBinding(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        // The order follows HeaderBinding2's parameters: the divider at slot 5 first, then the two
        // TextViews.
        super(bindingComponent, root
                , (View) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        // Runs once the keyed tag is set, leaving bit 0x1 raised.
        g();
    }

    @Override
    public final void g() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

}
