/*
 * Binds a titled list layout that has no variables. Slot 0 is the root ConstraintLayout, slot 1
 * the title TextView and slot 2 the RecyclerView; they are passed to RecyclerContainerBinding in
 * the order root, list, title. The constructor clears container's layout tag, registers this
 * binding on the root and requests one pass. executeBindings then only clears the dirty flag, so
 * nothing in this binding sets the title text or the list's adapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

public final class TitleListBinding2 extends RecyclerContainerBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.recycle_view, 2);
    }

    public long dirtyFlags = -1;

    public TitleListBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots are needed: the root plus the two ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Maps the layout's views once and hands them to the base binding.
    private TitleListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[2],
                (TextView) bindings[1]);
        // Clears the layout tag on container, then stores this binding on the root, where
        // DataBindingUtil.getBinding finds it.
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings resets it.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returning false for every id tells the framework that no variable is known, so a value set
    // through the generic path is ignored.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
