package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import resources.ContextDrawables;

public final class WatchLoaderBinding extends SimpleItemBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // watchIv and loader take slots 3 and 4; slots 0 to 2 are the root, labelText and iconView.
    sViewsWithIds.put(com.titan.smartworld.R.id.watchIv, 3);
    sViewsWithIds.put(com.titan.smartworld.R.id.loader, 4);
  }

  // state
  public long mDirtyFlags = -1L;

  public WatchLoaderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 5, sViewsWithIds));
  }

  private WatchLoaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1]);
    this.iconView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.labelText.setTag(null);
    root.setTag(com.titan.smartworld.R.id.dataBinding, this);
    g();
  }

  @Override
  public final void g() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    k();
  }

  @Override
  public final boolean e() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  /**
   * There are no bound variables, so every pass sets the same unfilled bookmark drawable and null
   * label text. The output never depends on state.
   */
  @Override
  public final void c() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Drawable iconViewAndroidxAppCompatContentResResourceLoadCallingObjectIcBookmarkUnfilled = null;

    // Only g() sets a bit here (0x2), so this block runs once after each g() call.
    if ((dirtyFlags & 0x3L) != 0) {
        if (dirtyFlags != 0) {
          dirtyFlags |= 0x4L;
        }

        // read ContextDrawables.getDrawable(iconView.getContext(), R.drawable.ic_bookmark_unfilled)
        iconViewAndroidxAppCompatContentResResourceLoadCallingObjectIcBookmarkUnfilled = ContextDrawables.getDrawable(iconView.getContext(), com.titan.smartworld.R.drawable.ic_bookmark_unfilled);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.iconView.setImageDrawable(iconViewAndroidxAppCompatContentResResourceLoadCallingObjectIcBookmarkUnfilled);
      // The label is always given null text, never a string.
      TextBindingAdapter.setText(this.labelText, null);
    }
  }
}
