/*
 * Locates the views of a dialog layout with start and end times, an interval, weekday toggles and
 * action buttons, and binds no data to them. The constructor fills a 28-slot array, clears the
 * root's tag, registers the binding on the root and marks it pending. The first executeBindings()
 * does nothing but clear that mark.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

/**
 * Keeps only the root ConstraintLayout. It has no variables, so executeBindings() only resets the mask, whatever
 * bits are set.
 */
public final class DialogAutoTemperatureBinding extends SimpleConstraintBinding {

    @NonNull
    public static final android.util.SparseIntArray indexByViewId;

    public long dirtyFlags = -1L;

    public DialogAutoTemperatureBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root and slots 1 to 27 come from the id table below. The count of 28 must
        // stay above every index in that table, or the array is too small.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, indexByViewId));
    }

    private DialogAutoTemperatureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ConstraintLayout) bindings[0]);
        // The root is the only slot found without the id table, so it is the only tag reset here.
        rootLayout.setTag(null);
        // Stores the binding on the root under R.id.dataBinding so it can be looked up again from
        // the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Unlike the other bindings here, it sets 0x4. executeBindings() ignores which bit is set, so any
            // nonzero value just makes hasPendingBindings() true.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    static {
        // Indexes run from 1 to 27 with no gaps, and 0 is left for the root.
        SparseIntArray kViews = new android.util.SparseIntArray();
        indexByViewId = kViews;
        kViews.put(R.id.guideline_v_65, 1);
        kViews.put(R.id.guideline_h_50, 2);
        kViews.put(R.id.title_view, 3);
        kViews.put(R.id.closeBtn,4);
        kViews.put(R.id.tv_start_time,5);
        kViews.put(R.id.start,6);
        kViews.put(R.id.tv_end_time, 7);
        kViews.put(R.id.end, 8);
        kViews.put(R.id.tv_reminder,9);
        kViews.put(R.id.start_hour,10);
        kViews.put(R.id.end_hour, 11);
        kViews.put(R.id.interval,12);
        kViews.put(R.id.repeat_tv,13);
        kViews.put(R.id.sunday,14);
        kViews.put(R.id.monday,15);
        kViews.put(R.id.tuesday,16);
        kViews.put(R.id.wednesday,17);
        kViews.put(R.id.thursday,18);
        kViews.put(R.id.friday,19);
        kViews.put(R.id.saturday,20);
        kViews.put(R.id.all,21);
        kViews.put(R.id.errorText,22);
        kViews.put(R.id.okay_button,23);
        kViews.put(R.id.delete_button,24);
        kViews.put(R.id.update_button, 25);
        kViews.put(R.id.loading_container,26);
        kViews.put(R.id.loadingIcon,27);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is rejected and false is returned.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no field change can request a rebind.
    return false;
  }
}
