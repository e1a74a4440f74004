/*
 * Builds the pairing layout binding. Views are mapped into a nine-slot array, three of them are
 * handed to the ListItemBinding fields, and the constructor then registers the binding on the root
 * and calls invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.widget.TextView;

import com.titan.smartworld.R;

/**
 * Binding whose views are referenced but never updated from values, so executeBindings() only clears pending
 * flags.
 */
public final class PairingBinding2 extends ListItemBinding {
    public long dirtyFlags;
    /**
     * These are the ids for slots 1 to 8. Slot 0 is not listed and is passed on as the
     * ConstraintLayout.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.guideline_h_20, 1);
        viewIdToIndex.put(R.id.guideline_h_70, 2);
        viewIdToIndex.put(R.id.guideline_v_08, 3);
        viewIdToIndex.put(R.id.guideline_v_92, 4);
        viewIdToIndex.put(R.id.close_button, 5);
        viewIdToIndex.put(R.id.view, 6);
        viewIdToIndex.put(R.id.searching_text, 7);
        viewIdToIndex.put(R.id.pairing_info_text, 8);
    }

    public PairingBinding2(DataBindingComponent component, View root) {
        // Nine slots hold index 0 up to the largest mapped index, 8.
        this(component, root, mapBindings(component, root, 9, null, viewIdToIndex));
    }

    private PairingBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 5 goes in as the ImageView, slot 0 as the ConstraintLayout and slot 7 as the
        // TextView. Slots 1 to 4, 6 and 8 are located but not kept.
        super(component, root, (ImageView) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[7]);
        // -1 keeps hasPendingBindings() true until invalidateAll() replaces it with 1.
        this.dirtyFlags = -1L;
        this.containerLayout.setTag(null);
        // Storing the binding under R.id.dataBinding lets the library find it from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings() pass.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        // Sets the single pending bit, which executeBindings() clears.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so no rebind is requested from here.
    return false;
  }
}
