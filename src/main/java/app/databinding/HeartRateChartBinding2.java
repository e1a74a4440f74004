/*
 * Binds a layout holding a line chart and a day scale under a FrameLayout root, with no data
 * variables. The constructor finds the views, clears the root's tag, stores itself on the root and
 * schedules a pass. executeBindings only clears the dirty flags, so each pass leaves the views as
 * they are.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import caldabex.reflex.widget.HeartRateDayScale;

public final class HeartRateChartBinding2 extends TwoViewsBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Slots 1 and 2 are found by id and slot 0 is the root, which gives the bindings array its
        // size of 3.
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.line_chart, 1);
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.scale, 2);
    }

    public HeartRateChartBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    private HeartRateChartBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LineChart) bindings[1], (HeartRateDayScale) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        // The dataBinding entry is a keyed tag, separate from the plain tag cleared above, so
        // clearing one does not touch the other.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing to copy to the views, a pass only marks the binding as up to date.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; any nonzero value makes hasPendingBindings report true until
            // the next pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, since this class has no variables to set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
