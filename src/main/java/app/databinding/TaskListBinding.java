/*
 * Binds a task list screen that has no variables. It passes twelve of its seventeen mapped views
 * to ScrollableDetailBinding: the back and navigation icons, the calendar, the date text, two
 * status notes, three RecyclerViews and a ScrollView. It also exposes the base's subtitleView
 * under the name offlineView. executeBindings only clears the dirty flag, so nothing in this
 * binding fills the lists or toggles the notes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

public final class TaskListBinding extends ScrollableDetailBinding {

    /**
     * Slot 0 is the root and is not listed here; slots 1 to 16 follow this table. The
     * constructor's casts must use the same numbers; for example, no_internet is slot 15 and
     * no_active_tasks is slot 16.
     */
    public static final SparseIntArray sViewsWithIds;

    /** The "no active tasks" note (no_active_tasks), as the tasks observer reads it. */
    public final TextView offlineView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.guideline_v_45, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.date_text, 7);
        sViewsWithIds.put(R.id.previous_icon, 8);
        sViewsWithIds.put(R.id.next_icon, 9);
        sViewsWithIds.put(R.id.calendar, 10);
        sViewsWithIds.put(R.id.tasks_view, 11);
        sViewsWithIds.put(R.id.recycler_view_incomplete, 12);
        sViewsWithIds.put(R.id.recycler_view_complete, 13);
        sViewsWithIds.put(R.id.recycler_view_circles, 14);
        sViewsWithIds.put(R.id.no_internet, 15);
        sViewsWithIds.put(R.id.no_active_tasks, 16);
    }

    public long dirtyFlags = -1;

    public TaskListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    // Maps the layout's views once and hands them to the base binding.
    private TaskListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slots 2, 10, 1, 7, 9, 16, 15, 8, 14, 13, 12 and 11, in that
        // order. Slots 3 to 6 (guideline, line, icon and title) are mapped but not kept. Slot 0,
        // the root ConstraintLayout, only has its layout tag cleared below.
        super(bindingComponent, root,
                (ImageView) bindings[2],
                (ImageView) bindings[10],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[7],
                (ImageView) bindings[9],
                (TextView) bindings[16],
                (TextView) bindings[15],
                (ImageView) bindings[8],
                (RecyclerView) bindings[14],
                (RecyclerView) bindings[13],
                (RecyclerView) bindings[12],
                (ScrollView) bindings[11]);
        // An alias of the base field rather than a new view; it can only be read after super
        // returns, because the base constructor sets subtitleView.
        this.offlineView = subtitleView;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass, because hasPendingBindings only tests for
            // zero.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view takes a bound value, so the pass only marks the binding clean.
            dirtyFlags = 0;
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
