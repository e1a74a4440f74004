/*
 * Binds the Alexa setup layout, which declares no variables. The constructor finds the views,
 * passes the alexa_view container and the root to the base class, and marks the binding dirty so
 * one rebind runs. Each rebind then only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

public final class AlexaSetupBinding extends BaseAlexaSetupBinding {

  public static final SparseIntArray viewIdIndexes = new SparseIntArray();
  
  static {
    viewIdIndexes.put(R.id.back_button, 1);
    viewIdIndexes.put(R.id.alexa_header, 2);
    viewIdIndexes.put(R.id.alexa_view, 3);
    viewIdIndexes.put(R.id.view_pager, 4);
    viewIdIndexes.put(R.id.dots_indicator, 5);
    viewIdIndexes.put(R.id.next, 6);
    viewIdIndexes.put(R.id.log_out, 7);
  }
  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll sets it to 1 and executeBindings returns it to 0.
   */
  public long dirtyFlags = -1L;

  public AlexaSetupBinding(DataBindingComponent bindingComponent, View view) {
    // Eight slots: the id table fills slots 1 to 7, and slot 0 holds the root ConstraintLayout.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, viewIdIndexes));
  }

  private AlexaSetupBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[0]);
    this.rootLayout.setTag(null);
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
