/*
 * Concrete binding for a task summary screen with active, earned and total-points texts, a list,
 * and two empty-state texts; it binds no data. The public constructor maps seven slots, and the
 * private one passes four of them to the parent, tags the root and schedules a first rebind. The
 * flag methods only record whether that rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class TargetsBinding extends TextListBinding {
   public static final SparseIntArray viewIndices = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIndices.put(com.titan.smartworld.R.id.activeTaskTv, 1);
      viewIndices.put(com.titan.smartworld.R.id.earnedTv, 2);
      viewIndices.put(com.titan.smartworld.R.id.totalPointsTv, 3);
      viewIndices.put(com.titan.smartworld.R.id.targetsViewRv, 4);
      viewIndices.put(com.titan.smartworld.R.id.no_internet, 5);
      viewIndices.put(com.titan.smartworld.R.id.no_active_tasks, 6);
   }

   public TargetsBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIndices));
   }

   // Receives the layout's views, mapped once by the public constructor.
   private TargetsBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      // Slots 6, 5, 4 and 3 are the no-active-tasks text, the no-internet text, the list and the
      // total-points text; slots 1 and 2 are mapped but not kept.
      super(bindingComponent, root, (TextView) views[6], (TextView) views[5], (RecyclerView) views[4], (TextView) views[3]);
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
         // 2 rather than 1, but only zero versus nonzero is read.
         this.dirtyFlags = 2L;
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
