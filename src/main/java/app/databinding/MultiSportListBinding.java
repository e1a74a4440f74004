/*
 * Binds a multi-sport activity list screen that has no variables and passes eleven of its views to
 * SettingsBinding2. The constructor maps sixteen slots: slot 0 is the root ConstraintLayout and
 * slots 1 to 15 are the ids in sViewsWithIds. The base class receives slots 4, 10, 0, 15, 9, 8,
 * 14, 13, 7, 11 and 12, in that order. Slots 1, 2, 3, 5 and 6 are mapped but not kept.
 * executeBindings only clears the dirty bits, so nothing in this binding fills the list, the
 * switch or the texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import com.titan.smartworld.R;

import caldabex.reflex.widget.SummarySwitch;

public final class MultiSportListBinding extends SettingsBinding2 {

    /**
     * The slot numbers here must match the casts in the constructor. For example, back_button is
     * slot 4 and is passed first as an ImageView; a view of another type in that slot throws
     * ClassCastException at construction.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.lnHeader, 2);
        sViewsWithIds.put(R.id.guide_line_v_92, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.guide_line_v_8, 5);
        sViewsWithIds.put(R.id.guideline_v_45, 6);
        sViewsWithIds.put(R.id.tvActivityType, 7);
        sViewsWithIds.put(R.id.previous_icon, 8);
        sViewsWithIds.put(R.id.next_icon, 9);
        sViewsWithIds.put(R.id.calendar, 10);
        sViewsWithIds.put(R.id.tvLastActivityInfo, 11);
        sViewsWithIds.put(R.id.tvLastActivityName, 12);
        sViewsWithIds.put(R.id.summarySwitch, 13);
        sViewsWithIds.put(R.id.rvMultiSportList, 14);
        sViewsWithIds.put(R.id.edit_button, 15);
    }

    public long dirtyFlags = -1;

    public MultiSportListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    // Maps the layout's views once and hands them to the base binding.
    private MultiSportListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[4],
                (ImageView) bindings[10],
                (ConstraintLayout) bindings[0],
                (MaterialButton) bindings[15],
                (ImageView) bindings[9],
                (ImageView) bindings[8],
                (RecyclerView) bindings[14],
                (SummarySwitch) bindings[13],
                (TextView) bindings[7],
                (TextView) bindings[11],
                (TextView) bindings[12]);
        // Clears the layout tag on container before the root is tagged with this binding.
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as pending, because hasPendingBindings only tests for
            // zero.
            dirtyFlags = 0b100;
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
            // No view takes a bound value, so a pass only marks the binding clean.
            dirtyFlags = 0b000;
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
