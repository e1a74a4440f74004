/*
 * Concrete binding for a dialog with a title, a message, a close button, an okay button, and a
 * loading container with its spinner icon; it binds no data. The public constructor maps the tree
 * into seven slots. The private constructor passes six views to the parent and tags the root. The
 * flag methods only track whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

public final class ProgressDialogBinding2 extends LoadingActionBinding {
   public static final SparseIntArray viewIndices = new SparseIntArray();
   /**
    * Starts with every bit set; the constructor's invalidateAll overwrites it with 1, and only
    * zero versus nonzero is ever read.
    */
   public long dirtyFlags = -1L;

   static {
      viewIndices.put(com.titan.smartworld.R.id.title_view, 1);
      viewIndices.put(com.titan.smartworld.R.id.message_view, 2);
      viewIndices.put(com.titan.smartworld.R.id.closeBtn, 3);
      viewIndices.put(com.titan.smartworld.R.id.okay_button, 4);
      viewIndices.put(com.titan.smartworld.R.id.loading_container, 5);
      viewIndices.put(com.titan.smartworld.R.id.loadingIcon, 6);
   }

   public ProgressDialogBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIndices));
   }

   // Receives the layout's views, mapped once by the public constructor.
   private ProgressDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] views) {
      // The views go to the parent as close, loading container, icon, message, okay and title,
      // which is why the slot numbers are not in ascending order.
      super(bindingComponent, root, (ImageButton) views[3], (LinearLayout) views[5], (LoadingIcon) views[6], (TextView) views[2], (Button) views[4], (TextView) views[1]);
      ((ConstraintLayout) views[0]).setTag((Object) null);
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // Nothing is bound, so executing only clears the pending flag.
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
