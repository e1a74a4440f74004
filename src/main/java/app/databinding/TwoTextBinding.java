/*
 * Binding for a layout of two TextViews inside a root ConstraintLayout, with no expressions.
 * mapBindings gathers three slots, and the superclass gets textView6 from slot 1 and textView7
 * from slot 2. The constructor then registers the binding on the root and calls invalidateAll.
 * That queues one rebind, whose executeBindings only zeroes pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class TwoTextBinding extends TwoViewsBinding {

    public static final SparseIntArray viewIndexes;

    public long pendingFlags;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.textView6, 1);
        viewIndexes.put(R.id.textView7, 2);
    }

    public TwoTextBinding(DataBindingComponent bindings, View root) {
        // Three slots: slot 0 for the root plus the two ids mapped above.
        this(bindings, root, mapBindings(bindings, root, 3, null, viewIndexes));
    }

    private TwoTextBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, (TextView) views[1], (TextView) views[2]);

        pendingFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1;
        }

        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
