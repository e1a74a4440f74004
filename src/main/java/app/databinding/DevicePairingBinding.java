/*
 * Binds the device pairing screen, which has no bound data. The constructor maps ten view slots
 * through viewIds, hands five of them to ImageCardBinding and tags the root view with this
 * binding. dirtyFlags holds a single bit that invalidateAll() sets and executeBindings() clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

public final class DevicePairingBinding extends ImageCardBinding {
   /**
    * Covers slots 1 to 9. Slots 1 to 4 and 9 are mapped but not passed to the superclass, which
    * receives 5, 0, 7, 8 and 6.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();

   public long dirtyFlags = -1L;

   public DevicePairingBinding(
      DataBindingComponent bindingComponent,
      View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIds));
   }

   private DevicePairingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ImageView) bindings[5], (ConstraintLayout) bindings[0], (ImageView) bindings[7], (TextView) bindings[8], (View) bindings[6]);
      this.rootLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      // With nothing to bind, this pass only resets the flag, which makes hasPendingBindings()
      // return false.
      synchronized (this) {
         this.dirtyFlags = 0L;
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
         // Assigning instead of OR-ing loses nothing, since bit 1 is the only flag.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   static {
      viewIds.put(R.id.guideline_h_20, 1);
      viewIds.put(R.id.guideline_h_70, 2);
      viewIds.put(R.id.guideline_v_08, 3);
      viewIds.put(R.id.guideline_v_92, 4);
      viewIds.put(R.id.close_button, 5);
      viewIds.put(R.id.view, 6);
      viewIds.put(R.id.deviceImage, 7);
      viewIds.put(R.id.searching_text, 8);
      viewIds.put(R.id.pairing_info_text, 9);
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
