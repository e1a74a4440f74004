/*
 * Wraps the log-out layout's root ConstraintLayout in a binding with no variables, so its only
 * state is a dirty mask that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

/**
 * Binding of the Alexa log-out screen (alexa_log_out): its root layout, with nothing bound.
 */
public final class AlexaLogOutBinding extends BaseSingleLayoutBinding {
  /**
   * Starts at -1, and the constructor's invalidateAll then narrows it to 1.
   */
  public long dirtyFlags = -1L;

  public AlexaLogOutBinding(DataBindingComponent bindingComponent, View root) {
    // A count of 1 with no id table maps only the root into slot 0, and the cast needs that root
    // to be a ConstraintLayout.
    super(bindingComponent, root, (ConstraintLayout) mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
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
