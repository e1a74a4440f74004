/*
 * Concrete binding for a goal chart layout that has no bound variables: it locates twelve views by
 * id plus the root, hands them to the superclass, and registers itself on the root. Its dirty
 * flags only record that a rebind was requested; executeBindings clears them and sets nothing on
 * the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class GoalChartBinding2 extends GoalChartBinding  {
    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.graph_layout, 1);
        sViewsWithIds.put(R.id.chart, 2);
        sViewsWithIds.put(R.id.goal_ruler_view, 3);
        sViewsWithIds.put(R.id.ruler_view, 4);
        sViewsWithIds.put(R.id.type_text_view, 5);
        sViewsWithIds.put(R.id.high_light_seek_bar, 6);
        sViewsWithIds.put(R.id.spindle_seek_bar, 7);
        sViewsWithIds.put(R.id.scroll_seek_bar, 8);
        sViewsWithIds.put(R.id.guide_line_v_15, 9);
        sViewsWithIds.put(R.id.guide_line_v_07, 10);
        sViewsWithIds.put(R.id.guide_line_v_93, 11);
        sViewsWithIds.put(R.id.guide_line_v_85, 12);
    }

    public GoalChartBinding2(DataBindingComponent bindingComponent, View root) {
        // The array has 13 slots: slot 0 holds the root, which is cast to ConstraintLayout below,
        // and slots 1 to 12 hold the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private GoalChartBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order; for example the
        // guidelines go in as 10, 9, 12, 11. Reordering the casts would hand a view to the wrong
        // field or fail the cast.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.CombinedChart) bindings[2]
            , (caldabex.reflex.widget.GoalRulerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.SeekBar) bindings[6]
            , (caldabex.reflex.widget.TimeRulerView) bindings[4]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding under R.id.dataBinding, which is how the data binding
        // runtime finds an existing binding from its view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first rebind, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only bit. Setting it marks the binding dirty even though executeBindings() has
                // nothing to apply.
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
    // -1 marks every binding as dirty until the first invalidation
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is rejected by returning false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
