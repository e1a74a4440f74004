/*
 * Binds the phone number entry form inside a MotionLayout, driven by one boolean, enabled.
 * setEnabled stores it, raises bit 0x1 and asks for a rebind. executeBindings then uses it to
 * choose the helper text and to show or remove the icon.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;


import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;

public final class PhoneNumberEntryBinding extends MotionFormBinding {

  public static final SparseIntArray viewIdIndexes = new SparseIntArray();
  
  static {
    // Ids fill slots 3 to 15. Slots 0 to 2 hold the root MotionLayout, the icon and the helper
    // text, which the constructor reads by position.
    viewIdIndexes.put(R.id.container_guideline_h_12, 3);
    viewIdIndexes.put(R.id.container_guideline_h_30, 4);
    viewIdIndexes.put(R.id.container_guideline_h_70, 5);
    viewIdIndexes.put(R.id.container_guideline_h_94, 6);
    viewIdIndexes.put(R.id.container_guideline_h_60, 7);
    viewIdIndexes.put(R.id.phone_background, 8);
    viewIdIndexes.put(R.id.enter_mobile_number, 9);
    viewIdIndexes.put(R.id.phone, 10);
    viewIdIndexes.put(R.id.number_view, 11);
    viewIdIndexes.put(R.id.country_code_input, 12);
    viewIdIndexes.put(R.id.section_bar, 13);
    viewIdIndexes.put(R.id.mobile_number_input, 14);
    viewIdIndexes.put(R.id.continue_button, 15);
  }
  /**
   * Bit 0x1 means enabled changed and 0x2 means a full refresh. All bits start set until
   * invalidateAll.
   */
  public long dirtyFlags = -1L;

  public PhoneNumberEntryBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 16, null, viewIdIndexes));
  }

  private PhoneNumberEntryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (ImageView) bindings[1], (MotionLayout) bindings[0], (MaterialButton) bindings[15], (TextView) bindings[12], (EditText) bindings[14], (TextView) bindings[2]);
    this.ivIcon.setTag(null);
    this.motionLayout.setTag(null);
    this.helperText.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlagsCopy = 0;
    // Taken and cleared under the lock, so a setEnabled during binding leaves a fresh bit for the
    // next pass.
    synchronized(this) {
      dirtyFlagsCopy = dirtyFlags;
      dirtyFlags = 0;
    }

    boolean bindingBooleanString;
    int bindingIntInt = 0;
    String bindingStringString = null;
    boolean bvboolean = enabled;
    if ((dirtyFlagsCopy & 0x3L) != 0) {
      if ((dirtyFlagsCopy & 0x3L) != 0) {
        if (bvboolean) {
          dirtyFlagsCopy |= 0x8L | 0x20L;
        } else {
          dirtyFlagsCopy |= 0x4L | 0x10L;
        }
      }
      bindingBooleanString = bvboolean;
      // enabled true gives number_change_entry_desc and visibility 0 (View.VISIBLE). false gives
      // number_entry_desc and 8 (View.GONE), so the icon leaves the layout rather than just being
      // hidden.
      bindingStringString = bindingBooleanString ? this.helperText.getResources().getString(R.string.number_change_entry_desc) : this.helperText.getResources().getString(R.string.number_entry_desc);
      bindingIntInt = bindingBooleanString ? 0 : 8;
    }
    if ((dirtyFlagsCopy & 0x3L) != 0) {
      this.ivIcon.setVisibility(bindingIntInt);
      // Goes through the data-binding text adapter, which leaves the view untouched when the text
      // has not changed.
      TextViewBindingAdapter.setText(this.helperText, bindingStringString);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  /**
   * Every call raises the bit and rebinds, even when the value has not changed.
   */
  @Override
  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyChange();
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
}
