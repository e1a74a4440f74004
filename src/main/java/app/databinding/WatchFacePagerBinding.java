package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.titan.smartworld.R;

/**
 * Binding for a single ViewPager under a RelativeLayout root. It has no variables, so c() only
 * clears the mask.
 */
public final class WatchFacePagerBinding extends CalendarPagerBinding {

    @NonNull
    public static final android.util.SparseIntArray indexByViewId;

    public long dirtyFlags = -1L;

    public WatchFacePagerBinding(androidx.databinding.c_2 bindingComponent, View root) {
        // The count of 2 covers slot 0 (the root) and slot 1 (the pager).
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 2, indexByViewId));
    }

    private WatchFacePagerBinding(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ViewPager) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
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
            // Any nonzero value makes e() report pending work until c() clears it.
            dirtyFlags = 0x1L;
        }
        k();
    }

    static {
        SparseIntArray kViews = new android.util.SparseIntArray();
        indexByViewId = kViews;
        kViews.put(R.ViewIds.viewPager, 1);
    }
}
