/*
 * Binds a list layout that holds a title TextView and a RecyclerView, which go to ListBinding2
 * together with the root ConstraintLayout after mapping. With no variables to bind, the dirty flag
 * only signals a requested rebind, and executeBindings resets it without touching the list or the
 * title.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

public final class RecyclerBinding5 extends ListBinding2 {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    // The ids fill slots 1 and 2, after the root in slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.recycle_view, 2);
  }

  public RecyclerBinding5(final DataBindingComponent bindingComponent, final View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
  }

  // Receives the views mapped once by ViewDataBinding.j
  private RecyclerBinding5(final DataBindingComponent bindingComponent, final View view,
      final Object[] bindings) {
    // The order is root, slot 2, slot 1, so the RecyclerView comes before the title view.
    super(bindingComponent, view
        , (ConstraintLayout) bindings[0], (RecyclerView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks a pending rebind until executeBindings clears it.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
