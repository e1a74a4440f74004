/*
 * Binds the terms acceptance screen, which declares no variables. The constructor finds 14 views
 * and passes the accept button, checkbox, root, list and terms text to the base class. It then
 * marks the binding dirty, and each rebind only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

public final class TermsAcceptBinding extends ButtonListBinding {

  public static final SparseIntArray viewIdIndexes = new SparseIntArray();
  
  static {
    // Ids fill slots 1 to 13; slot 0 is the root ConstraintLayout, which the constructor casts and
    // passes on.
    viewIdIndexes.put(R.id.left_margin, 1);
    viewIdIndexes.put(R.id.top_margin, 2);
    viewIdIndexes.put(R.id.guideline_h_30, 3);
    viewIdIndexes.put(R.id.bottom_margin, 4);
    viewIdIndexes.put(R.id.permission_tv, 5);
    viewIdIndexes.put(R.id.constraintLayout3, 6);
    viewIdIndexes.put(R.id.inner_surface_top_margin, 7);
    viewIdIndexes.put(R.id.inner_surface_bottom_margin, 8);
    viewIdIndexes.put(R.id.recycle_view, 9);
    viewIdIndexes.put(R.id.terms_layout, 10);
    viewIdIndexes.put(R.id.checkbox, 11);
    viewIdIndexes.put(R.id.terms_and_conditions, 12);
    viewIdIndexes.put(R.id.acceptBtn, 13);
  }
  /**
   * Starts with every bit set, so the binding is pending until executeBindings clears it;
   * invalidateAll sets it to 1.
   */
  public long dirtyFlags = -1L;

  public TermsAcceptBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 14, null, viewIdIndexes));
  }

  private TermsAcceptBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (Button) bindings[13], (CheckBox) bindings[11], (ConstraintLayout) bindings[0], (RecyclerView) bindings[9], (TextView) bindings[12]);
    this.rootLayout.setTag(null);
    // Stores the binding on the root so it can be fetched from the view later, for example with
    // DataBindingUtil.getBinding.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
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
      dirtyFlags = 1;
    }
    requestRebind();
  }

  /**
   * Returns false for every id because the layout has no variables to accept.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
