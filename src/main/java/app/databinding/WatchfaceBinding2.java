/*
 * Binds the watch face card layout's views by id for its superclass and binds no variables. The
 * public constructor maps six ids plus the root into 7 slots. The private constructor passes six
 * slots to the superclass, tags the root and calls invalidateAll(). mDirtyFlags is the only shared
 * state: 1 after invalidateAll() and 0 after executeBindings(), and hasPendingBindings() is true
 * while it is non-zero.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class WatchfaceBinding2 extends SummaryCardBinding2 {
  /**
   * Slot 1 is mapped but not passed to the superclass; slot 0 is reserved for the root.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(com.titan.smartworld.R.id.band_view, 1);
    VIEW_IDS.put(com.titan.smartworld.R.id.watchface, 2);
    VIEW_IDS.put(com.titan.smartworld.R.id.info, 3);
    VIEW_IDS.put(com.titan.smartworld.R.id.top, 4);
    VIEW_IDS.put(com.titan.smartworld.R.id.middle, 5);
    VIEW_IDS.put(com.titan.smartworld.R.id.bottom, 6);
  }

  public WatchfaceBinding2(DataBindingComponent bindingComponent, View root) {
    // 7 is the six id slots plus the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
  }

  // Receives the views mapped once from the layout's root.
  private WatchfaceBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments run in the superclass's order, so slot 6 comes first and the root, slot 0, is
    // fourth. A view of a different type at any of these ids fails the cast.
    super(bindingComponent, root, (TextView) bindings[6], (LinearLayout) bindings[3], (TextView) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[4], (ImageView) bindings[2]);
    // Clears the tag on the superclass's rootLayout view; the binding is stored under the
    // dataBinding key on the next line.
    this.rootLayout.setTag(null);
    root.setTag(com.titan.smartworld.R.id.dataBinding, this);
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
    // Requests the rebind pass that ends in executeBindings() clearing the flags.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True until executeBindings() clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, because this binding has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
