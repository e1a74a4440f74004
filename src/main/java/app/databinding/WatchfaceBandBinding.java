package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a band and watchface image layout that binds no variables. Bit 1 is its only dirty
 * bit.
 */
public final class WatchfaceBandBinding extends ImageBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;

   static {
      viewIdMap.put(com.titan.smartworld.R.id.band_view, 1);
      viewIdMap.put(com.titan.smartworld.R.id.watchface, 2);
      viewIdMap.put(com.titan.smartworld.R.id.glass, 3);
   }

   public WatchfaceBandBinding(DataBindingComponent bindingComponent, View root) {
      // There are 4 slots. Slot 0 is the root container and slots 1 to 3 come from viewIdMap.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
   }

   private WatchfaceBandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ConstraintLayout)bindings[0], (ImageView)bindings[2]);
      // Minus one sets every bit until invalidateAll() narrows the flags to bit 1.
      this.dirtyFlags = -1L;
      // These views are not kept by the binding; the casts only check their types.
      ImageView bandView = (ImageView)bindings[1];
      ImageView glass = (ImageView)bindings[3];
      this.container.setTag((Object)null);
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      this.invalidateAll();
   }

   // Applies pending bindings; this layout binds no variables.
   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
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
         // executeBindings() ignores the bits and only clears them, so any nonzero value makes hasPendingBindings() report
         // pending work.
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
