/*
 * Supplies PersonalInfoBinding with the views of a layout holding a back button, a day input, a
 * wheel picker, and skip and continue buttons. The binding has no data variables. Its work is to
 * look up views through mapBindings and pass them to the superclass, since executeBindings only
 * clears dirtyFlags and never changes a view. inflate creates it from the
 * fragment_my_cycle_cycle_length layout.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.PersonalInfoWheelPicker;

public final class DatePickerBinding extends PersonalInfoBinding {

    /**
     * Slots 1 to 17 all come from view ids; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_16, 1);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_32, 2);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_70, 3);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_v_50, 4);
        sViewsWithIds.put(com.titan.smartworld.R.id.back_button, 5);
        sViewsWithIds.put(com.titan.smartworld.R.id.tv_last_period_date, 6);
        sViewsWithIds.put(com.titan.smartworld.R.id.iv_last_date_background, 7);
        sViewsWithIds.put(com.titan.smartworld.R.id.iv_female, 8);
        sViewsWithIds.put(com.titan.smartworld.R.id.input_view, 9);
        sViewsWithIds.put(com.titan.smartworld.R.id.input_days, 10);
        sViewsWithIds.put(com.titan.smartworld.R.id.input_month, 11);
        sViewsWithIds.put(com.titan.smartworld.R.id.wheel_day, 12);
        sViewsWithIds.put(com.titan.smartworld.R.id.skip_button, 13);
        sViewsWithIds.put(com.titan.smartworld.R.id.continue_button, 14);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_94, 15);
        sViewsWithIds.put(com.titan.smartworld.R.id.guide_line_v_10, 16);
        sViewsWithIds.put(com.titan.smartworld.R.id.guide_line_v_90, 17);
    }

    // hold the view objects
    public long dirtyFlags = -1L;

    public DatePickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots hold indices 0 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private DatePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[5], //ivBack
                (ConstraintLayout) bindings[0], //root
                (MaterialButton) bindings[14], //continueButton
                (TextView) bindings[10], //inputDays
                (MaterialButton) bindings[13], //skipButton
                (PersonalInfoWheelPicker) bindings[12]  //wheelDayMonth
        );
        // Clears the root's tag now that mapBindings has read it.
        this.rootLayout.setTag(null);
        // Stores this binding on its root view under the dataBinding key, so the binding can be
        // looked up from that view.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // With no variables there is nothing to write. Clearing the flags is what makes
        // hasPendingBindings return false after the first pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit; any nonzero value marks the binding as pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, because this binding holds no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field changes never trigger a rebind.
    return false;
  }

  public static DatePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil.inflate takes its generic return type from this method's declared type.
    // attachToParent decides whether the new view is added to parent.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_my_cycle_cycle_length, parent, attachToParent);
  }
}
