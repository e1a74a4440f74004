/*
 * Concrete binding for a watch-face screen whose swipe-to-refresh root holds a wishlist section
 * and a recently used section, plus a screen-wide empty text. Each section has a list, an
 * empty-state text and a loader. No data is bound. The public constructor maps fifteen slots, and
 * the private one passes nine views to the parent. The flag methods only record whether a rebind
 * is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import caldabex.reflex.widget.LoadingIcon;

public final class WatchfaceListBinding extends RefreshListBinding {
   public static final SparseIntArray viewIndices = new SparseIntArray();
   /**
    * Overwritten with 1 by the constructor's invalidateAll; only zero versus nonzero is read.
    */
   public long dirtyFlags = -1L;

   static {
      viewIndices.put(com.titan.smartworld.R.id.container, 1);
      viewIndices.put(com.titan.smartworld.R.id.guide_line_v_05, 2);
      viewIndices.put(com.titan.smartworld.R.id.guide_line_v_95, 3);
      viewIndices.put(com.titan.smartworld.R.id.tv_wishlist, 4);
      viewIndices.put(com.titan.smartworld.R.id.my_wishlist_layout, 5);
      viewIndices.put(com.titan.smartworld.R.id.bookmark, 6);
      viewIndices.put(com.titan.smartworld.R.id.no_wishlist, 7);
      viewIndices.put(com.titan.smartworld.R.id.wishlist_loader, 8);
      viewIndices.put(com.titan.smartworld.R.id.tv_used_watch_face, 9);
      viewIndices.put(com.titan.smartworld.R.id.prev_watchface_layout, 10);
      viewIndices.put(com.titan.smartworld.R.id.recent, 11);
      viewIndices.put(com.titan.smartworld.R.id.no_prev_watchface, 12);
      viewIndices.put(com.titan.smartworld.R.id.recent_loader, 13);
      viewIndices.put(com.titan.smartworld.R.id.no_watchface, 14);
   }

   public WatchfaceListBinding(DataBindingComponent bindingComponent, View root) {
      // Fifteen slots cover the root at 0 and the ids at 1 to 14 from viewIndices; the count must
      // be larger than the highest index in that table.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIndices));
   }

   // Receives the layout's views, mapped once by the public constructor.
   private WatchfaceListBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      // The views are passed in the parent's order: bookmark list, container, no-previous text,
      // no-watchface text, no-wishlist text, recent list, recent loader, refresh root, wishlist
      // loader. The guidelines, section titles and section layouts at slots 2 to 5, 9 and 10 are
      // not kept.
      super(bindingComponent, root, (RecyclerView) views[6], (ConstraintLayout) views[1], (TextView) views[12], (TextView) views[14], (TextView) views[7], (RecyclerView) views[11], (LoadingIcon) views[13], (SwipeRefreshLayout) views[0], (LoadingIcon) views[8]);
      this.refreshLayout.setTag((Object) null);
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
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
