/*
 * Binds a chart card layout that has no bound variables. The constructor collects the layout's
 * views into a 16-slot array with mapBindings(), passes 13 of them to ChartCardBinding, registers
 * itself on the root and schedules a first pass. The dirty flag is the only state. invalidateAll()
 * sets it, hasPendingBindings() tests it and executeBindings() clears it, all under the binding's
 * lock, and the binding pass writes to no view.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CombinedChart;

public final class HealthChartBinding extends ChartCardBinding  {

    /**
     * Maps each layout id to its slot in the bindings array. The root takes slot 0 and has no
     * entry here, so the ids use slots 1 to 15.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.titan.smartworld.R.id.my_health_view, 1);
        sViewsWithIds.put(com.titan.smartworld.R.id.tile_image, 2);
        sViewsWithIds.put(com.titan.smartworld.R.id.data_layout, 3);
        sViewsWithIds.put(com.titan.smartworld.R.id.tile_record_time, 4);
        sViewsWithIds.put(com.titan.smartworld.R.id.tile_value, 5);
        sViewsWithIds.put(com.titan.smartworld.R.id.chart_card, 6);
        sViewsWithIds.put(com.titan.smartworld.R.id.chart, 7);
        sViewsWithIds.put(com.titan.smartworld.R.id.card_summary, 8);
        sViewsWithIds.put(com.titan.smartworld.R.id.tv_start_time, 9);
        sViewsWithIds.put(com.titan.smartworld.R.id.tv_end_time, 10);
        sViewsWithIds.put(com.titan.smartworld.R.id.no_data_layout, 11);
        sViewsWithIds.put(com.titan.smartworld.R.id.tile_no_data, 12);
        sViewsWithIds.put(com.titan.smartworld.R.id.img_no_data, 13);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_35, 14);
        sViewsWithIds.put(com.titan.smartworld.R.id.tv_message, 15);
    }

    public HealthChartBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count of 16 covers the root plus the highest mapped slot, 15. The null means
        // the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private HealthChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of ChartCardBinding, not slot order, so the first
        // is slot 8 (card_summary) and the root comes sixth. Each cast throws ClassCastException
        // if the view at that slot has another type.
        super(bindingComponent, root
            , (TextView) bindings[8]
            , (CombinedChart) bindings[7]
            , (CardView) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[13]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[11]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            );
        // Views without a field in the binding are still type-checked
        Guideline guidelineH35 = (Guideline) bindings[14];
        CardView myHealthView = (CardView) bindings[1];
        TextView tileNoData = (TextView) bindings[12];
        // contentLayout is slot 0, the root layout.
        this.contentLayout.setTag(null);
        // Tags the root with this binding so that DataBindingUtil.getBinding(root) can return it
        // later.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        // Runs after the field initializer, so the all-ones starting flag becomes 0x1 and the
        // first executeBindings() is scheduled.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // No bound variables, so 0x1 only marks the binding pending until executeBindings() clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag; there is no expression, so no view changes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * No variable id is handled, so every call returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
