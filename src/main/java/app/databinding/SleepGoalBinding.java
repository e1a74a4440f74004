/*
 * Binds a goal-entry screen with a wheel picker and no bound variables. The constructor maps 15
 * slots, passes six views to WheelPickerBinding, type-checks nine more, clears the root's tag,
 * registers itself on the root and schedules a pass. The dirty flag is the only state:
 * invalidateAll() sets it to 0x1, hasPendingBindings() tests it and executeBindings() clears it,
 * each under the binding's lock.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.PersonalInfoWheelPicker;

public final class SleepGoalBinding extends WheelPickerBinding  {

    /**
     * Maps 14 ids to slots 1 to 14; the root takes slot 0 and has no entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_16, 1);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_32, 2);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_70, 3);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_v_50, 4);
        sViewsWithIds.put(com.titan.smartworld.R.id.back_button, 5);
        sViewsWithIds.put(com.titan.smartworld.R.id.text_sleep_goal, 6);
        sViewsWithIds.put(com.titan.smartworld.R.id.sleep_goal_background, 7);
        sViewsWithIds.put(com.titan.smartworld.R.id.sleep_goal, 8);
        sViewsWithIds.put(com.titan.smartworld.R.id.input_view, 9);
        sViewsWithIds.put(com.titan.smartworld.R.id.input, 10);
        sViewsWithIds.put(com.titan.smartworld.R.id.input_type, 11);
        sViewsWithIds.put(com.titan.smartworld.R.id.wheel, 12);
        sViewsWithIds.put(com.titan.smartworld.R.id.continue_button, 13);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_94, 14);
    }

    public SleepGoalBinding(DataBindingComponent bindingComponent, View root) {
        // The 15 slots cover the root plus the 14 mapped ids, and the null means there are no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private SleepGoalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow WheelPickerBinding's parameters: back button (5), root (0), continue
        // (13), input (10), text_sleep_goal (6) and wheel (12). The input view is cast to TextView
        // here while its sibling input_view below is a LinearLayout. Either cast throws
        // ClassCastException if the layout changes that view's type.
        super(bindingComponent, root
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (MaterialButton) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (PersonalInfoWheelPicker) bindings[12]
            );
        // Views without a field in the binding are still type-checked
        Guideline guidelineH16 = (Guideline) bindings[1];
        Guideline guidelineH32 = (Guideline) bindings[2];
        Guideline guidelineH70 = (Guideline) bindings[3];
        Guideline guidelineH94 = (Guideline) bindings[14];
        Guideline guidelineV50 = (Guideline) bindings[4];
        TextView inputType = (TextView) bindings[11];
        LinearLayout inputViewLayout = (LinearLayout) bindings[9];
        ImageView sleepGoalImage = (ImageView) bindings[8];
        ImageView sleepGoalBackground = (ImageView) bindings[7];
        // Clears the root's plain tag once mapping has used it.
        this.rootLayout.setTag(null);
        // Registers the binding on the root so that DataBindingUtil.getBinding(root) finds it.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        // Runs after the field initializer, so the flag goes from all ones to 0x1 and the first
        // pass is scheduled.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requests the pass outside the lock, so a scheduled executeBindings() can take the lock
        // freely.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending. The field starts at all ones and invalidateAll() leaves 0x1, so this
        // stays true until executeBindings() clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id because the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
