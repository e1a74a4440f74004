/*
 * Concrete binding for a sign-in dialog with a title, a message, a close button, a sign-in button,
 * and a loading container with its icon; it binds no data. The constructor maps seven slots and
 * hands five views to the parent. It then clears the container's binding tag and registers itself
 * on the root. The flag methods only record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.view.GoogleSignInButton;
import caldabex.reflex.widget.LoadingIcon;

public final class SignInDialogBinding extends SignInBinding {
   public static final SparseIntArray viewIndices = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIndices.put(com.titan.smartworld.R.id.title_view, 1);
      viewIndices.put(com.titan.smartworld.R.id.closeBtn, 2);
      viewIndices.put(com.titan.smartworld.R.id.message_view, 3);
      viewIndices.put(com.titan.smartworld.R.id.okay_button, 4);
      viewIndices.put(com.titan.smartworld.R.id.loading_container, 5);
      viewIndices.put(com.titan.smartworld.R.id.loadingIcon, 6);
   }

   public SignInDialogBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIndices));
   }

   // Receives the layout's views, mapped once by the public constructor.
   private SignInDialogBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      // The title and message at slots 1 and 3 are mapped but not passed on; slot 4, listed under
      // okay_button, is cast to the sign-in button.
      super(bindingComponent, root, (ImageButton) views[2], (ConstraintLayout) views[0], (LinearLayout) views[5], (LoadingIcon) views[6], (GoogleSignInButton) views[4]);
      this.container.setTag((Object) null);
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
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
         // Any nonzero value marks work as pending. This class uses 4 where the other bindings
         // here use 1 or 2, and executeBindings clears it either way.
         this.dirtyFlags = 4L;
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
