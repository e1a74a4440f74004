/*
 * Binds a swatch layout. mapBindings fills three slots, and the two identified views (a
 * LinearLayout and an ImageView) plus the root LinearLayout go to ThreeSlotBinding. No variables
 * exist, so a rebind only clears the dirty flag and leaves every view as inflated.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class ColorSwatchBinding extends ThreeSlotBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // These ids take slots 1 and 2, and slot 0 stays the root, hence the size 3 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.cv_color, 1);
    sViewsWithIds.put(R.id.iv_multi_color, 2);
  }

  public ColorSwatchBinding(final DataBindingComponent bindingComponent, final View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
  }

  // Receives the views mapped once by ViewDataBinding.j
  private ColorSwatchBinding(final DataBindingComponent bindingComponent, final View view,
      final Object[] bindings) {
    // The argument order differs from slot order: slot 1, then slot 2, then the root in slot 0.
    super(bindingComponent, view
        , (LinearLayout) bindings[1], (ImageView) bindings[2]
        , (LinearLayout) bindings[0]
        );
    // rightSlot is the slot 0 view that was handed to super.
    this.rightSlot.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings answer true until the scheduled
        // executeBindings resets it.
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
