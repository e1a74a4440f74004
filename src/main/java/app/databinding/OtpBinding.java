/*
 * Binds the OTP entry layout's views by id for a superclass that exposes them as fields; no
 * variables or observables are bound. The public constructor maps 18 ids plus the root into a
 * 19-slot array. The private constructor casts eleven slots into the superclass, tags the root and
 * calls invalidateAll(). After that, invalidateAll(), executeBindings() and hasPendingBindings()
 * share only mDirtyFlags, which moves between 1 and 0.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class OtpBinding extends FormBinding {
  /**
   * Slot numbers are indices into the array mapBindings returns. The views in slots 1 to 3, 5 to 8
   * and 10 are mapped but not passed to the superclass.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * All bits are set until the constructor's invalidateAll() sets it to 1.
   */
  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(com.titan.smartworld.R.id.guideline_v_08, 1);
    VIEW_IDS.put(com.titan.smartworld.R.id.guideline_v_92, 2);
    VIEW_IDS.put(com.titan.smartworld.R.id.guideline_h_94, 3);
    VIEW_IDS.put(com.titan.smartworld.R.id.back_button, 4);
    VIEW_IDS.put(com.titan.smartworld.R.id.enter_otp, 5);
    VIEW_IDS.put(com.titan.smartworld.R.id.numberView, 6);
    VIEW_IDS.put(com.titan.smartworld.R.id.enter_otp_for_number, 7);
    VIEW_IDS.put(com.titan.smartworld.R.id.colon, 8);
    VIEW_IDS.put(com.titan.smartworld.R.id.mobile_number, 9);
    VIEW_IDS.put(com.titan.smartworld.R.id.resend_otp_view, 10);
    VIEW_IDS.put(com.titan.smartworld.R.id.resend_otp, 11);
    VIEW_IDS.put(com.titan.smartworld.R.id.timer, 12);
    VIEW_IDS.put(com.titan.smartworld.R.id.pin_1, 13);
    VIEW_IDS.put(com.titan.smartworld.R.id.pin_2, 14);
    VIEW_IDS.put(com.titan.smartworld.R.id.pin_3, 15);
    VIEW_IDS.put(com.titan.smartworld.R.id.pin_4, 16);
    VIEW_IDS.put(com.titan.smartworld.R.id.wrong_otp, 17);
    VIEW_IDS.put(com.titan.smartworld.R.id.continue_button, 18);
  }

  public OtpBinding(DataBindingComponent bindingComponent, View root) {
    // 19 is one more than the highest slot, 18, which leaves slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, VIEW_IDS));
  }

  // Receives the views mapped once from the layout's root.
  private OtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The four pin fields are the EditText views in slots 13 to 16, in that order, so swapping
    // those ids in the layout reorders them. A view of another type at any passed id throws
    // ClassCastException.
    super(bindingComponent, root, (ImageView) bindings[4], (ConstraintLayout) bindings[0], (MaterialButton) bindings[18], (TextView) bindings[9], (EditText) bindings[13], (EditText) bindings[14], (EditText) bindings[15], (EditText) bindings[16], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[17]);
    // Clears the tag on the superclass's container view; the binding is stored under the
    // dataBinding key on the next line.
    this.container.setTag(null);
    root.setTag(com.titan.smartworld.R.id.dataBinding, this);
    // Last step, after all fields are set. It leaves mDirtyFlags at 1 and requests a rebind.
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
    // Requests the rebind pass that ends in executeBindings() setting the flags to 0.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts, so this stays true until executeBindings() zeroes the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Always false, because this binding takes no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
