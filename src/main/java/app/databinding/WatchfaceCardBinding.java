/*
 * Binds one Boolean to the corner radius of two cards; a null value counts as false. setExpanded
 * stores the value and sets bit 1, invalidateAll sets bit 2, and either one schedules a rebind.
 * executeBindings reads and clears the flags under the lock before it touches any view. inflate
 * creates the layout through DataBindingUtil and returns its binding.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class WatchfaceCardBinding extends ExpandableCardBinding {
   public static final SparseIntArray viewIndices = new SparseIntArray();
   /**
    * Bit 1 means the Boolean changed and bit 2 means a full refresh; the constructor's
    * invalidateAll replaces the all-ones start value with 2.
    */
   public long dirtyFlags = -1L;

   static {
      viewIndices.put(com.titan.smartworld.R.id.tv_take_a_photo, 3);
      viewIndices.put(com.titan.smartworld.R.id.tv_select_from_gallery, 4);
   }

   public WatchfaceCardBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndices));
   }

   // Receives the layout's views, mapped once by the public constructor.
   private WatchfaceCardBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      super(bindingComponent, root, (ConstraintLayout) views[0], (CardView) views[1], (CardView) views[2]);
      this.rootLayout.setTag((Object) null);
      this.firstCard.setTag((Object) null);
      this.secondCard.setTag((Object) null);
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      Boolean expandedValue = this.expanded;
      // Only bits 1 and 2 are tested, so both a new value and a full refresh recompute the radii
      // from the current value.
      long changed = flags & 3L;
      float firstRadius = 0.0F;
      float secondRadius;
      if (changed != 0L) {
         // safeUnbox turns a null Boolean into false, so an unset value gives square corners.
         boolean round = ViewDataBinding.safeUnbox(expandedValue);
         if (changed != 0L) {
            long selected;
            long extra;
            if (round) {
               // Bits 4 to 32 are added only to the local copy; the field was already cleared, and
               // the final test masks them out.
               selected = flags | 8L;
               extra = 32L;
            } else {
               selected = flags | 4L;
               extra = 16L;
            }
            flags = selected | extra;
         }
         // Round corners when the value is true, square ones otherwise.
         Resources resources = this.secondCard.getResources();
         secondRadius = round ? resources.getDimension(com.titan.smartworld.R.dimen.wallpaper_watchface_round_radius)
               : resources.getDimension(com.titan.smartworld.R.dimen.wallpaper_watchface_square_radius);
         firstRadius = round ? this.firstCard.getResources().getDimension(com.titan.smartworld.R.dimen.wallpaper_watchface_round_radius)
               : this.firstCard.getResources().getDimension(com.titan.smartworld.R.dimen.wallpaper_watchface_square_radius);
      } else {
         secondRadius = 0.0F;
      }
      // Example: after the constructor's refresh and setExpanded(true), flags is 3, both radii
      // come from the round dimension, and each card gets that radius; with flags 0 neither card
      // is touched.
      if ((flags & 3L) != 0L) {
         this.firstCard.setRadius(firstRadius);
         this.secondCard.setRadius(secondRadius);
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
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final void setExpanded(Boolean expanded) {
      this.expanded = expanded;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }
      this.notifyChange();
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

  /**
   * When attachToParent is true the inflated root is added to parent; otherwise parent only
   * supplies layout parameters.
   */
  public static WatchfaceCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.view_custom_watchface, parent, attachToParent);
  }
}
