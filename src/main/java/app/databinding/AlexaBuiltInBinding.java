/*
 * Binds a layout that has no variables and a ConstraintLayout root. The static table gives
 * mapBindings an array slot for each view with an id. The private constructor takes the root from
 * slot 0, tags the view with this binding and marks it dirty. All dirty state is one long guarded
 * by synchronized(this): invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings tests it for non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class AlexaBuiltInBinding extends SimpleConstraintBinding {

  // Maps view ids to their index in the bound views array.
  public static final SparseIntArray viewIndexMap;

  /**
   * All bits are set, so the binding reports pending work until executeBindings() runs.
   */
  public long dirtyFlags = -1L;

  static {
    // Slot 0 is the root, so the eight ids take slots 1 to 8.
    SparseIntArray ids = new SparseIntArray();
    viewIndexMap = ids;
    ids.put(com.titan.smartworld.R.id.built_in_start_guideline, 1);
    ids.put(com.titan.smartworld.R.id.alexa_built_in, 2);
    ids.put(com.titan.smartworld.R.id.language_selection, 3);
    ids.put(com.titan.smartworld.R.id.language_selection_image, 4);
    ids.put(com.titan.smartworld.R.id.alexa_built_in_summary, 5);
    ids.put(com.titan.smartworld.R.id.alexa_built_in_language_summary, 6);
    ids.put(com.titan.smartworld.R.id.alexa_built_in_device_summary, 7);
    ids.put(com.titan.smartworld.R.id.alexa_get_started, 8);
  }

  public AlexaBuiltInBinding(DataBindingComponent $componentBinding, View view) {
    // The array size is 9, one slot per mapped id plus slot 0 for the root.
    this($componentBinding, view, mapBindings($componentBinding, view, 9, null, viewIndexMap));
  }

  private AlexaBuiltInBinding(DataBindingComponent $componentBinding, View view, Object[] objects) {
    // Slot 0 always holds the root, which the base class keeps as rootLayout.
    super($componentBinding, view, (ConstraintLayout) objects[0]);
    this.rootLayout.setTag(null);
    // Storing the binding under R.id.dataBinding lets code that has only the view find this
    // binding.
    view.setTag(com.titan.smartworld.R.id.dataBinding, this);
    // The binding starts dirty and a first rebind is scheduled before the constructor returns.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // There are no variables to bind, so executeBindings() only clears the flags.
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // This sets only bit 0, so after the first invalidateAll the flag is 1, no longer -1.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted here, so every call reports the variable as unhandled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is watched, so a field change never asks for a rebind.
    return false;
  }
}
