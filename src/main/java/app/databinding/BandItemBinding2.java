/*
 * Binds one band row from a SupportedBand held in item. One image view takes the band's drawable,
 * with its name as content description. A second view gets a selected or unselected background.
 * invalidateAll sets bit 2 and schedules a rebind. executeBindings then reads and clears
 * mDirtyFlags, and it updates the views only when mask 3 is set.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.SupportedBand;

public final class BandItemBinding2 extends MultiViewBinding {
   /**
    * All bits start set; the constructor's invalidateAll replaces them with 2 before construction
    * ends.
    */
   public long mDirtyFlags = -1L;
   /** The band shown, a SupportedBand. */
   public Object item;

   public BandItemBinding2(DataBindingComponent bindingComponent, View root) {
      // mapBindings fills three slots, with the root at 0; no id table is passed, so the other two
      // views are found by their layout tags.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
   }

   private BandItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ImageView) bindings[2], (ConstraintLayout) bindings[0], (View) bindings[1]);
      ((ImageView) this.bandOutSyncProgress).setTag(null);
      ((ConstraintLayout) this.bandOutDivider).setTag(null);
      this.bandOutFirmwareUpdate.setTag(null);
      // Registers this binding on the root so the data binding library can look it up from the
      // view.
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Take and clear the flags under the lock, so a change made during the bind sets fresh bits
      // for the next pass instead of being lost.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      SupportedBand band = (SupportedBand) this.item;
      boolean selected = false;
      long bandDirty = dirtyFlags & 3L;
      String name = null;
      Drawable bandDrawable;
      Drawable background;
      if (bandDirty != 0L) {
         if (band != null) {
            bandDrawable = band.drawable;
            selected = band.selected;
            name = band.name;
         } else {
            // A null band leaves the drawable and name null and counts as unselected.
            bandDrawable = null;
         }

         if (bandDirty != 0L) {
            // Marks the chosen branch in the local copy only (8 selected, 4 not); the view updates
            // below test mask 3.
            dirtyFlags |= selected ? 8L : 4L;
         }

         Context context;
         int backgroundRes;
         if (selected) {
            context = this.bandOutFirmwareUpdate.getContext();
            backgroundRes = com.titan.smartworld.R.drawable.background_band_selected;
         } else {
            context = this.bandOutFirmwareUpdate.getContext();
            backgroundRes = com.titan.smartworld.R.drawable.background_band_unselected;
         }

         background = AppCompatResources.getDrawable(context, backgroundRes);
      } else {
         bandDrawable = null;
         background = null;
      }

      if ((dirtyFlags & 3L) != 0L) {
         if (ViewDataBinding.getBuildSdkInt() >= 4) {
            ((ImageView) this.bandOutSyncProgress).setContentDescription(name);
         }
         ((ImageView) this.bandOutSyncProgress).setImageDrawable(bandDrawable);
         this.bandOutFirmwareUpdate.setBackground(background);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 2L;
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
