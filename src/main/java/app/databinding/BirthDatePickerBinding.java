package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R.ViewIds;

import caldabex.reflex.widget.PersonalInfoWheelPicker;

public final class BirthDatePickerBinding extends PersonalInfoBinding2 {
  /**
   * Eighteen ids map to slots 1 to 18; slot 0 is the root ConstraintLayout.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(ViewIds.guideline_h_16, 1);
    viewIdMap.put(ViewIds.guideline_h_32, 2);
    viewIdMap.put(ViewIds.guideline_h_70, 3);
    viewIdMap.put(ViewIds.guideline_v_50, 4);
    viewIdMap.put(ViewIds.back_button, 5);
    viewIdMap.put(ViewIds.tv_last_period_date, 6);
    viewIdMap.put(ViewIds.iv_last_date_background, 7);
    viewIdMap.put(ViewIds.iv_female, 8);
    viewIdMap.put(ViewIds.input_view, 9);
    viewIdMap.put(ViewIds.input_day, 10);
    viewIdMap.put(ViewIds.input_month, 11);
    viewIdMap.put(ViewIds.wheel_day, 12);
    viewIdMap.put(ViewIds.wheel_month, 13);
    viewIdMap.put(ViewIds.skip_button, 14);
    viewIdMap.put(ViewIds.continue_button, 15);
    viewIdMap.put(ViewIds.guideline_h_94, 16);
    viewIdMap.put(ViewIds.guide_line_v_10, 17);
    viewIdMap.put(ViewIds.guide_line_v_90, 18);
  }

  public BirthDatePickerBinding(c_2 bindingComponent, View root) {
    // Nineteen slots: eighteen mapped ids plus the root.
    this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 19, viewIdMap));
  }

  // The views are looked up once and handed to the base binding.
  private BirthDatePickerBinding(c_2 bindingComponent, View root, Object[] binds) {
    // The base receives the back button, root, continue button, day and month inputs, skip button,
    // then the day and month wheels. Same-typed pairs (slots 15 and 14, 10 and 11, 12 and 13) can
    // be swapped without a cast error, so the order must be checked by hand.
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
    root.setTag(ViewIds.dataBinding, this);
    // This call replaces the initial -1L with 0x1, so e() is still true until c() runs.
    g();
  }

  @Override
  public final void c() {
    synchronized(this) {
      dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean e() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void g() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    k();
  }
}
