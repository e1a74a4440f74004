/*
 * Binds an alarm-settings layout of 31 views to the fields of its WheelPickerLayoutBinding
 * superclass. A static table maps view ids to slots in a bindings array. The public constructor
 * has mapBindings fill that array from the inflated tree, and the private constructor casts the
 * slots and hands them on. With no variables or observed fields, the only state is dirtyFlags:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether a pass is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;
import caldabex.reflex.widget.LoadingIcon;
import caldabex.reflex.widget.WheelPicker;

public final class AlarmSettingsBinding extends WheelPickerLayoutBinding {
    /**
     * Slot table read by mapBindings, keyed by view id with the view's index in the bindings array
     * as value; slot 0 is the root, so the indices run from 1 to 30.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Outside the constructor, every read and write of this field happens inside synchronized
     * (this).
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.guideline_v_65, 1);
        sparseIntArray.put(R.id.guideline_h_50, 2);
        sparseIntArray.put(R.id.title_view, 3);
        sparseIntArray.put(R.id.closeBtn, 4);
        sparseIntArray.put(R.id.message_view, 5);
        sparseIntArray.put(R.id.start, 6);
        sparseIntArray.put(R.id.end, 7);
        sparseIntArray.put(R.id.start_hour, 8);
        sparseIntArray.put(R.id.end_hour, 9);
        sparseIntArray.put(R.id.interval_tv, 10);
        sparseIntArray.put(R.id.frequency, 11);
        sparseIntArray.put(R.id.seek_bar, 12);
        sparseIntArray.put(R.id.okay_button, 13);
        sparseIntArray.put(R.id.turn_off_button, 14);
        sparseIntArray.put(R.id.update_button, 15);
        sparseIntArray.put(R.id.wheelContainer, 16);
        sparseIntArray.put(R.id.guideline_h_10, 17);
        sparseIntArray.put(R.id.guideline_h_28, 18);
        sparseIntArray.put(R.id.guideline_h_52, 19);
        sparseIntArray.put(R.id.guideline_h_70, 20);
        sparseIntArray.put(R.id.hour_wheel_picker, 21);
        sparseIntArray.put(R.id.colon_wheel_picker, 22);
        sparseIntArray.put(R.id.transparent_view, 23);
        sparseIntArray.put(R.id.min_wheel_picker, 24);
        sparseIntArray.put(R.id.am_pm_wheel_picker, 25);
        sparseIntArray.put(R.id.save, 26);
        sparseIntArray.put(R.id.divider1, 27);
        sparseIntArray.put(R.id.divider2, 28);
        sparseIntArray.put(R.id.loading_container, 29);
        sparseIntArray.put(R.id.loadingIcon, 30);
    }

    public AlarmSettingsBinding(DataBindingComponent dataBindingComponent, View view) {
        // 31 is one more than the highest slot in VIEWS_WITH_IDS; a view added to the table with a
        // higher index would not fit the array. The null argument means no included layouts are
        // mapped.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 31, null, VIEWS_WITH_IDS));
    }

    private AlarmSettingsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast must match the view type in the layout for that slot, or it fails here with a
        // ClassCastException. The arguments follow the superclass constructor's parameter order,
        // not the slot numbers; for example, slot 25 (am_pm_wheel_picker) is passed first.
        super(dataBindingComponent, view, (WheelPicker) bindings[25], (ImageButton) bindings[4], (WheelPicker) bindings[22], (ConstraintLayout) bindings[0], (TextView) bindings[9], (TextView) bindings[11], (WheelPicker) bindings[21], (TextView) bindings[10], (LinearLayout) bindings[29], (LoadingIcon) bindings[30], (TextView) bindings[5], (WheelPicker) bindings[24], (Button) bindings[13], (TextView) bindings[26], (SeekBar) bindings[12], (TextView) bindings[8], (TextView) bindings[3], (LinearLayout) bindings[23], (Button) bindings[14], (Button) bindings[15], (ConstraintLayout) bindings[16]);
        // All bits are set until invalidateAll at the end of the constructor replaces them with 4.
        this.dirtyFlags = -1L;
        View divider1 = (View) bindings[27];
        View divider2 = (View) bindings[28];
        TextView endView = (TextView) bindings[7];
        Guideline guidelineH10 = (Guideline) bindings[17];
        Guideline guidelineH28 = (Guideline) bindings[18];
        Guideline guidelineH50 = (Guideline) bindings[2];
        Guideline guidelineH52 = (Guideline) bindings[19];
        Guideline guidelineH70 = (Guideline) bindings[20];
        Guideline guidelineV65 = (Guideline) bindings[1];
        TextView startView = (TextView) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding tag, so DataBindingUtil.getBinding
        // can find it from the view.
        view.setTag(R.id.dataBinding, this);
        // Runs after every assignment, so the first pass it schedules sees a fully built binding.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so clearing the flags is the whole pass;
            // hasPendingBindings then returns false until the next invalidateAll.
            this.dirtyFlags = 0L;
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
            // This binding marks a refresh with 4; any non-zero value makes hasPendingBindings() report pending
            // work.
            this.dirtyFlags = 4L;
        }
        // Called outside the lock; requestRebind schedules executeBindings rather than running it
        // at once.
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so every id is refused and false reports that nothing was set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never triggers a rebind.
    return false;
  }
}
