/*
 * Binds a dialog layout made of wheel pickers, a seek bar, text views and buttons. The static
 * table assigns 30 view ids to slots 1–30, and mapBindings fills a 31-slot array. The constructor
 * casts 21 of those slots into the superclass's typed fields in the order its constructor expects,
 * with slot 0 as the ConstraintLayout. There are no variables or observed fields, so the only
 * state is a dirty flag guarded by the binding's own lock. Construction and invalidateAll set it
 * and request a rebind, and executeBindings clears it.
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
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import caldabex.reflex.widget.LoadingIcon;
import caldabex.reflex.widget.WheelPicker;

public final class IntervalDialogBinding extends PickerSettingsBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long dirtyFlags;

    public IntervalDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 31 covers slots 0 through 30, the highest index in viewIndices.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 31, null, viewIndices));
    }
    private IntervalDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast must match the view type at that slot. Changing the layout or the id table
        // without updating these indices can cause a ClassCastException or put the wrong view in a
        // field; for example, slot 12 must stay the SeekBar.
        super(bindingComponent, view, (WheelPicker) bindings[25], (ImageButton) bindings[4], (WheelPicker) bindings[22], (ConstraintLayout) bindings[0], (TextView) bindings[9], (TextView) bindings[11], (WheelPicker) bindings[21], (TextView) bindings[10], (LinearLayout) bindings[29], (LoadingIcon) bindings[30], (TextView) bindings[5], (WheelPicker) bindings[24], (Button) bindings[13], (TextView) bindings[26], (SeekBar) bindings[12], (TextView) bindings[8], (TextView) bindings[3], (LinearLayout) bindings[23], (Button) bindings[14], (Button) bindings[15], (ConstraintLayout) bindings[16]);
        this.dirtyFlags = -1L;
        this.contentLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 4 is just a nonzero bit. Only zero versus nonzero is ever tested, so after this call
            // hasPendingBindings returns true until executeBindings runs.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writes, so a concurrent invalidateAll or
            // executeBindings is seen in full.
            return dirtyFlags != 0;
        }
    }

    static {
        viewIndices.put(R.id.guideline_v_65, 1);
        viewIndices.put(R.id.guideline_h_50, 2);
        viewIndices.put(R.id.title_view, 3);
        viewIndices.put(R.id.closeBtn, 4);
        viewIndices.put(R.id.message_view, 5);
        viewIndices.put(R.id.start, 6);
        viewIndices.put(R.id.end, 7);
        viewIndices.put(R.id.start_hour, 8);
        viewIndices.put(R.id.end_hour, 9);
        viewIndices.put(R.id.interval_tv, 10);
        viewIndices.put(R.id.frequency, 11);
        viewIndices.put(R.id.seek_bar, 12);
        viewIndices.put(R.id.okay_button, 13);
        viewIndices.put(R.id.turn_off_button, 14);
        viewIndices.put(R.id.update_button, 15);
        viewIndices.put(R.id.wheelContainer, 16);
        viewIndices.put(R.id.guideline_h_10, 17);
        viewIndices.put(R.id.guideline_h_28, 18);
        viewIndices.put(R.id.guideline_h_52, 19);
        viewIndices.put(R.id.guideline_h_70, 20);
        viewIndices.put(R.id.hour_wheel_picker, 21);
        viewIndices.put(R.id.colon_wheel_picker, 22);
        viewIndices.put(R.id.transparent_view, 23);
        viewIndices.put(R.id.min_wheel_picker, 24);
        viewIndices.put(R.id.am_pm_wheel_picker, 25);
        viewIndices.put(R.id.save, 26);
        viewIndices.put(R.id.divider1, 27);
        viewIndices.put(R.id.divider2, 28);
        viewIndices.put(R.id.loading_container, 29);
        viewIndices.put(R.id.loadingIcon, 30);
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
