/*
 * Binds the home layout without data expressions, passing the root, the `app_name` text view and
 * the `my_health` recycler view to `SimpleConstraintBinding`. Binding passes only clear the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class HomeBinding2 extends SimpleConstraintBinding {
  public long mDirtyFlags = -1;

  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(com.titan.smartworld.R.id.app_name, 1);
    viewIds.put(com.titan.smartworld.R.id.my_health, 2);
  }

  public HomeBinding2(DataBindingComponent bindingComponent, View view) {
    // Three slots: the root at 0, `app_name` at 1 and `my_health` at 2.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, viewIds));
  }

  private HomeBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (TextView) bindings[1], (ConstraintLayout) bindings[0],
        (RecyclerView) bindings[2]);
    // Clears the root's inflation tag, then stores this binding on the root view under
    // `R.id.dataBinding`.
    rootLayout.setTag(null);
    view.setTag(com.titan.smartworld.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Any nonzero value marks a pass pending; the pass just resets it.
      mDirtyFlags = 1;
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
