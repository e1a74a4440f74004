package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

/**
 * Binding for the customer care dialog. The mChecked field switches between the contact layout and
 * the message, negative button and footer.
 */
public final class CustomerCareBinding extends ConfirmDialogBinding {
   public static final SparseIntArray viewIds = new SparseIntArray();

   /**
    * Bit 1 marks a mChecked change and bit 2 a full rebind.
    */
   public long dirtyFlags = -1L;
   public final LinearLayout contactLayout;

   public CustomerCareBinding(
      DataBindingComponent bindingComponent,
      View root) {
      // 9 is one past the highest slot, 8 (customer_care). Slots 0 to 4 are not listed in viewIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIds));
   }

   private CustomerCareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ConstraintLayout) bindings[0], (Button) bindings[8], (TextView) bindings[2], (Button) bindings[3], (TextView) bindings[1]);
      this.rootLayout.setTag(null);
      this.messageView.setTag(null);
      this.contactLayout = (LinearLayout) bindings[4];
      this.contactLayout.setTag(null);
      this.negativeButton.setTag(null);
      this.footerView.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      boolean mChecked = this.mChecked;
      // 3 is mChecked bit 1 plus rebind bit 2. Only these bits lead to visibility changes.
      long maskedFlags = dirtyFlags & 3L;
      int negativeButtonVisibility = 0;
      int contactVisibility;
      if (maskedFlags != 0L) {
         if (maskedFlags != 0L) {
            if (mChecked) {
               dirtyFlags = dirtyFlags | 8L | 32L;
            } else {
               dirtyFlags = dirtyFlags | 4L | 16L;
            }
         }

         // The contact layout is shown exactly when the other views are hidden
         negativeButtonVisibility = mChecked ? 8 : 0;
         contactVisibility = mChecked ? 0 : 8;
      } else {
         // This default is never applied, because the visibility block below runs only when a
         // masked bit is set.
         contactVisibility = 0;
      }

      if ((dirtyFlags & 3L) != 0L) {
         // 8 is View.GONE and 0 is View.VISIBLE, so mChecked hides the message, negative button and
         // footer.
         this.messageView.setVisibility(negativeButtonVisibility);
         this.contactLayout.setVisibility(contactVisibility);
         this.negativeButton.setVisibility(negativeButtonVisibility);
         this.footerView.setVisibility(negativeButtonVisibility);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Rebind bit 2 makes the next executeBindings() apply visibility from the current mChecked value.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final void setChecked(boolean mChecked) {
      // The field is written before the bit is set, so the next executeBindings() reads the new value.
      this.mChecked = mChecked;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   static {
      viewIds.put(R.id.background, 5);
      viewIds.put(R.id.guideline_h_40, 6);
      viewIds.put(R.id.need_help, 7);
      viewIds.put(R.id.customer_care, 8);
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
