/*
 * Binds the month chart layout's views by id and holds no variables. mapBindings fills a 16-slot
 * array from the root in the public constructor. The private constructor passes four slots to the
 * superclass, tags the root with this binding and calls invalidateAll(). mDirtyFlags is the only
 * state: invalidateAll() sets it to 1, executeBindings() zeroes it and hasPendingBindings() reads
 * it.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class MonthChartBinding extends DialogActionBinding {
  /**
   * Fifteen ids take slots 1 to 15 and slot 0 is the root, so the array needs 16 slots.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * Starts with all bits set; invalidateAll() at the end of the constructor replaces this with 1.
   */
  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(com.titan.smartworld.R.id.line, 1);
    VIEW_IDS.put(com.titan.smartworld.R.id.v1, 2);
    VIEW_IDS.put(com.titan.smartworld.R.id.v2, 3);
    VIEW_IDS.put(com.titan.smartworld.R.id.v3, 4);
    VIEW_IDS.put(com.titan.smartworld.R.id.v4, 5);
    VIEW_IDS.put(com.titan.smartworld.R.id.v5, 6);
    VIEW_IDS.put(com.titan.smartworld.R.id.v6, 7);
    VIEW_IDS.put(com.titan.smartworld.R.id.v7, 8);
    VIEW_IDS.put(com.titan.smartworld.R.id.w1, 9);
    VIEW_IDS.put(com.titan.smartworld.R.id.w2, 10);
    VIEW_IDS.put(com.titan.smartworld.R.id.w3, 11);
    VIEW_IDS.put(com.titan.smartworld.R.id.w4, 12);
    VIEW_IDS.put(com.titan.smartworld.R.id.w5, 13);
    VIEW_IDS.put(com.titan.smartworld.R.id.w6, 14);
    VIEW_IDS.put(com.titan.smartworld.R.id.month_seek_bar, 15);
  }

  public MonthChartBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, VIEW_IDS));
  }

  // Receives the views mapped once from the layout's root.
  private MonthChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only slots 6, 7, 13 and 14 are handed to the superclass; this constructor stores none of the
    // other mapped views, including slot 15. A view of the wrong type at one of these ids throws
    // ClassCastException.
    super(bindingComponent, root, (View) bindings[6], (View) bindings[7], (TextView) bindings[13], (TextView) bindings[14]);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
    // Requests the library's rebind pass, which calls executeBindings() and brings the flags back
    // to 0.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True until executeBindings() zeroes every bit.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts no variables; returning false tells the caller the id is not used by this layout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
