/*
 * Binds a layout with a title, a recycler and a close button located by id. It hands the close
 * ImageButton, the root ConstraintLayout and the RecyclerView to its parent holder. With no
 * variables, its only state is one dirty flag. invalidateAll() sets it to 1 during construction,
 * hasPendingBindings() reports it, and executeBindings() clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

public final class FontPickerBinding extends RecyclerBinding2 {

    public static final SparseIntArray sViewsWithIds;

    // fields
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.recycler_font_multi_color, 2);
        sViewsWithIds.put(R.id.closeBtn, 3);
    }

    public FontPickerBinding(DataBindingComponent component, View root) {
        // Four slots: the root in slot 0 and the three id-mapped views in slots 1 to 3. title_view
        // in slot 1 is not handed to the parent.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private FontPickerBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ImageButton) bindings[3], (ConstraintLayout) bindings[0], (RecyclerView) bindings[2]);
        // container is slot 0, the root, so this clears the binding tag that mapBindings() read
        // from it.
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last, after the fields and the root tag are in place, so the scheduled pass sees
        // a fully built binding.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No variables are bound; this only clears the flag that invalidateAll() set to 1.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
