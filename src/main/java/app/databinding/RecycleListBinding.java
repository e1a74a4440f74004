/*
 * Concrete binding for a layout with a title and a list, of which only the root ConstraintLayout
 * is passed on; no data is bound. The constructor maps the tree into three slots and tags the root
 * so the binding can be found from it. It also marks itself dirty so a later frame runs
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class RecycleListBinding extends SimpleConstraintBinding {
   public static final SparseIntArray viewIndices = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIndices.put(com.titan.smartworld.R.id.title_view, 1);
      // These ids fill slots 1 and 2 of the mapped array, but neither view is kept by this
      // binding.
      viewIndices.put(com.titan.smartworld.R.id.recycle_view, 2);
   }

   public RecycleListBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIndices));
   }

   // Receives the layout's views, mapped once by the public constructor.
   private RecycleListBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      super(bindingComponent, root, (ConstraintLayout) views[0]);
      this.rootLayout.setTag((Object) null);
      root.setTag(com.titan.smartworld.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // Clearing the flag is the whole bind step; hasPendingBindings returns false afterwards.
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
