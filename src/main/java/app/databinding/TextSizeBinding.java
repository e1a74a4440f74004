/*
 * Binds a four-slot row whose title and subtitle text sizes follow a LeaderBoardScope item.
 * setItem() stores the item, sets bit 0x1 and requests a rebind, while invalidateAll() sets bit
 * 0x2. executeBindings() takes and clears the flags under the lock. If either bit is set, it reads
 * one dimension per text view from resources, choosing big_9_text or big_text by scope, and
 * applies both as pixel sizes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.LeaderBoardScope;

import com.titan.smartworld.R;

public final class TextSizeBinding extends ItemBinding {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only slot 3 is listed. Slots 1 and 2 are still filled and hold the two text views that the
    // constructor passes on.
    sViewsWithIds.put(R.id.view3, 3);
  }

  public TextSizeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 covers slots 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private TextSizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes the title view and slot 2 the subtitle view in the superclass.
    super(bindingComponent, root, 
    (TextView) bindings[1],
    (TextView) bindings[2]
    );
    final View view3 = (View) bindings[3];
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }


  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and then zeroing under the lock means a setItem() that arrives during the pass
      // sets a fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local, so both size choices use the same item even if setItem() runs
    // meanwhile.
    LeaderBoardScope item = this.item;
    // setItem sets 0x1 and invalidateAll() sets 0x2, and either bit recomputes both sizes.
    long dirtyFlagsOrItem = dirtyFlags & 0x3L;
    // subtitleTextSize is assigned in both branches, and titleTextSize starts at 0. Both are used
    // only when bit 0x1 or 0x2 is set.
    float titleTextSize = 0;
    float subtitleTextSize;
    if (dirtyFlagsOrItem != 0) {
        // A null item matches neither scope, so both views get big_text.
        boolean isLocalItem = item == LeaderBoardScope.LOCAL;
        boolean isGlobalItem = item == LeaderBoardScope.GLOBAL;
        if (dirtyFlagsOrItem != 0) {
            // Bits 0x4 to 0x20 record which branch was taken. Only the 0x3 test below reads
            // dirtyFlags afterwards, so these bits do not change which views are set.
            dirtyFlags |= isLocalItem ? 0x20L : 0x10L;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= isGlobalItem ? 0x8L : 0x4L;
        }
        // the local scope enlarges the subtitle, the global scope the title
        subtitleTextSize = subtitleView.getResources().getDimension(isLocalItem ? com.titan.smartworld.R.dimen.big_9_text : com.titan.smartworld.R.dimen.big_text);
        titleTextSize = titleView.getResources().getDimension(isGlobalItem ? com.titan.smartworld.R.dimen.big_9_text : com.titan.smartworld.R.dimen.big_text);
    } else {
        subtitleTextSize = 0;
    }

    // Same test as above, so sizes are written only when they were computed. With flags at 0,
    // neither view is touched.
    if ((dirtyFlags & 0x3L) != 0) {
        // COMPLEX_UNIT_PX is used because getDimension() already returns pixels.
        this.titleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        this.subtitleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, subtitleTextSize);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;  
            }
        }
    return false;
  }

  @Override
  public final void invalidateAll() {
        synchronized (this) {
                // 0x2 falls inside the 0x3 mask, so the pass after invalidation recomputes both
                // sizes from whatever item is set, null included.
                this.mDirtyFlags = 0x2L;
        }
        requestRebind();
  }

    @Override
    public final void setItem(@Nullable LeaderBoardScope Item) {
        // The field is written before the bit is set, so a executeBindings() that sees 0x1 reads this item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyChange() informs observers of this binding, and requestRebind() schedules the
        // executeBindings() pass that applies the sizes.
        notifyChange();
        requestRebind();
    }
        

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No id is accepted here, so the item reaches the binding through setItem().
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so only setItem() and invalidateAll() cause a rebind.
    return false;
  }
}
