/*
 * Binds a timeline screen with a back button, a summary switch, a header text and a
 * pull-to-refresh list with an empty-list text. viewIdMap gives 13 views slots, mapBindings fills
 * a 14-slot array, and the constructor passes seven of them to TimelineSwipeBinding while only
 * type-checking the rest. No variables are bound, so the flag methods only record whether a rebind
 * is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.titan.smartworld.R;

import caldabex.reflex.widget.TimeLineSwitch;

public final class TimelineFragmentBinding extends TimelineSwipeBinding {

    /**
     * Each slot is tied to a constructor index. For example, refresh is slot 11 and is read as
     * bindings[11] into a SwipeRefreshLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 2.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.back_button, 1);
        viewIdMap.put(R.id.guide_line_v_8, 2);
        viewIdMap.put(R.id.guideline_v_45, 3);
        viewIdMap.put(R.id.line, 4);
        viewIdMap.put(R.id.icon, 5);
        viewIdMap.put(R.id.textView3, 6);
        viewIdMap.put(R.id.tvTimelineLabel, 7);
        viewIdMap.put(R.id.timelineSummarySwitch, 8);
        viewIdMap.put(R.id.view4, 9);
        viewIdMap.put(R.id.tvHeaderText, 10);
        viewIdMap.put(R.id.refresh, 11);
        viewIdMap.put(R.id.rvArticledSaved, 12);
        viewIdMap.put(R.id.tvEmptyRvText, 13);
    }

    public TimelineFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots: 13 mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }

    // bindings holds the layout's views at the indices of viewIdMap, the root at 0.
    private TimelineFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is back_button (1), root (0), refresh (11), rvArticledSaved (12),
        // timelineSummarySwitch (8), tvEmptyRvText (13), tvHeaderText (10). The two TextViews from
        // slots 13 and 10 could be swapped without a compile error.
        super(bindingComponent, root, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (SwipeRefreshLayout) bindings[11],
                (RecyclerView) bindings[12], (TimeLineSwitch) bindings[8], (TextView) bindings[13], (TextView) bindings[10]);
        Guideline guideLineV8 = (Guideline) bindings[2];
        Guideline guidelineV45 = (Guideline) bindings[3];
        ImageView icon = (ImageView) bindings[5];
        // line and view4 are read as plain View, so any view type at those ids passes the cast.
        View line = (View) bindings[4];
        TextView textView3 = (TextView) bindings[6];
        TextView tvTimelineLabel = (TextView) bindings[7];
        View view4 = (View) bindings[9];
        // Clears the root's layout tag through the inherited rootLayout reference.
        rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        // Sets the pending flag and schedules a rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so resetting to zero is the whole rebind.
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
            // The pending value here is 2. hasPendingBindings only tests for non-zero, so it reads
            // the same as 1.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

  /**
   * The layout declares no variables, so every id is reported as not handled.
   */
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
