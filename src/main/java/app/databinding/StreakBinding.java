/*
 * Binds a streak card layout with no variables. The constructor fills ten slots from the root and
 * viewIdMap and passes nine of them to the base class in that class's own order. It then clears
 * the root's binding tag and calls invalidateAll(). executeBindings() only zeroes the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class StreakBinding extends SimpleConstraintBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;

   static {
      viewIdMap.put(com.titan.smartworld.R.id.guideline_h_25, 1);
      viewIdMap.put(com.titan.smartworld.R.id.title_view, 2);
      viewIdMap.put(com.titan.smartworld.R.id.points_layout, 3);
      viewIdMap.put(com.titan.smartworld.R.id.points_view, 4);
      viewIdMap.put(com.titan.smartworld.R.id.z_text, 5);
      viewIdMap.put(com.titan.smartworld.R.id.days_layout, 6);
      viewIdMap.put(com.titan.smartworld.R.id.days_view, 7);
      viewIdMap.put(com.titan.smartworld.R.id.streak_icon, 8);
      viewIdMap.put(com.titan.smartworld.R.id.message_view, 9);
   }

   public StreakBinding(DataBindingComponent bindingComponent, View root) {
      // Ten slots: slot 0 is the root ConstraintLayout, and slots 1 to 9 follow viewIdMap.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
   }

   private StreakBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Views follow base-class order, not slot order: the days layout (slot 6) and days view
      // (slot 7) come first, then the guideline from slot 1. The third argument is the plain value
      // 0.
      super(bindingComponent, root, 0, (ConstraintLayout)bindings[6], (TextView)bindings[7], (Guideline)bindings[1], (TextView)bindings[9], (ConstraintLayout)bindings[3], (TextView)bindings[4], (ImageView)bindings[8], (TextView)bindings[2], (TextView)bindings[5]);
      // Minus one sets every bit until invalidateAll() narrows the flags to bit 4.
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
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
         // Replaces any pending bits with bit 4; hasPendingBindings() reports true until the next
         // executeBindings() zeroes it.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is handled, so every call reports the variable as unhandled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
