package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a streak layout that binds no variables. Bit 4 is its only dirty bit, used for a
 * full rebind.
 */
public final class StreakBinding extends SimpleConstraintBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;

   static {
      viewIdMap.put(com.titan.smartworld.R.ViewIds.guideline_h_25, 1);
      viewIdMap.put(com.titan.smartworld.R.ViewIds.title_view, 2);
      viewIdMap.put(com.titan.smartworld.R.ViewIds.points_layout, 3);
      viewIdMap.put(com.titan.smartworld.R.ViewIds.points_view, 4);
      viewIdMap.put(com.titan.smartworld.R.ViewIds.z_text, 5);
      viewIdMap.put(com.titan.smartworld.R.ViewIds.days_layout, 6);
      viewIdMap.put(com.titan.smartworld.R.ViewIds.days_view, 7);
      viewIdMap.put(com.titan.smartworld.R.ViewIds.streak_icon, 8);
      viewIdMap.put(com.titan.smartworld.R.ViewIds.message_view, 9);
   }

   public StreakBinding(DataBindingComponent bindingComponent, View root) {
      // There are 10 slots. Slot 0 is the root ConstraintLayout and slots 1 to 9 come from
      // viewIdMap.
      this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 10, viewIdMap));
   }

   private StreakBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow SimpleConstraintBinding's parameter order, not slot order. Several
      // arguments share a type, so a swapped slot would still compile.
      super(bindingComponent, root, 0, (ConstraintLayout)bindings[6], (TextView)bindings[7], (Guideline)bindings[1], (TextView)bindings[9], (ConstraintLayout)bindings[3], (TextView)bindings[4], (ImageView)bindings[8], (TextView)bindings[2], (TextView)bindings[5]);
      // Minus one sets every bit until g() narrows the flags to bit 4.
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      root.setTag(com.titan.smartworld.R.ViewIds.dataBinding, this);
      this.g();
   }

   // Applies pending bindings; this layout binds no variables.
   @Override
   public final void c() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   // Reports whether any binding is still dirty.
   @Override
   public final boolean e() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   // Marks every binding dirty and schedules a rebind.
   @Override
   public final void g() {
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      this.k();
   }
}
