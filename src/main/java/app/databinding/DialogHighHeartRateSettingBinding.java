/*
 * Binds the high heart rate setting dialog without any data. It maps fourteen views of
 * dialog_high_heart_rate_setting, passes eleven to the PersonalInfoFormBinding superclass and
 * keeps three in locals. executeBindings only clears the dirty flags. inflate is the static entry
 * point for creating the dialog's views through DataBindingUtil.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;
import caldabex.reflex.widget.PersonalInfoWheelPicker;

public final class DialogHighHeartRateSettingBinding extends PersonalInfoFormBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * All bits start set until the constructor's invalidateAll sets them to 4.
    */
   public long mDirtyFlags = -1L;

   static {
      // Ids for slots 1 to 13; slot 0 is the root container, making fourteen slots in all.
      sViewsWithIds.put(com.titan.smartworld.R.id.guideline_v_68, 1);
      sViewsWithIds.put(com.titan.smartworld.R.id.title_view, 2);
      sViewsWithIds.put(com.titan.smartworld.R.id.closeBtn, 3);
      sViewsWithIds.put(com.titan.smartworld.R.id.message_view, 4);
      sViewsWithIds.put(com.titan.smartworld.R.id.tv_hr, 5);
      sViewsWithIds.put(com.titan.smartworld.R.id.turn_on_button, 6);
      sViewsWithIds.put(com.titan.smartworld.R.id.turn_off_button, 7);
      sViewsWithIds.put(com.titan.smartworld.R.id.update_button, 8);
      sViewsWithIds.put(com.titan.smartworld.R.id.wheelContainer, 9);
      sViewsWithIds.put(com.titan.smartworld.R.id.hr_wheel_picker, 10);
      sViewsWithIds.put(com.titan.smartworld.R.id.btn_save, 11);
      sViewsWithIds.put(com.titan.smartworld.R.id.loading_container, 12);
      sViewsWithIds.put(com.titan.smartworld.R.id.loadingIcon, 13);
   }

   public DialogHighHeartRateSettingBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
   }

   private DialogHighHeartRateSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the superclass constructor's order, not slot order. For example, slot 11
      // (btn_save) comes first and slot 9 (wheelContainer) last.
      super(bindingComponent, root, (TextView) bindings[11], (ImageButton) bindings[3],
            (ConstraintLayout) bindings[0], (PersonalInfoWheelPicker) bindings[10], (LinearLayout) bindings[12],
            (LoadingIcon) bindings[13], (Button) bindings[7], (Button) bindings[6], (TextView) bindings[5],
            (Button) bindings[8], (ConstraintLayout) bindings[9]);
      // The guideline, message_view and title_view are read into locals and not passed to the
      // superclass.
      Guideline guideline = (Guideline) bindings[1];
      TextView messageView = (TextView) bindings[4];
      TextView titleView = (TextView) bindings[2];
      this.container.setTag(null);
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // There is nothing to bind; clearing the flags is what ends hasPendingBindings.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 4L;
      }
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

  public static DialogHighHeartRateSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent; parent may be null when not
    // attaching.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_high_heart_rate_setting, parent, attachToParent);
  }
}
