/*
 * Maps a dialog layout with title, close button and message ids, but hands only the close
 * ImageButton to CloseButtonBinding. Variables are not supported, so the dirty flag only marks a
 * pending rebind, which executeBindings clears.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class DialogBinding4 extends CloseButtonBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    // The ids take slots 1 to 3 and slot 0 holds the root, giving the four entries mapBindings
    // allocates.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.closeBtn, 2);
    sViewsWithIds.put(R.id.message_view, 3);
  }

  public DialogBinding4(final DataBindingComponent bindingComponent, final View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
  }

  // Receives the views mapped once by ViewDataBinding.j
  private DialogBinding4(final DataBindingComponent bindingComponent, final View view,
      final Object[] bindings) {
    // Slot 2 is the closeBtn view, according to the table above.
    super(bindingComponent, view
        , (ImageButton) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registers this binding on the root so that DataBindingUtil.getBinding can return it later.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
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
    // Returns false for every id, so a variable set through the generic path is reported as not
    // handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
