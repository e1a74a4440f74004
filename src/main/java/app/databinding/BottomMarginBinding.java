package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.view.SyncIcon;

/**
 * Sets image and syncIcon visibility from two Booleans. Bits: 1 drives the image, 2 drives the
 * sync icon, and 4 is the full-rebind bit. Bits 8/16 and 32/64 record which branch was taken.
 */
public final class BottomMarginBinding extends SyncIconBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;

   static {
      viewIdMap.put(com.titan.smartworld.R.id.bottom_margin, 3);
      viewIdMap.put(com.titan.smartworld.R.id.bottom_margin_95, 4);
   }

   public BottomMarginBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
   }

   private BottomMarginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ConstraintLayout)bindings[0], (ImageView)bindings[1], (SyncIcon)bindings[2]);
      this.dirtyFlags = -1L;
      // These views are not kept by the binding; the casts only check their types.
      Guideline bottomMargin = (Guideline)bindings[3];
      Guideline bottomMargin95 = (Guideline)bindings[4];
      this.container.setTag((Object)null);
      this.image.setTag((Object)null);
      this.syncIcon.setTag((Object)null);
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      this.invalidateAll();
   }

   // Shows or hides the image and the sync icon from the bound flags.
   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Boolean selectedValue = this.selected;
      Boolean enabledValue = this.enabled;
      // Mask 5 is bit 1 plus the full-rebind bit 4, so invalidateAll() also recomputes image visibility.
      long selectedDirty = flags & 5L;
      // 8 is View.GONE; 0 is View.VISIBLE.
      int gone = 8;
      int syncIconVisibility = 0;
      int imageVisibility;
      if(selectedDirty != 0L) {
         boolean isSelected = ViewDataBinding.safeUnbox(selectedValue);
         if(selectedDirty != 0L) {
            // The branch bits go only into the local copy of the flags, never back into
            // dirtyFlags.
            flags |= isSelected ? 16L : 8L;
         }

         if(!isSelected) {
            imageVisibility = 8;
         } else {
            imageVisibility = 0;
         }
      } else {
         // With bits 1 and 4 clear, this value is never applied, because the image is skipped
         // below.
         imageVisibility = 0;
      }

      // Mask 6 is bit 2 plus bit 4.
      long enabledDirty = flags & 6L;
      if(enabledDirty != 0L) {
         boolean isEnabled = ViewDataBinding.safeUnbox(enabledValue);
         if(enabledDirty != 0L) {
            flags |= isEnabled ? 64L : 32L;
         }

         syncIconVisibility = isEnabled ? 0 : gone;
      }

      // Only views whose bits are set are touched. Example: flags 2 updates syncIcon and leaves
      // the image as it was.
      if((flags & 5L) != 0L) {
         this.image.setVisibility(imageVisibility);
      }

      if((flags & 6L) != 0L) {
         this.syncIcon.setVisibility(syncIconVisibility);
      }
   }

   // Reports whether any binding is still dirty.
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   // Marks every binding dirty and schedules a rebind.
   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // 4 is the bit shared by both masks in executeBindings().
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final void setEnabled(Boolean value) {
      this.selected = value;
      synchronized(this) {
         // Bit 1 makes the next executeBindings() recompute image visibility.
         this.dirtyFlags |= 1L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setSelected(Boolean value) {
      this.enabled = value;
      synchronized(this) {
         // Bit 2 makes the next executeBindings() recompute sync icon visibility.
         this.dirtyFlags |= 2L;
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
}
