/*
 * Concrete binding for an alert layout with a close button, a title, a message, and deny and allow
 * buttons; it wires views and binds no data. The public constructor maps the inflated tree into a
 * seven-slot array. The private constructor hands the buttons to the parent and tags the root. The
 * dirty-flag methods only record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DialogBluetoothOffAlertBinding extends DialogButtonsBinding {
   /**
    * Maps each layout id to its slot in the array that mapBindings fills; slot 0 is the root-level
    * layout, so the ids take slots 1 to 6.
    */
   public static final SparseIntArray viewIndices = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIndices.put(com.titan.smartworld.R.id.guideline_v_50, 1);
      viewIndices.put(com.titan.smartworld.R.id.closeBtn, 2);
      viewIndices.put(com.titan.smartworld.R.id.title_view, 3);
      viewIndices.put(com.titan.smartworld.R.id.message_view, 4);
      viewIndices.put(com.titan.smartworld.R.id.deny_button, 5);
      viewIndices.put(com.titan.smartworld.R.id.allow_button, 6);
   }

   public DialogBluetoothOffAlertBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIndices));
   }

   // Receives the layout's views, mapped once by the public constructor.
   private DialogBluetoothOffAlertBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      // Slots 6, 2 and 5 are the allow, close and deny views listed in viewIndices; the parent
      // takes them in this order.
      super(bindingComponent, root, (Button) views[6], (ImageButton) views[2], (Button) views[5]);
      ((ConstraintLayout) views[0]).setTag((Object) null);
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
