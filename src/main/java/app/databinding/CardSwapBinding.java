/*
 * Wraps a row with a checkbox, a text and a swap icon, none of which carry bound values.
 * mapBindings fills four slots, and the private constructor passes the text from slot 2, the
 * checkbox from slot 1 and the root from slot 0 to the superclass. invalidateAll sets the single
 * dirty bit and asks for a rebind; executeBindings answers it by only clearing that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class CardSwapBinding extends TextCheckBoxBinding {
    public static final SparseIntArray viewIndexes;
    public long pendingFlags;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.checkbox, 1);
        viewIndexes.put(R.id.card_text, 2);
        viewIndexes.put(R.id.swap_icon, 3);
    }

    public CardSwapBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, mapBindings(bindings, root, 4, null, viewIndexes));
    }

    private CardSwapBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, (TextView) views[2], (CheckBox) views[1], (ConstraintLayout) views[0]);

        pendingFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        // Tags the root with this binding so that DataBindingUtil.getBinding on the root view
        // returns this object.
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
