/*
 * Binds the Google sign-in layout to SignInBinding2 from an 8-slot mapping and exposes the
 * inherited root under a second name; it binds no data. Slots 1 to 7 come from the ids in
 * sparseIndices and slot 0 from the root. The constructor casts the slots, tags the root with this
 * binding and requests a rebind, and executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;

import caldabex.reflex.view.GoogleSignInButton;

public final class SignInBinding3 extends SignInBinding2 {

  // The root under the name the Google Fit screen's code reads it by (a dialog's container).
  public final ConstraintLayout container;

  public SignInBinding3(final DataBindingComponent bindingComponent, final View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, sparseIndices));
  }

  private SignInBinding3(final DataBindingComponent bindingComponent, final View view, final Object[] views) {
    // Arguments are positional. R.id.sign_in_button maps to 7, so views[7] must be the
    // GoogleSignInButton, and skip_button's slot 6 must be the MaterialButton.
    super(bindingComponent, view, (ImageView)views[2], (ConstraintLayout)views[0], (GoogleSignInButton)views[7], (MaterialButton)views[6]);
    // Views the base binding doesn't hold; they are only cast to check their types
    final TextView descText = (TextView)views[5];
    final Guideline guidelineH16 = (Guideline)views[1];
    final ConstraintLayout loadingLayout = (ConstraintLayout)views[3];
    final TextView titleText = (TextView)views[4];
    // This copies the reference after super returns, so container and root are the same object.
    this.container = this.root;
    this.dirtyFlags = -1L;
    this.root.setTag((Object)null);
    // Stored on the root so DataBindingUtil can return this binding for the view.
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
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
      // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
      this.dirtyFlags = 1L;
    }
    this.requestRebind();
  }

  public long dirtyFlags;
  public static final SparseIntArray sparseIndices;

  static {
    (sparseIndices = new SparseIntArray()).put(R.id.guideline_h_16, 1);
    SignInBinding3.sparseIndices.put(R.id.back_button, 2);
    SignInBinding3.sparseIndices.put(R.id.loading_layout, 3);
    SignInBinding3.sparseIndices.put(R.id.title, 4);
    SignInBinding3.sparseIndices.put(R.id.desc_text, 5);
    SignInBinding3.sparseIndices.put(R.id.skip_button, 6);
    SignInBinding3.sparseIndices.put(R.id.sign_in_button, 7);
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
