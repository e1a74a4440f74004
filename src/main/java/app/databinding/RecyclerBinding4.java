/*
 * Binds a titled list layout with no variables. The constructor fills three binding slots, hands
 * the root, list and title to the base class and calls invalidateAll(). executeBindings() only
 * zeroes the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding4 extends PermissionsBindingBase {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;

   static {
      viewIdMap.put(com.titan.smartworld.R.id.title_view, 1);
      viewIdMap.put(com.titan.smartworld.R.id.recycle_view, 2);
   }

   public RecyclerBinding4(DataBindingComponent bindingComponent, View root) {
      // Three slots: slot 0 is the root, and slots 1 and 2 come from viewIdMap as the title and
      // the list.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
   }

   private RecyclerBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The list (slot 2) comes before the title (slot 1) in the base-class argument order.
      super(bindingComponent, root, (ConstraintLayout)bindings[0], (RecyclerView)bindings[2], (TextView)bindings[1]);
      // Minus one sets every bit until invalidateAll() narrows the flags to bit 1.
      this.dirtyFlags = -1L;
      this.contentLayout.setTag((Object)null);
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
         // Replaces any pending flags with bit 1, which executeBindings() clears without reading.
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
