/*
 * Binds the gender selection screen, which has no bound values. The constructor maps 20 view slots
 * through viewIds, passes nine of them to ItemBandBinding, clears the tag of the ConstraintLayout
 * in slot 0 and registers itself on the root view. The static inflate method builds the
 * fragment_gender layout through DataBindingUtil and returns the result typed as this class.
 * executeBindings() only clears the single pending bit.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;

public final class GenderSelectionBinding extends ItemBandBinding {
   /**
    * Holds slots 1 to 19. Slot 0 is the ConstraintLayout whose tag the constructor clears.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();

   public long dirtyFlags = -1L;

   public GenderSelectionBinding(
      DataBindingComponent bindingComponent,
      View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewIds));
   }

   private GenderSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass receives slots 6, 19, 9, 15, 18, 11, 14, 17 and 7 in that order, and the
      // other slots are not referenced here.
      super(bindingComponent, root, (ImageView) bindings[6], (MaterialButton) bindings[19], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[15], (TextView) bindings[18], (ImageView) bindings[11], (ImageView) bindings[14], (ImageView) bindings[17], (TextView) bindings[7]);
      ((ConstraintLayout) bindings[0]).setTag(null);
      // Registering under R.id.dataBinding lets the library return this binding when asked for the
      // view's binding.
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      // No views depend on data, so the pass only resets the flag.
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
         // Bit 1 is the only flag. Setting it makes hasPendingBindings() return true until the next executeBindings().
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   static {
      viewIds.put(R.id.guideline_h_16, 1);
      viewIds.put(R.id.guideline_h_32, 2);
      viewIds.put(R.id.guideline_h_94, 3);
      viewIds.put(R.id.left_margin, 4);
      viewIds.put(R.id.right_margin, 5);
      viewIds.put(R.id.back_button, 6);
      viewIds.put(R.id.text_gender, 7);
      viewIds.put(R.id.genderContainer, 8);
      viewIds.put(R.id.genderContainer1, 9);
      viewIds.put(R.id.icon_back_ground, 10);
      viewIds.put(R.id.icon1, 11);
      viewIds.put(R.id.genderContainer2, 12);
      viewIds.put(R.id.icon_back_ground_2, 13);
      viewIds.put(R.id.icon_2, 14);
      viewIds.put(R.id.genderContainer3, 15);
      viewIds.put(R.id.icon_back_ground_3, 16);
      viewIds.put(R.id.icon_3, 17);
      viewIds.put(R.id.gender_title, 18);
      viewIds.put(R.id.continue_button, 19);
   }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public static GenderSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the inflated view is added to parent. When it is false,
    // parent can still supply layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_gender, parent, attachToParent);
  }
}
