/*
 * Binds the alarm-editing layout's views to typed references; no data variables are involved. The
 * public constructor has mapBindings scan the inflated tree into a 35-slot array. Slot 0 is the
 * root, and slots 1 to 34 are the views listed in sViewsWithIds. The private constructor casts
 * those slots, hands 22 of them to WheelPickerBinding2 and tags the root with this binding. The
 * only state is mDirtyFlags: invalidateAll makes it non-zero and requests a rebind,
 * hasPendingBindings reports it, and executeBindings just clears it because no expressions are
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public final class AlarmEditBinding extends WheelPickerBinding2 {

    /**
     * Maps each layout id to its slot in the array that mapBindings fills. For example,
     * recycle_view maps to 4, so bindings[4] is the RecyclerView cast below. Slots must be unique
     * and below the count of 35 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.titan.smartworld.R.id.title_view, 1);
        sViewsWithIds.put(com.titan.smartworld.R.id.closeBtn, 2);
        sViewsWithIds.put(com.titan.smartworld.R.id.container, 3);
        sViewsWithIds.put(com.titan.smartworld.R.id.recycle_view, 4);
        sViewsWithIds.put(com.titan.smartworld.R.id.edit_alarm_container, 5);
        sViewsWithIds.put(com.titan.smartworld.R.id.wheelContainer, 6);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_10, 7);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_40, 8);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_60, 9);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_90, 10);
        sViewsWithIds.put(com.titan.smartworld.R.id.hour_wheel_picker, 11);
        sViewsWithIds.put(com.titan.smartworld.R.id.colon_wheel_picker, 12);
        sViewsWithIds.put(com.titan.smartworld.R.id.transparent_view, 13);
        sViewsWithIds.put(com.titan.smartworld.R.id.min_wheel_picker, 14);
        sViewsWithIds.put(com.titan.smartworld.R.id.am_pm_wheel_picker, 15);
        sViewsWithIds.put(com.titan.smartworld.R.id.divider1, 16);
        sViewsWithIds.put(com.titan.smartworld.R.id.divider2, 17);
        sViewsWithIds.put(com.titan.smartworld.R.id.repeat_tv, 18);
        sViewsWithIds.put(com.titan.smartworld.R.id.sunday, 19);
        sViewsWithIds.put(com.titan.smartworld.R.id.monday, 20);
        sViewsWithIds.put(com.titan.smartworld.R.id.tuesday, 21);
        sViewsWithIds.put(com.titan.smartworld.R.id.wednesday, 22);
        sViewsWithIds.put(com.titan.smartworld.R.id.thursday, 23);
        sViewsWithIds.put(com.titan.smartworld.R.id.friday, 24);
        sViewsWithIds.put(com.titan.smartworld.R.id.saturday, 25);
        sViewsWithIds.put(com.titan.smartworld.R.id.all, 26);
        sViewsWithIds.put(com.titan.smartworld.R.id.errorText, 27);
        sViewsWithIds.put(com.titan.smartworld.R.id.barrier, 28);
        sViewsWithIds.put(com.titan.smartworld.R.id.okay_button, 29);
        sViewsWithIds.put(com.titan.smartworld.R.id.new_alarm_btn, 30);
        sViewsWithIds.put(com.titan.smartworld.R.id.delete_button, 31);
        sViewsWithIds.put(com.titan.smartworld.R.id.update_button, 32);
        sViewsWithIds.put(com.titan.smartworld.R.id.loading_container, 33);
        sViewsWithIds.put(com.titan.smartworld.R.id.loadingIcon, 34);
    }

    /**
     * Passes null for the included layouts because none are mapped, and 35 slots fit the highest
     * index used, 34.
     */
    public AlarmEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }
    /**
     * Each cast throws ClassCastException if the layout's view has another type, e.g. if
     * hour_wheel_picker in slot 11 were not a WheelPicker. The arguments follow the base
     * constructor's parameter order, not slot order.
     */
    private AlarmEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[26]
            , (caldabex.reflex.widget.WheelPicker) bindings[15]
            , (android.widget.ImageButton) bindings[2]
            , (caldabex.reflex.widget.WheelPicker) bindings[12]
            , (android.widget.Button) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (caldabex.reflex.widget.WheelPicker) bindings[11]
            , (android.widget.LinearLayout) bindings[33]
            , (caldabex.reflex.widget.LoadingIcon) bindings[34]
            , (caldabex.reflex.widget.WheelPicker) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Button) bindings[32]
            , (android.widget.TextView) bindings[22]
            );
        // views not held by the base binding are only type-checked
        Barrier barrier = (Barrier) bindings[28];
        LinearLayout container = (LinearLayout) bindings[3];
        View divider1 = (View) bindings[16];
        View divider2 = (View) bindings[17];
        TextView errorText = (TextView) bindings[27];
        Guideline guidelineH10 = (Guideline) bindings[7];
        Guideline guidelineH40 = (Guideline) bindings[8];
        Guideline guidelineH60 = (Guideline) bindings[9];
        Guideline guidelineH90 = (Guideline) bindings[10];
        TextView repeatView = (TextView) bindings[18];
        TextView titleView = (TextView) bindings[1];
        ConstraintLayout wheelContainer = (ConstraintLayout) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this under R.id.dataBinding lets code holding only the root view get back this
        // binding.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        // Java runs the mDirtyFlags initializer right after super returns and before this body.
        // Calling invalidateAll here therefore leaves the flag at 0x4 rather than all ones.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clears every bit under the same lock that hasPendingBindings reads. Nothing else runs
        // because no variable or expression is bound.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reading under the lock means a value written by invalidateAll on another thread is seen.
        // Any non-zero value, such as 0x4, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Assigns 0x4 rather than OR-ing it in, so earlier bits are dropped; only non-zero matters
        // because executeBindings reads no bits.
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // The flag is set before the rebind request, so hasPendingBindings already returns true
        // when the request is made.
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Returns false for every id, so no variable can be set on this binding.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Always false because no observable fields are tracked, so a field change never marks the
   * binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
