/*
 * Binds the band selector layout without any data. It maps seven views, passes six of them to the
 * SummaryRowBinding superclass and keeps band_view in a local. executeBindings therefore only
 * clears the dirty flags. invalidateAll still sets bit 1 and schedules a rebind, so
 * hasPendingBindings stays true until that empty pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class BandSelectorBinding extends SummaryRowBinding {
   /**
    * Layout ids mapped to slots 1 to 6 of the array that mapBindings fills; slot 0 is the root.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * All bits start set until the constructor's invalidateAll sets them to 1.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(com.titan.smartworld.R.id.band_view, 1);
      sViewsWithIds.put(com.titan.smartworld.R.id.watchface, 2);
      sViewsWithIds.put(com.titan.smartworld.R.id.info, 3);
      sViewsWithIds.put(com.titan.smartworld.R.id.top, 4);
      sViewsWithIds.put(com.titan.smartworld.R.id.middle, 5);
      sViewsWithIds.put(com.titan.smartworld.R.id.bottom, 6);
   }

   public BandSelectorBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
   }

   private BandSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (TextView) bindings[6], (LinearLayout) bindings[3], (TextView) bindings[5],
            (ConstraintLayout) bindings[0], (TextView) bindings[4], (ImageView) bindings[2]);
      ImageView bandView = (ImageView) bindings[1];
      this.containerLayout.setTag(null);
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // There are no expressions to evaluate; clearing the flags is what ends
         // hasPendingBindings.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }
      requestRebind();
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
