/*
 * Binds the wheel time dialog layout to PickerScreenBinding from a 28-slot mapping; it binds no
 * data. The public constructor fills slots 1 to 27 from the ids in sparseIndices and slot 0 from
 * the root. The private constructor casts 19 of the slots into the base constructor and casts the
 * rest only to check their types. After the root is tagged with this binding, invalidateAll sets
 * flag 4 and requests a rebind. Because executeBindings only clears the flags, hasPendingBindings
 * stays true from construction until the first rebind.
 */
package app.databinding;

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

import com.titan.smartworld.R;

import caldabex.reflex.widget.LoadingIcon;
import caldabex.reflex.widget.WheelPicker;

public final class WheelTimeDialogBinding extends PickerScreenBinding {

  public WheelTimeDialogBinding(final DataBindingComponent bindingComponent, final View view) {
    // The 28 slots cover indices 0 to 27. An id added to the static block with a new index needs a
    // matching larger count here.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 28, null, sparseIndices));
  }

  private WheelTimeDialogBinding(final DataBindingComponent bindingComponent, final View view, final Object[] views) {
    // Order matters. R.id.am_pm_wheel_picker maps to 22, so views[22] becomes the first
    // WheelPicker argument, and views[0], the root, goes fourth as a ConstraintLayout. The start
    // and end slots, 6 and 7, are not passed here; they are only cast below.
    super(bindingComponent, view, (WheelPicker)views[22], (ImageButton)views[3], (WheelPicker)views[19], (ConstraintLayout)views[0], (TextView)views[9], (WheelPicker)views[18], (LinearLayout)views[26], (LoadingIcon)views[27], (TextView)views[4], (WheelPicker)views[21], (Button)views[10], (TextView)views[23], (TextView)views[8], (ConstraintLayout)views[5], (TextView)views[2], (LinearLayout)views[20], (Button)views[11], (Button)views[12], (ConstraintLayout)views[13]);
    // Views the base binding doesn't hold; they are only cast to check their types
    final View divider1 = (View)views[24];
    final View divider2 = (View)views[25];
    final TextView endText = (TextView)views[7];
    final Guideline guidelineH10 = (Guideline)views[14];
    final Guideline guidelineH28 = (Guideline)views[15];
    final Guideline guidelineH52 = (Guideline)views[16];
    final Guideline guidelineH70 = (Guideline)views[17];
    final Guideline guidelineV65 = (Guideline)views[1];
    final TextView startText = (TextView)views[6];
    this.dirtyFlags = -1L;
    // Only pickerContainer has its tag cleared here; no other mapped view's tag is touched.
    this.pickerContainer.setTag((Object)null);
    // Lets DataBindingUtil return this binding for the root view.
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  public long dirtyFlags;

  public static final SparseIntArray sparseIndices;

  static {
    (sparseIndices = new SparseIntArray()).put(R.id.guideline_v_65, 1);
    WheelTimeDialogBinding.sparseIndices.put(R.id.title_view, 2);
    WheelTimeDialogBinding.sparseIndices.put(R.id.closeBtn, 3);
    WheelTimeDialogBinding.sparseIndices.put(R.id.message_view, 4);
    WheelTimeDialogBinding.sparseIndices.put(R.id.timeContainer, 5);
    WheelTimeDialogBinding.sparseIndices.put(R.id.start, 6);
    WheelTimeDialogBinding.sparseIndices.put(R.id.end, 7);
    WheelTimeDialogBinding.sparseIndices.put(R.id.start_hour, 8);
    WheelTimeDialogBinding.sparseIndices.put(R.id.end_hour, 9);
    WheelTimeDialogBinding.sparseIndices.put(R.id.okay_button, 10);
    WheelTimeDialogBinding.sparseIndices.put(R.id.turn_off_button, 11);
    WheelTimeDialogBinding.sparseIndices.put(R.id.update_button, 12);
    WheelTimeDialogBinding.sparseIndices.put(R.id.wheelContainer, 13);
    WheelTimeDialogBinding.sparseIndices.put(R.id.guideline_h_10, 14);
    WheelTimeDialogBinding.sparseIndices.put(R.id.guideline_h_28, 15);
    WheelTimeDialogBinding.sparseIndices.put(R.id.guideline_h_52, 16);
    WheelTimeDialogBinding.sparseIndices.put(R.id.guideline_h_70, 17);
    WheelTimeDialogBinding.sparseIndices.put(R.id.hour_wheel_picker, 18);
    WheelTimeDialogBinding.sparseIndices.put(R.id.colon_wheel_picker, 19);
    WheelTimeDialogBinding.sparseIndices.put(R.id.transparent_view, 20);
    WheelTimeDialogBinding.sparseIndices.put(R.id.min_wheel_picker, 21);
    WheelTimeDialogBinding.sparseIndices.put(R.id.am_pm_wheel_picker, 22);
    WheelTimeDialogBinding.sparseIndices.put(R.id.save, 23);
    WheelTimeDialogBinding.sparseIndices.put(R.id.divider1, 24);
    WheelTimeDialogBinding.sparseIndices.put(R.id.divider2, 25);
    WheelTimeDialogBinding.sparseIndices.put(R.id.loading_container, 26);
    WheelTimeDialogBinding.sparseIndices.put(R.id.loadingIcon, 27);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // With no variables, the rebind consists only of clearing the flags.
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // No mask reads this 4, so its only effect is to keep hasPendingBindings true until
      // executeBindings runs.
      this.dirtyFlags = 4L;
    }
    this.requestRebind();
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
