/*
 * Binding for a screen with a back button, an edit control, a card list and a save control, with
 * no expressions to evaluate. The constructor pulls five slots from the view tree. It hands the
 * back button (slot 1), the RecyclerView (slot 3) and the save TextView (slot 4) to the
 * superclass. The root in slot 0 is only cast so its tag can be cleared. Dirty state is a single
 * bit: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

public final class CardsListBinding extends RecyclerBinding {
    public static final SparseIntArray viewIndexes;
    public long pendingFlags;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.back_button, 1);
        viewIndexes.put(R.id.edit, 2);
        viewIndexes.put(R.id.cards_list, 3);
        viewIndexes.put(R.id.save, 4);
    }

    public CardsListBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, mapBindings(bindings, root, 5, null, viewIndexes));
    }

    private CardsListBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, (ImageView) views[1], (RecyclerView) views[3], (TextView) views[4]);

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
            pendingFlags = 1L;
        }

        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * No observable fields are watched, so a field change never asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
