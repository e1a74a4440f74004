/*
 * Holds the views of a layout that has no binding expressions. The public constructor has
 * mapBindings walk the view tree into a six-slot array. The private one then passes the root
 * ConstraintLayout from slot 0 to the superclass, registers itself on the root and marks itself
 * dirty. No variable or field is bound, so executeBindings has nothing to write and only clears
 * pendingFlags. hasPendingBindings is therefore true from construction until the first
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class AlexaBuiltInFragmentBinding extends SimpleConstraintBinding {
    public static final SparseIntArray viewIndexes;
    public long pendingFlags;

    static {
        // Id-to-slot table for mapBindings: slots 1 to 5 hold the guideline, texts and button
        // listed here, while slot 0 is the root handed to the superclass.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.built_in_start_guideline, 1);
        viewIndexes.put(R.id.alexa_built_in, 2);
        viewIndexes.put(R.id.alexa_built_in_summary, 3);
        viewIndexes.put(R.id.alexa_built_in_device_summary, 4);
        viewIndexes.put(R.id.alexa_get_started, 5);
    }

    public AlexaBuiltInFragmentBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, mapBindings(bindings, root, 6, null, viewIndexes));
    }

    private AlexaBuiltInFragmentBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, (ConstraintLayout) views[0]);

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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
