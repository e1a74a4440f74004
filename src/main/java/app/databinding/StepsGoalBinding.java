/*
 * Binds a fifteen-slot layout filled by mapBindings from the id table. Six views (slots 5, 0, 13,
 * 10, 6 and 12) go to the superclass, while five guidelines and four other views are read into
 * locals and dropped. The constructor clears the root's tag through rootLayout, stores the binding
 * on the root and invalidates, which sets bit 0x1 and schedules a rebind. No variable is bound, so
 * executeBindings() only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;

import caldabex.reflex.widget.PersonalInfoWheelPicker;

public final class StepsGoalBinding extends SleepGoalViewBinding {

  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts as -1, so hasPendingBindings() is true until the first flag write.
   */
  public long mDirtyFlags = -1L;

  static {
    // Fourteen ids fill slots 1 to 14. guideline_h_94 takes slot 14 even though it is listed after
    // the other ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_h_16, 1);
    sViewsWithIds.put(R.id.guideline_h_32, 2);
    sViewsWithIds.put(R.id.guideline_h_70, 3);
    sViewsWithIds.put(R.id.guideline_v_50, 4);
    sViewsWithIds.put(R.id.back_button, 5);
    sViewsWithIds.put(R.id.text_step_goal, 6);
    sViewsWithIds.put(R.id.steps_goal_background, 7);
    sViewsWithIds.put(R.id.steps_goal, 8);
    sViewsWithIds.put(R.id.input_view, 9);
    sViewsWithIds.put(R.id.input, 10);
    sViewsWithIds.put(R.id.input_type, 11);
    sViewsWithIds.put(R.id.wheel, 12);
    sViewsWithIds.put(R.id.continue_button, 13);
    sViewsWithIds.put(R.id.guideline_h_94, 14);
  }

  public StepsGoalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is root slot 0 plus the fourteen listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private StepsGoalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, is passed second, where the superclass expects the root ConstraintLayout.
    // The arguments follow the superclass parameter order, not slot order.
    super(bindingComponent, root, 
    (ImageView) bindings[5],
    (ConstraintLayout) bindings[0],
    (MaterialButton) bindings[13],
    (TextView) bindings[10],
    (TextView) bindings[6],
    (PersonalInfoWheelPicker) bindings[12]
    );
    // The guideline locals are numbered by declaration, not by slot: guideline3 is slot 14 and
    // guideline4 is slot 4.
    final Guideline guideline0 = (Guideline) bindings[1];
    final Guideline guideline1 = (Guideline) bindings[2];
    final Guideline guideline2 = (Guideline) bindings[3];
    final Guideline guideline3 = (Guideline) bindings[14];
    final Guideline guideline4 = (Guideline) bindings[4];
    final TextView inputType = (TextView) bindings[11];
    final LinearLayout inputView = (LinearLayout) bindings[9];
    final ImageView stepsGoal = (ImageView) bindings[8];
    // These casts still run, so a layout view of another type throws ClassCastException here even
    // though nothing keeps the local.
    final ImageView stepsGoalBackground = (ImageView) bindings[7];
    // rootLayout is slot 0, so its tag is cleared before the binding is stored on root under
    // R.id.dataBinding.
    this.rootLayout.setTag(null); 
    // Lets code starting from the root view find this binding through the R.id.dataBinding tag.
    root.setTag(R.id.dataBinding, this);
    // Called after every view is assigned, so the scheduled rebind sees a complete binding.
    invalidateAll();
  }


  @Override
  public final void executeBindings() {
    synchronized (this) {
        // No view depends on a variable, so zeroing the flags is the whole pass.
        this.mDirtyFlags = 0;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, reports pending work.
            if (mDirtyFlags != 0) {
                return true;  
            }
        }
    return false;
  }

  @Override
  public final void invalidateAll() {
        synchronized (this) {
                // invalidateAll() replaces all flags with 0x1, so hasPendingBindings() reports pending work until executeBindings() clears
                // it.
                this.mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings() after the flag is written.
        requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id returns false; no variable is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change triggers a rebind.
    return false;
  }
}
