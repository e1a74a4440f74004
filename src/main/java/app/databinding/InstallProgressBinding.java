/*
 * Binds an install-progress layout that has no variables. The constructor finds ten views, passes
 * seven to the base class, clears the root's binding tag and calls invalidateAll(). After that,
 * executeBindings() only clears the dirty flags, so hasPendingBindings() reports true from
 * invalidateAll() until the next bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

public final class InstallProgressBinding extends ProgressBindingBase {
   /**
    * Maps layout ids to slots in the bindings array; slot 0 is the root and is not listed.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;

   static {
      viewIdMap.put(com.titan.smartworld.R.id.closeBtn, 1);
      viewIdMap.put(com.titan.smartworld.R.id.watchface_view, 2);
      viewIdMap.put(com.titan.smartworld.R.id.title_view, 3);
      viewIdMap.put(com.titan.smartworld.R.id.install_btn, 4);
      viewIdMap.put(com.titan.smartworld.R.id.message_view, 5);
      viewIdMap.put(com.titan.smartworld.R.id.progress_bar, 6);
      viewIdMap.put(com.titan.smartworld.R.id.percentageTv, 7);
      viewIdMap.put(com.titan.smartworld.R.id.loading_container, 8);
      viewIdMap.put(com.titan.smartworld.R.id.loadingIcon, 9);
   }

   public InstallProgressBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
   }

   private InstallProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow base-class order, not slot order: slot 1 (the close button) first, then
      // slots 4, 5, 7, 6, 3 and 2.
      super(bindingComponent, root, (ImageButton)bindings[1], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[7], (ProgressBar)bindings[6], (TextView)bindings[3], (LinearLayout)bindings[2]);
      // Minus one sets every bit until invalidateAll() narrows the flags to bit 1.
      this.dirtyFlags = -1L;
      // These views are not kept by the binding; the casts only check their types.
      LinearLayout loadingContainer = (LinearLayout)bindings[8];
      LoadingIcon loadingIcon = (LoadingIcon)bindings[9];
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
         // Bit 1 is the only bit used; executeBindings() never reads bits, it just zeroes them.
         this.dirtyFlags = 1L;
      }

      // Schedules executePendingBindings() instead of binding at once, so several invalidations in
      // one frame lead to one bind.
      this.requestRebind();
   }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, since the layout has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
