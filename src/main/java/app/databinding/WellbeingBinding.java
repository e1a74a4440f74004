package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import com.titan.smartworld.R;

/**
 * Four slots are located: the root at 0 and three ids at 1 to 3. The superclass receives none of
 * them, and the root is touched only to clear its plain tag.
 */
public final class WellbeingBinding extends NoViewBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.guideline_h_88, 1);
        VIEWS_WITH_IDS.put(R.id.desc_activeWellbeing, 2);
        VIEWS_WITH_IDS.put(R.id.text_active_wellbeing, 3);
    }

    public WellbeingBinding(c_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 4, VIEWS_WITH_IDS));
    }

    // The views are mapped before the superclass constructor runs
    private WellbeingBinding(c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // All bits stay set only until g() below replaces them with 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.g();
    }

    @Override
    public final void c() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void g() {
        synchronized(this) {
            // Replaces the constructor's -1L. e() stays true until c() zeroes it.
            this.dirtyFlags = 1;
        }
        this.k();
    }
}
