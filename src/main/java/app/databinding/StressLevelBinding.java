/*
 * Binds a stress-level dialog layout that has no variables. The static table maps sixteen ids to
 * slots 1 to 16, and mapBindings fills a 17-slot array whose slot 0 is the ConstraintLayout root.
 * Only the close button and the note text go to the base class. The constructor clears the root's
 * tag, tags the view with this binding and marks it dirty. A single long flag under
 * synchronized(this) tracks pending work: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class StressLevelBinding extends StressLevelBindingBase {

  // Maps view ids to their index in the bound views array.
  public static final SparseIntArray viewIndexMap;

  /**
   * All bits are set, so the binding starts dirty until executeBindings() clears it.
   */
  public long dirtyFlags = -1L;

  static {
    // The percentage, label and colon TextViews and the guidelines get slots, but the constructor
    // keeps none of them.
    SparseIntArray ids = new SparseIntArray();
    viewIndexMap = ids;
    ids.put(com.titan.smartworld.R.id.title_view, 1);
    ids.put(com.titan.smartworld.R.id.closeBtn, 2);
    ids.put(com.titan.smartworld.R.id.guideline_v_24, 3);
    ids.put(com.titan.smartworld.R.id.guideline_v_50, 4);
    ids.put(com.titan.smartworld.R.id.guideline_v_36, 5);
    ids.put(com.titan.smartworld.R.id.messageTV, 6);
    ids.put(com.titan.smartworld.R.id.tv_colon_1, 7);
    ids.put(com.titan.smartworld.R.id.tv_colon_2, 8);
    ids.put(com.titan.smartworld.R.id.tv_colon_3, 9);
    ids.put(com.titan.smartworld.R.id.tv_relax_percentage, 10);
    ids.put(com.titan.smartworld.R.id.tv_relax, 11);
    ids.put(com.titan.smartworld.R.id.tv_normal_percentage, 12);
    ids.put(com.titan.smartworld.R.id.tv_normal, 13);
    ids.put(com.titan.smartworld.R.id.tv_medium_percentage, 14);
    ids.put(com.titan.smartworld.R.id.tv_medium, 15);
    ids.put(com.titan.smartworld.R.id.noteTv, 16);
  }

  public StressLevelBinding(DataBindingComponent $componentBinding, View view) {
    // 17 slots: sixteen mapped ids plus slot 0 for the root.
    this($componentBinding, view, mapBindings($componentBinding, view, 17, null, viewIndexMap));
  }

  private StressLevelBinding(DataBindingComponent $componentBinding, View view, Object[] objects) {
    // Slot 2 is the close button and slot 16 is the note text. The root in slot 0 is cast only so
    // its tag can be cleared on the next line.
    super($componentBinding, view, (ImageButton) objects[2], (TextView) objects[16]);
    ((ConstraintLayout) objects[0]).setTag(null);
    // Storing the binding under R.id.dataBinding ties it to the root view.
    view.setTag(com.titan.smartworld.R.id.dataBinding, this);
    // The binding leaves the constructor dirty, with a first rebind requested.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // There is nothing to bind, so executeBindings() only resets the flags.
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
      // Only bit 0 is set, unlike the initial -1. hasPendingBindings needs only a non-zero value.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids exist for this layout, so every call returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change is never handled.
    return false;
  }
}
