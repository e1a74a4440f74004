/*
 * Binds the battery optimizer dialog layout, which has no bound variables: eight ids map to slots
 * 1 to 8, the close button and a guideline go to the superclass, and the root ConstraintLayout in
 * slot 0 has its tag cleared. The dirty flag only tracks whether a rebind was asked for.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class DialogBatteryOptimizerBindingImpl extends DialogBatteryOptimizerBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewIndexes.put(R.id.guideline_v_50, 1);
        viewIndexes.put(R.id.closeBtn, 2);
        viewIndexes.put(R.id.title_view, 3);
        viewIndexes.put(R.id.message_view, 4);
        viewIndexes.put(R.id.deny_button, 5);
        viewIndexes.put(R.id.allow_button, 6);
        viewIndexes.put(R.id.loading_container, 7);
        viewIndexes.put(R.id.loadingIcon, 8);
    }

    public DialogBatteryOptimizerBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Nine slots: the root plus the eight ids in the table.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, null, viewIndexes));
    }

    private DialogBatteryOptimizerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot 2 is the closeBtn id and slot 1 the vertical guideline, matching the table above.
        super(bindingComponent, view, (ImageButton) objects[2], (Guideline) objects[1]);

        ((ConstraintLayout) objects[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll uses bit 0x4 here; any non-zero value keeps hasPendingBindings true
            // until executeBindings zeroes it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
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
