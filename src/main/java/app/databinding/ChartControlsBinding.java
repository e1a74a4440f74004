/*
 * Binds a chart-with-controls layout. viewIdMap gives each view id a slot, mapBindings fills an
 * 11-slot array, and the private constructor passes the line chart, time ruler and three seek bars
 * to the parent. It then sets three inherited references: the chart layout, the ruler's container
 * and a loader view. No variables are bound, so the flag methods only record whether a rebind is
 * pending.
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

import com.github.mikephil.charting.charts.LineChart;
import com.titan.smartworld.R;

import caldabex.reflex.widget.TimeRulerView;

public final class ChartControlsBinding extends LineChartBinding {

    /**
     * Each slot is tied to a constructor index. For example, high_light_seek_bar is slot 5 and is
     * passed as bindings[5], so renumbering an entry here requires the same change there.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.chart_layout, 1);
        viewIdMap.put(R.id.chart, 2);
        viewIdMap.put(R.id.ruler_view, 3);
        viewIdMap.put(R.id.type_text_view, 4);
        viewIdMap.put(R.id.high_light_seek_bar, 5);
        viewIdMap.put(R.id.spindle_seek_bar, 6);
        viewIdMap.put(R.id.scroll_seek_bar, 7);
        viewIdMap.put(R.id.guide_line_v_15, 8);
        viewIdMap.put(R.id.guide_line_v_07, 9);
        viewIdMap.put(R.id.guide_line_v_92, 10);
    }

    public ChartControlsBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots: 1 to 10 from viewIdMap plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    // bindings holds the layout's views at the indices of viewIdMap, the root at 0.
    private ChartControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The seek bars reach the parent as highlight (slot 5), scroll (slot 7), then spindle
        // (slot 6), not in slot order. All three are SeekBars, so a swap would still compile.
        super(bindingComponent, root, (LineChart) bindings[2], (SeekBar) bindings[5], (TimeRulerView) bindings[3],
                (SeekBar) bindings[7], (SeekBar) bindings[6]);
        ConstraintLayout chartLayout = (ConstraintLayout) bindings[1];
        Guideline guideLineV07 = (Guideline) bindings[9];
        Guideline guideLineV15 = (Guideline) bindings[8];
        Guideline guideLineV92 = (Guideline) bindings[10];
        TextView typeTextView = (TextView) bindings[4];
        this.chartLayout = chartLayout;
        // The ruler's container is taken as its direct parent in the view tree, so wrapping the
        // ruler differently in the layout changes what rulerLayout refers to.
        this.rulerLayout = (View) ((View) bindings[3]).getParent();
        // The loader has no slot in viewIdMap, so it is looked up by id; findViewById returns null
        // if the layout has no such id.
        this.loadingView = root.findViewById(R.id.loader);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        // Sets the pending flag and schedules a rebind.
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
        // Schedules executeBindings, which then clears the flag set just above.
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
