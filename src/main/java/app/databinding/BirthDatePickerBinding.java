/*
 * Binds fragment_my_cycle_last_period_date, a layout with a back button, day and month inputs with
 * a wheel picker each, and skip and continue buttons. Eighteen ids are mapped to slots 1 to 18 of
 * the array that mapBindings fills. Eight views, including the root in slot 0, go to
 * PersonalInfoBinding2. No variables or observed fields exist, so dirtyFlags is the only state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;

import caldabex.reflex.widget.PersonalInfoWheelPicker;

public final class BirthDatePickerBinding extends PersonalInfoBinding2 {
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Read and written only inside synchronized(this) blocks in this class.
   */
  public long dirtyFlags = -1L;

  static {
    // Slots follow the put order, 1 through 18, so 19 slots are requested once slot 0 for the root
    // is counted.
    viewIdMap.put(R.id.guideline_h_16, 1);
    viewIdMap.put(R.id.guideline_h_32, 2);
    viewIdMap.put(R.id.guideline_h_70, 3);
    viewIdMap.put(R.id.guideline_v_50, 4);
    viewIdMap.put(R.id.back_button, 5);
    viewIdMap.put(R.id.tv_last_period_date, 6);
    viewIdMap.put(R.id.iv_last_date_background, 7);
    viewIdMap.put(R.id.iv_female, 8);
    viewIdMap.put(R.id.input_view, 9);
    viewIdMap.put(R.id.input_day, 10);
    viewIdMap.put(R.id.input_month, 11);
    viewIdMap.put(R.id.wheel_day, 12);
    viewIdMap.put(R.id.wheel_month, 13);
    viewIdMap.put(R.id.skip_button, 14);
    viewIdMap.put(R.id.continue_button, 15);
    viewIdMap.put(R.id.guideline_h_94, 16);
    viewIdMap.put(R.id.guide_line_v_10, 17);
    viewIdMap.put(R.id.guide_line_v_90, 18);
  }

  public BirthDatePickerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, viewIdMap));
  }

  // The views are looked up once and handed to the base binding.
  private BirthDatePickerBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {
    // Order is back button (5), root (0), continue (15), day input (10), month input (11), skip
    // (14), day wheel (12), month wheel (13). The two MaterialButtons, the two TextViews and the
    // two wheels each share a type. Swapping a pair therefore compiles and casts without error but
    // binds the wrong view.
    super(bindingComponent, root, (ImageView) binds[5],
        (ConstraintLayout) binds[0],
        (MaterialButton) binds[15],
        (TextView) binds[10],
        (TextView) binds[11],
        (MaterialButton) binds[14],
        (PersonalInfoWheelPicker) binds[12],
        (PersonalInfoWheelPicker) binds[13]);
    Guideline guideLineV10 = (Guideline) binds[17];
    Guideline guideLineV90 = (Guideline) binds[18];
    Guideline guidelineH16 = (Guideline) binds[1];
    Guideline guidelineH32 = (Guideline) binds[2];
    Guideline guidelineH70 = (Guideline) binds[3];
    Guideline guidelineH94 = (Guideline) binds[16];
    Guideline guidelineV50 = (Guideline) binds[4];
    LinearLayout inputView = (LinearLayout) binds[9];
    ImageView ivFemale = (ImageView) binds[8];
    ImageView ivLastDateBackground = (ImageView) binds[7];
    TextView tvLastPeriodDate = (TextView) binds[6];
    this.container.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // This call replaces the initial -1L with 0x1, so hasPendingBindings() is still true until executeBindings() runs.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any variable id, since the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * With attachToParent false, the parent only supplies layout parameters; the caller attaches the
   * returned root itself.
   */
  public static BirthDatePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_my_cycle_last_period_date, parent, attachToParent);
  }
}
