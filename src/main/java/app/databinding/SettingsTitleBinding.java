/*
 * Binds a settings title layout without any data. It maps the root ConstraintLayout and the
 * settings_details_title text view into the BaseLayoutBinding2 superclass, so a rebind only clears
 * the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SettingsTitleBinding extends BaseLayoutBinding2 {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * All bits start set until the constructor's invalidateAll sets them to 1; hasPendingBindings
    * stays true until the next executeBindings.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(com.titan.smartworld.R.id.settings_details_title, 1);
   }

   public SettingsTitleBinding(DataBindingComponent bindingComponent, View root) {
      // Two slots: the root at 0 and settings_details_title at 1.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
   }

   private SettingsTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
      this.rootLayout.setTag(null);
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // Clearing the flags is the whole bind step.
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
