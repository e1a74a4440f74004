/*
 * Binds the sleep goal layout's views by id for the picker superclass, without variables.
 * mapBindings fills 15 slots from the root, and six of them go to the superclass. The root is then
 * tagged with this binding, and invalidateAll() sets mDirtyFlags to 1. executeBindings() later
 * zeroes the flags, and hasPendingBindings() reports whether they are non-zero.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.PersonalInfoWheelPicker;

public final class SleepGoalBinding2 extends PickerBinding {
  /**
   * Fourteen ids in slots 1 to 14 plus the root in slot 0 make the 15-slot array. The guidelines
   * and several other views are mapped here but not handed on.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * All bits are set until the constructor's invalidateAll() narrows it to 1.
   */
  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(com.titan.smartworld.R.id.guideline_h_16, 1);
    VIEW_IDS.put(com.titan.smartworld.R.id.guideline_h_32, 2);
    VIEW_IDS.put(com.titan.smartworld.R.id.guideline_h_70, 3);
    VIEW_IDS.put(com.titan.smartworld.R.id.guideline_v_50, 4);
    VIEW_IDS.put(com.titan.smartworld.R.id.back_button, 5);
    VIEW_IDS.put(com.titan.smartworld.R.id.text_sleep_goal, 6);
    VIEW_IDS.put(com.titan.smartworld.R.id.sleep_goal_background, 7);
    VIEW_IDS.put(com.titan.smartworld.R.id.sleep_goal, 8);
    VIEW_IDS.put(com.titan.smartworld.R.id.input_view, 9);
    VIEW_IDS.put(com.titan.smartworld.R.id.input, 10);
    VIEW_IDS.put(com.titan.smartworld.R.id.input_type, 11);
    VIEW_IDS.put(com.titan.smartworld.R.id.wheel, 12);
    VIEW_IDS.put(com.titan.smartworld.R.id.continue_button, 13);
    VIEW_IDS.put(com.titan.smartworld.R.id.guideline_h_94, 14);
  }

  public SleepGoalBinding2(DataBindingComponent bindingComponent, View root) {
    // This size must stay one above the highest slot in VIEW_IDS.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
  }

  // Receives the views mapped once from the layout's root.
  private SleepGoalBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes slots 5, 0, 13, 10, 6 and 12 in the superclass's parameter order. The view at slot 12
    // must be a PersonalInfoWheelPicker or the cast fails.
    super(bindingComponent, root, (ImageView) bindings[5], (ConstraintLayout) bindings[0], (MaterialButton) bindings[13], (TextView) bindings[10], (TextView) bindings[6], (PersonalInfoWheelPicker) bindings[12]);
    // Clears the tag on the superclass's container view before the binding is stored under the
    // dataBinding key.
    this.container.setTag(null);
    root.setTag(com.titan.smartworld.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Nothing to bind; only the dirty flags are cleared.
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Asks for a rebind pass, which ends in executeBindings() setting the flags back to 0.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True until executeBindings() clears every bit.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are accepted, so the answer is always false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
