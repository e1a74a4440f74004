/*
 * Binds a layout with a title above a RecyclerView. The id table places the title at slot 1 and
 * the list at slot 2. The constructor passes both, with the root ConstraintLayout from slot 0, to
 * RecyclerBinding3. No variables or observed fields exist, so dirtyFlags is the only state and it
 * drives hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

public final class TitleListBinding extends RecyclerBinding3 {
  /**
   * Two ids plus the root slot give the 3 slots passed to mapBindings.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.title_view, 1);
    viewIdMap.put(R.id.recycle_view, 2);
  }

  public TitleListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  // The views are looked up once and handed to the base binding.
  private TitleListBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {
    // Argument order is root, list, title. Passing slots 1 and 2 swapped would fail the
    // RecyclerView and TextView casts at run time.
    super(bindingComponent, root, (ConstraintLayout) binds[0], (RecyclerView) binds[2],
        (TextView) binds[1]);
    this.container.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Only bit 0x1 is set, so hasPendingBindings() returns true until executeBindings() runs. requestRebind() is called outside the lock.
      dirtyFlags = 0x1L;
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
