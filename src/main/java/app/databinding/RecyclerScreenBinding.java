/*
 * Binds a list screen layout with no variables. The static table places eleven ids in slots 1 to
 * 11, and mapBindings fills a 12-slot array with the root in slot 0. The constructor hands the
 * back button, root container and RecyclerView to the base class, tags the view with this binding
 * and marks it dirty. All state is one long flag guarded by synchronized(this). invalidateAll sets
 * it and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScreenBinding extends RecyclerBindingBase {

  // Maps view ids to their index in the bound views array.
  public static final SparseIntArray viewIndexMap;

  /**
   * All bits are set, so hasPendingBindings() is true until the first executeBindings().
   */
  public long dirtyFlags = -1L;

  static {
    // Guideline, line, icon and title ids are mapped so mapBindings gives them slots, even though
    // the constructor does not keep them.
    SparseIntArray ids = new SparseIntArray();
    viewIndexMap = ids;
    ids.put(com.titan.smartworld.R.id.guideline_h_08, 1);
    ids.put(com.titan.smartworld.R.id.guideline_h_21, 2);
    ids.put(com.titan.smartworld.R.id.guideline_v_06, 3);
    ids.put(com.titan.smartworld.R.id.guideline_v_94, 4);
    ids.put(com.titan.smartworld.R.id.guideline_v_45, 5);
    ids.put(com.titan.smartworld.R.id.guideline_h_85, 6);
    ids.put(com.titan.smartworld.R.id.back_button, 7);
    ids.put(com.titan.smartworld.R.id.line, 8);
    ids.put(com.titan.smartworld.R.id.icon, 9);
    ids.put(com.titan.smartworld.R.id.title, 10);
    ids.put(com.titan.smartworld.R.id.recycle_view, 11);
  }

  public RecyclerScreenBinding(DataBindingComponent $componentBinding, View view) {
    // The array size 12 is eleven ids plus slot 0 for the root.
    this($componentBinding, view, mapBindings($componentBinding, view, 12, null, viewIndexMap));
  }

  private RecyclerScreenBinding(DataBindingComponent $componentBinding, View view, Object[] objects) {
    // Slot 7 is the back button, slot 0 the root and slot 11 the list. These indices must match
    // the table.
    super($componentBinding, view, (ImageView) objects[7], (ConstraintLayout) objects[0], (RecyclerView) objects[11]);
    this.container.setTag(null);
    // Tagging the root view with this binding under R.id.dataBinding lets the binding be found
    // from the view.
    view.setTag(com.titan.smartworld.R.id.dataBinding, this);
    // Construction ends with the binding dirty and a first rebind scheduled.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // There are no variables, so executeBindings() only clears the flags.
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
      // Only bit 0 is set here, but any non-zero value makes hasPendingBindings true.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected, since the layout has none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so this never asks for a rebind.
    return false;
  }
}
