/*
 * Binds a pie chart layout with a spindle, its image, day and state texts, and the btn_start and
 * btn_edit views. viewIdMap gives each view a slot, mapBindings fills an 8-slot array, and the
 * private constructor passes seven views to PieChartBinding. No variables are bound, so the flag
 * methods only record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.titan.smartworld.R;

import caldabex.reflex.widget.Spindle;

public final class PieChartSpindleBinding extends PieChartBinding {

    /**
     * Each slot is tied to a constructor index. For example, spindle is slot 3 and is read as
     * bindings[3] into a Spindle.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.activity_pie_chart, 1);
        viewIdMap.put(R.id.spindle_image, 2);
        viewIdMap.put(R.id.spindle, 3);
        viewIdMap.put(R.id.day_text, 4);
        viewIdMap.put(R.id.state_text, 5);
        viewIdMap.put(R.id.btn_start, 6);
        viewIdMap.put(R.id.btn_edit, 7);
    }

    public PieChartSpindleBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: seven mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    // bindings holds the layout's views at the indices of viewIdMap, the root at 0.
    private PieChartSpindleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is not slot order: chart (1), btn_edit (7), btn_start (6), day_text
        // (4), spindle (3), spindle_image (2), state_text (5). Both buttons are passed as
        // TextViews, so swapping them would compile and bind the wrong view.
        super(bindingComponent, root, (PieChart) bindings[1], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[4],
                (Spindle) bindings[3], (ImageView) bindings[2], (TextView) bindings[5]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        // Sets the pending flag to 1 and schedules a rebind.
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
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * No fields are observed, so every change notice is reported as ignored.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
