/*
 * Shows a Tasks item's points and title in two text views beside a progress circle. setData stores
 * the item and sets bit 1, and invalidateAll sets bit 2. Each binding pass writes the points
 * through AppUtils.setStyledNumber and the title as the label.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import api.request.Tasks;
import app.util.AppUtils;
import com.titan.smartworld.R;
import caldabex.reflex.widget.ProgressCircle;

public final class ProgressCardBinding extends CircleProgressBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;
    private final TextView countView;
    private final TextView labelView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Only views without binding tags need entries here. Slots 1 and 2, the two bound text
        // views, are found by their tags, and slot 0 is the root.
        sparseIntArray.put(R.id.guide_line_v_65, 3);
        sparseIntArray.put(R.id.progressBar, 4);
    }

    public ProgressCardBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, null, VIEWS_WITH_IDS));
    }

    private ProgressCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ConstraintLayout) bindings[0], (TextView) bindings[1], (ProgressCircle) bindings[4], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        Guideline guideline = (Guideline) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Kept in private fields so executeBindings can reach the two text views that the
        // superclass also received.
        this.countView = (TextView) bindings[1];
        this.countView.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        int count;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Copying and clearing in one locked step means a setData during the pass sets a new
            // bit and gets its own pass.
            this.dirtyFlags = 0L;
        }
        Tasks tasks = this.data;
        String label = null;
        long changedFlags = 3 & flags;
        // A null item still rebinds, writing count 0 and a null label. Example: points 120 with
        // title "Walk" gives count 120 and label "Walk".
        if (changedFlags == 0 || tasks == null) {
            count = 0;
        } else {
            count = tasks.points;
            label = tasks.title;
        }
        if (changedFlags != 0) {
            AppUtils.setStyledNumber(this.countView, count);
            TextViewBindingAdapter.setText(this.labelView, label);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh and passes the 3 & flags test, just like setData's bit 1.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // app.databinding.CircleProgressBinding
    public final void setData(Tasks tasks) {
        // The item is assigned before the bit is set, so the pass that sees the bit reads this
        // item.
        this.data = tasks;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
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
