/*
 * Binds a watch loader item whose contents do not depend on any input: the icon always shows the
 * unfilled bookmark drawable and the label text is cleared. invalidateAll sets 0x2, and
 * executeBindings takes and clears the mask and repeats those two writes whenever 0x1 or 0x2 is
 * set.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class WatchLoaderBinding extends SimpleItemBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 3 and 4; slots 0 to 2 are the root and the two tagged views the
    // constructor clears.
    sViewsWithIds.put(com.titan.smartworld.R.id.watchIv, 3);
    sViewsWithIds.put(com.titan.smartworld.R.id.loader, 4);
  }

  // state
  public long mDirtyFlags = -1L;

  public WatchLoaderBinding(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root, the label, the icon and the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private WatchLoaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes the icon (slot 2) and the label (slot 1) to SimpleItemBinding.
    super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1]);
    this.iconView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.labelText.setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    root.setTag(com.titan.smartworld.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Replaces the initial -1 mask, so the first pass sees exactly 0x2.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, so a later invalidateAll() is kept for the next pass.
      mDirtyFlags = 0;
    }
    Drawable iconViewAndroidxAppCompatContentResResourceLoadCallingObjectIcBookmarkUnfilled = null;

    // Only invalidateAll() sets a bit here (0x2), so this block runs once after each invalidateAll() call.
    if ((dirtyFlags & 0x3L) != 0) {
        // dirtyFlags is nonzero whenever this block runs, so 0x4 is set on each pass that reaches
        // it.
        if (dirtyFlags != 0) {
          dirtyFlags |= 0x4L;
        }

        // read AppCompatResources.getDrawable(iconView.getContext(), R.drawable.ic_bookmark_unfilled)
        iconViewAndroidxAppCompatContentResResourceLoadCallingObjectIcBookmarkUnfilled = AppCompatResources.getDrawable(iconView.getContext(), com.titan.smartworld.R.drawable.ic_bookmark_unfilled);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Each pass gives the same icon, so running it again only reapplies the same drawable.
      this.iconView.setImageDrawable(iconViewAndroidxAppCompatContentResResourceLoadCallingObjectIcBookmarkUnfilled);
      // The label is always cleared to null; nothing in this class supplies text for it.
      TextViewBindingAdapter.setText(this.labelText, null);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
