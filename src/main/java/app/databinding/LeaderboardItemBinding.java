package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;
import caldabex.reflex.widget.CircleImageView;

/**
 * Has no bound variables, so c() only clears the mask and never touches a view.
 */
public final class LeaderboardItemBinding extends AvatarBinding2 {

    @NonNull
    public static final android.util.SparseIntArray indexByViewId;

    public long dirtyFlags = -1L;

    public LeaderboardItemBinding(androidx.databinding.c_2 bindingComponent, View root) {
        // The constructor reads bindings[6], so this count must stay above the highest index used.
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 7, indexByViewId));
    }

    private LeaderboardItemBinding(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (CircleImageView) bindings[2],
                (FrameLayout) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.ViewIds.dataBinding, this);
        g();
    }

    @Override
    public final void c() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void g() {
        synchronized(this) {
            // Only one bit is used. Any nonzero mask means e() returns true until c() runs.
            dirtyFlags = 0x1L;
        }
        k();
    }

    static {
        // The guideline slots 3 and 4 are located but not passed to the superclass.
        SparseIntArray kViews = new android.util.SparseIntArray();
        indexByViewId = kViews;
        kViews.put(R.ViewIds.profile_picture_container, 1);
        kViews.put(R.ViewIds.profile_picture, 2);
        kViews.put(R.ViewIds.guideline_v_60, 3);
        kViews.put(R.ViewIds.guideline_h_45, 4);
        kViews.put(R.ViewIds.tvRank, 5);
        kViews.put(R.ViewIds.tvPoints,6);
    }
}
