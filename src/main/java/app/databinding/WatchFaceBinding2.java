package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

/**
 * Keeps only the root layout and the watchface image. It has no variables, so c() only resets the
 * mask.
 */
public final class WatchFaceBinding2 extends IconOverlayBinding {

    @NonNull
    public static final android.util.SparseIntArray indexByViewId;

    public long dirtyFlags = -1L;

    public WatchFaceBinding2(androidx.databinding.c_2 bindingComponent, View root) {
        // The constructor reads bindings[2], and indexByViewId uses index 3, so this count must
        // stay at 4 or above.
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 4, indexByViewId));
    }

    private WatchFaceBinding2(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[2]);
        rootLayout.setTag(null);
        root.setTag(R.ViewIds.dataBinding, this);
        g();
    }

    @Override
    public final void c() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void g() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        k();
    }

    static {
        SparseIntArray kViews = new SparseIntArray();
        indexByViewId = kViews;
        // Slots 1 (band_view) and 3 (glass) are located but not passed to the superclass.
        kViews.put(R.ViewIds.band_view, 1);
        kViews.put(R.ViewIds.watchface, 2);
        kViews.put(R.ViewIds.glass, 3);
    }
}
