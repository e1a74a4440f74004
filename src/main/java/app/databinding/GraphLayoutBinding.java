/*
 * Binds a chart screen's layout that has no data variables. The constructor asks mapBindings for
 * eighteen slots: slot 0 is the root and slots 1 to 17 come from VIEW_IDS. It passes the chart and
 * three seek bars up to ChartBinding2 and casts the rest into locals. invalidateAll sets bit 0x1
 * and requests a rebind, hasPendingBindings reports that bit, and executeBindings only clears it
 * because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CombinedChart;

import caldabex.reflex.widget.GoalRulerView;
import caldabex.reflex.widget.TimeRulerView;

public final class GraphLayoutBinding extends ChartBinding2 {

    /**
     * Each slot number here must stay below the eighteen given to mapBindings. Adding a view needs
     * a new slot and a larger count.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.titan.smartworld.R.id.graph_layout, 1);
        VIEW_IDS.put(com.titan.smartworld.R.id.chart, 2);
        VIEW_IDS.put(com.titan.smartworld.R.id.goal_ruler_view, 3);
        VIEW_IDS.put(com.titan.smartworld.R.id.ruler_view, 4);
        VIEW_IDS.put(com.titan.smartworld.R.id.type_text_view, 5);
        VIEW_IDS.put(com.titan.smartworld.R.id.high_light_seek_bar, 6);
        VIEW_IDS.put(com.titan.smartworld.R.id.spindle_seek_bar, 7);
        VIEW_IDS.put(com.titan.smartworld.R.id.scroll_seek_bar, 8);
        VIEW_IDS.put(com.titan.smartworld.R.id.guide_line_v_15, 9);
        VIEW_IDS.put(com.titan.smartworld.R.id.guide_line_v_10_5, 10);
        VIEW_IDS.put(com.titan.smartworld.R.id.guide_line_v_10, 11);
        VIEW_IDS.put(com.titan.smartworld.R.id.guide_line_v_07, 12);
        VIEW_IDS.put(com.titan.smartworld.R.id.guide_line_v_92, 13);
        VIEW_IDS.put(com.titan.smartworld.R.id.guide_line_v_91_5, 14);
        VIEW_IDS.put(com.titan.smartworld.R.id.guide_line_v_91, 15);
        VIEW_IDS.put(com.titan.smartworld.R.id.guide_line_v_90_5, 16);
        VIEW_IDS.put(com.titan.smartworld.R.id.guide_line_v_90, 17);
    }

    public GraphLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, VIEW_IDS));
    }

    private GraphLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ChartBinding2's parameter order, not slot order: the chart from slot 2,
        // then seek bars from slots 6, 8 and 7.
        super(bindingComponent, root , (CombinedChart) bindings[2], (SeekBar) bindings[6], (SeekBar) bindings[8], (SeekBar) bindings[7]
        );
        // These casts run at construction, so a layout view of another type fails here with
        // ClassCastException rather than later.
        GoalRulerView goalRulerView = (GoalRulerView) bindings[3];
        ConstraintLayout graphLayout = (ConstraintLayout) bindings[1];
        Guideline guideLineV07 = (Guideline) bindings[12];
        Guideline guideLineV10 = (Guideline) bindings[11];
        Guideline guideLineV105 = (Guideline) bindings[10];
        Guideline guideLineV15 = (Guideline) bindings[9];
        Guideline guideLineV90 = (Guideline) bindings[17];
        Guideline guideLineV905 = (Guideline) bindings[16];
        Guideline guideLineV91 = (Guideline) bindings[15];
        Guideline guideLineV915 = (Guideline) bindings[14];
        Guideline guideLineV92 = (Guideline) bindings[13];
        TimeRulerView rulerView = (TimeRulerView) bindings[4];
        TextView typeTextView = (TextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under the dataBinding tag on the root lets the binding be found
        // again from the view.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout has no variable ids, so any id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
