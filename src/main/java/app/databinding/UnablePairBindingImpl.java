package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R.ViewIds;

/**
 * Binds one button whose only bound state is being made visible.
 */
public final class UnablePairBindingImpl extends ButtonBinding {

    public static final SparseIntArray viewIdIndexMap;

    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexMap = sparseIntArray;
        // Slot 1, the button, is not listed. It is read directly in the constructor along with the
        // root at slot 0.
        sparseIntArray.put(ViewIds.background, 2);
        sparseIntArray.put(ViewIds.guideline_h_40, 3);
        sparseIntArray.put(ViewIds.unable_to_pair, 4);
    }

    public UnablePairBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.j(dataBindingComponent, view, 5, viewIdIndexMap));
    }

    private UnablePairBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ConstraintLayout) bindings[0], (Button) bindings[1]);

        root.setTag(null);
        button.setTag(null);

        view.setTag(ViewIds.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside mask 3, so a full refresh shows the button.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 3) != 0 && (flags & 3) != 0) {
            flags |= 4;
        }
        if ((flags & 3) != 0) {
            // 0 is View.VISIBLE. It is set on every full refresh, so a button hidden elsewhere
            // reappears then.
            button.setVisibility(0);
        }
    }
}
