/*
 * Binds the period date picker screen, which has no bound values. The constructor maps 18 view
 * slots through viewIds, passes six of them, including the PersonalInfoWheelPicker, to
 * PersonalInfoPickerBinding and registers itself on the root view. dirtyFlags carries one bit that
 * invalidateAll() sets and executeBindings() clears, and inflate builds the
 * fragment_my_cycle_period_length layout through DataBindingUtil.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;

import caldabex.reflex.widget.PersonalInfoWheelPicker;

public final class PeriodDateBinding extends PersonalInfoPickerBinding {
   /**
    * Slots 1 to 17 are listed. Of these, only 5, 10, 12, 13 and 14 reach the superclass, together
    * with slot 0.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();

   /**
    * Starts at all ones and is replaced by 1 when the constructor calls invalidateAll().
    */
   public long dirtyFlags = -1L;

   public PeriodDateBinding(
      DataBindingComponent bindingComponent,
      View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, viewIds));
   }

   private PeriodDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A layout view whose type differs from its cast throws ClassCastException when the binding
      // is constructed.
      super(bindingComponent, root, (ImageView) bindings[5], (ConstraintLayout) bindings[0], (MaterialButton) bindings[14], (TextView) bindings[10], (MaterialButton) bindings[13], (PersonalInfoWheelPicker) bindings[12]);
      this.rootLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // Clearing the flag is the whole pass, and no view is written.
         this.dirtyFlags = 0L;
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 1 is the only flag. Setting it makes hasPendingBindings() return true until the next executeBindings().
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   static {
      viewIds.put(R.id.guideline_h_16, 1);
      viewIds.put(R.id.guideline_h_32, 2);
      viewIds.put(R.id.guideline_h_70, 3);
      viewIds.put(R.id.guideline_v_50, 4);
      viewIds.put(R.id.back_button, 5);
      viewIds.put(R.id.tv_last_period_date, 6);
      viewIds.put(R.id.iv_last_date_background, 7);
      viewIds.put(R.id.iv_female, 8);
      viewIds.put(R.id.input_view, 9);
      viewIds.put(R.id.input_days, 10);
      viewIds.put(R.id.input_month, 11);
      viewIds.put(R.id.wheel_day, 12);
      viewIds.put(R.id.skip_button, 13);
      viewIds.put(R.id.continue_button, 14);
      viewIds.put(R.id.guideline_h_94, 15);
      viewIds.put(R.id.guide_line_v_10, 16);
      viewIds.put(R.id.guide_line_v_90, 17);
   }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The result is typed as PeriodDateBinding, and attachToParent chooses whether the new view is
   * added to parent.
   */
  public static PeriodDateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_my_cycle_period_length, parent, attachToParent);
  }
}
