package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import com.titan.smartworld.R;

/**
 * Only the root ConstraintLayout from slot 0 reaches the superclass. Slots 1 and 2 are located but
 * not kept.
 */
public final class ProgressBinding2 extends ViewOnlyBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.women_health, 1);
        VIEWS_WITH_IDS.put(R.id.progress_horizontal, 2);
    }

    public ProgressBinding2(c_2 bindingComponent, View root) {
        // Three slots: the root at 0 and the two mapped ids at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 3, VIEWS_WITH_IDS));
    }

    // The views are mapped once and handed to the superclass constructor
    private ProgressBinding2(c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
              (ConstraintLayout) bindings[0]);
        // All bits stay set only until g() narrows them to 1.
        dirtyFlags = -1L;
        ((ConstraintLayout) contentView).setTag(null);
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
            this.dirtyFlags = 1;
        }
        this.k();
    }

}
