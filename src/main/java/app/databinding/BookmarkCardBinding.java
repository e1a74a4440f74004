package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a card layout that binds no variables. Bit 2 is its only dirty bit, and invalidateAll() sets it
 * for a full rebind.
 */
public final class BookmarkCardBinding extends MultiViewBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;

   static {
      viewIdMap.put(com.titan.smartworld.R.id.cardViewLayout, 1);
      viewIdMap.put(com.titan.smartworld.R.id.ivTitle, 2);
      viewIdMap.put(com.titan.smartworld.R.id.tvName, 3);
      viewIdMap.put(com.titan.smartworld.R.id.ivBookmark, 4);
   }

   public BookmarkCardBinding(DataBindingComponent bindingComponent, View root) {
      // The 5 is the number of view slots. Slot 0 is the root ConstraintLayout and slots 1 to 4
      // come from viewIdMap.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
   }

   private BookmarkCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (CardView)bindings[1], (ImageView)bindings[4], (ImageView)bindings[2], (TextView)bindings[3]);
      // Minus one sets every bit until invalidateAll() narrows the flags to bit 2.
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      // Storing this binding on the root under the dataBinding id ties it to that view.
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
         this.dirtyFlags = 2L;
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
