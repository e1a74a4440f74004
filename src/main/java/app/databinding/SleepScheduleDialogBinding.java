/*
 * Binds a dialog layout holding four wheel pickers, several text views, three buttons and a
 * loading indicator. The id table maps 26 view ids to slots 1–26, and mapBindings fills a 27-slot
 * array. The constructor casts 18 of those slots into the superclass fields, with slot 0 as the
 * ConstraintLayout parent. There are no bound variables. A dirty flag guarded by the binding's
 * lock is set on construction and by invalidateAll, and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import caldabex.reflex.widget.LoadingIcon;
import caldabex.reflex.widget.WheelPicker;

public final class SleepScheduleDialogBinding extends WheelPickerBinding3 {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long dirtyFlags;

    public SleepScheduleDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 27 covers slots 0 through 26, the highest index in viewIndices.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 27, null, viewIndices));
    }
    private SleepScheduleDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order here must match the superclass constructor's parameter order; for example,
        // slots 17, 18, 20 and 21 are the four WheelPicker views. A wrong index can cause a
        // ClassCastException or put the wrong view in a field.
        super(bindingComponent, view, (WheelPicker) bindings[21], (ImageButton) bindings[3], (WheelPicker) bindings[18], (ConstraintLayout) bindings[0], (TextView) bindings[8], (WheelPicker) bindings[17], (LinearLayout) bindings[25], (LoadingIcon) bindings[26], (TextView) bindings[4], (WheelPicker) bindings[20], (Button) bindings[9], (TextView) bindings[22], (TextView) bindings[7], (TextView) bindings[2], (LinearLayout) bindings[19], (Button) bindings[10], (Button) bindings[11], (ConstraintLayout) bindings[12]);
        this.dirtyFlags = -1L;
        // Clears the tag on parent; the binding itself is stored under a keyed tag instead.
        this.parent.setTag(null);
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
            // 4 is just a nonzero bit. hasPendingBindings tests only for zero, so the specific
            // value matters nowhere in this class.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    static {
        // Runs when the class initializes, so the table is complete before the first constructor
        // passes it to mapBindings.
        viewIndices.put(R.id.guideline_v_69, 1);
        viewIndices.put(R.id.title_view, 2);
        viewIndices.put(R.id.closeBtn, 3);
        viewIndices.put(R.id.message_view, 4);
        viewIndices.put(R.id.start, 5);
        viewIndices.put(R.id.end, 6);
        viewIndices.put(R.id.start_hour, 7);
        viewIndices.put(R.id.end_hour, 8);
        viewIndices.put(R.id.okay_button, 9);
        viewIndices.put(R.id.turn_off_button, 10);
        viewIndices.put(R.id.update_button, 11);
        viewIndices.put(R.id.wheelContainer, 12);
        viewIndices.put(R.id.guideline_h_10, 13);
        viewIndices.put(R.id.guideline_h_28, 14);
        viewIndices.put(R.id.guideline_h_52, 15);
        viewIndices.put(R.id.guideline_h_70, 16);
        viewIndices.put(R.id.hour_wheel_picker, 17);
        viewIndices.put(R.id.colon_wheel_picker, 18);
        viewIndices.put(R.id.transparent_view, 19);
        viewIndices.put(R.id.min_wheel_picker, 20);
        viewIndices.put(R.id.am_pm_wheel_picker, 21);
        viewIndices.put(R.id.save, 22);
        viewIndices.put(R.id.divider1, 23);
        viewIndices.put(R.id.divider2, 24);
        viewIndices.put(R.id.loading_container, 25);
        viewIndices.put(R.id.loadingIcon, 26);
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
