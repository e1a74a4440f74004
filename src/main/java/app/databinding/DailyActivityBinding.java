/*
 * Binding for a daily-activity row whose views are only looked up, not bound to data. mapBindings
 * collects eight slots. The superclass receives the list container from slot 6, the progress bar
 * from slot 5 and three TextViews in the order slot 3, slot 2, slot 4. The argument order, not the
 * slot order, therefore decides which superclass field gets which view. Flags follow the plain
 * pattern: 1 after construction or invalidateAll, 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class DailyActivityBinding extends ProgressBinding {
    public static final SparseIntArray viewIndexes;
    public long pendingFlags;

    static {
        // The highest slot listed here is 7 (divider), which is why mapBindings is asked for 8
        // slots, with slot 0 as the root.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.parentStart, 1);
        viewIndexes.put(R.id.tvActivityDate, 2);
        viewIndexes.put(R.id.tvActivityCount, 3);
        viewIndexes.put(R.id.tvActivityTotalTime, 4);
        viewIndexes.put(R.id.msDailyProgress, 5);
        viewIndexes.put(R.id.lnActivitiesList, 6);
        viewIndexes.put(R.id.divider, 7);
    }

    public DailyActivityBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, mapBindings(bindings, root, 8, null, viewIndexes));
    }

    private DailyActivityBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, (LinearLayout) views[6], (ProgressBar) views[5], (TextView) views[3], (TextView) views[2], (TextView) views[4]);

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

  /**
   * Declares no variables, so every variable id is refused with false.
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
