/*
 * Binds the camera capture layout, which has no bound values. The constructor collects 14 view
 * slots through viewIds, passes eleven of them to CameraBinding and registers itself on the root
 * view. dirtyFlags only records that a rebind was requested, and executeBindings() merely clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

import io.fotoapparat.view.CameraView;

public final class CameraBinding2 extends CameraBinding {
   /**
    * Supplies slots 1 to 13. Slots 4, 5 and 13 are mapped but not passed to the superclass.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();

   /**
    * Only bit 1 is used, and any nonzero value means a rebind is pending.
    */
   public long dirtyFlags = -1L;

   public CameraBinding2(
      DataBindingComponent bindingComponent,
      View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIds));
   }

   private CameraBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The casts must match the view types in the layout, because a mismatch throws
      // ClassCastException when the binding is built.
      super(bindingComponent, root, (ConstraintLayout) bindings[3], (CameraView) bindings[1], (ImageView) bindings[12], (ImageView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[6], (ImageView) bindings[8], (ImageView) bindings[11], (FrameLayout) bindings[7], (LinearLayout) bindings[9], (ImageView) bindings[10]);
      this.previewContainer.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Setting bit 1 here makes hasPendingBindings() return true until the first
      // executeBindings().
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // There is nothing to bind. Clearing the flag is what makes hasPendingBindings() report false afterwards.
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
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   static {
      viewIds.put(R.id.cameraView, 1);
      viewIds.put(R.id.close_button, 2);
      viewIds.put(R.id.camera_description, 3);
      viewIds.put(R.id.camera_view_text, 4);
      viewIds.put(R.id.camera_done_img, 5);
      viewIds.put(R.id.done, 6);
      viewIds.put(R.id.preview, 7);
      viewIds.put(R.id.imageView, 8);
      viewIds.put(R.id.selection_layout, 9);
      viewIds.put(R.id.switch_button, 10);
      viewIds.put(R.id.info_button, 11);
      viewIds.put(R.id.capture_photo, 12);
      viewIds.put(R.id.timer, 13);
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
