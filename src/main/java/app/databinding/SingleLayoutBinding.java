/*
 * Binds the data sync layout, which has one root view and no variables; a rebind only clears the
 * dirty flag.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

public final class SingleLayoutBinding extends BaseSingleLayoutBinding {

  /**
   * Starts with every bit set. The constructor's invalidateAll sets it to 1, and executeBindings
   * returns it to 0.
   */
  public long dirtyFlags = -1L;

  public SingleLayoutBinding(DataBindingComponent bindingComponent, View view) {
    // One slot, the root ConstraintLayout; no id table is needed because nothing else is bound.
    super(bindingComponent, view, (ConstraintLayout) mapBindings(bindingComponent, view, 1, null, null)[0]);
    // Clears the marker tag on the root now that the view has been found.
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

  public static SingleLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_data_sync; the generic return gives the result this class's type.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_data_sync, parent, attachToParent);
  }
}
