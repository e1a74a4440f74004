/*
 * Binds a layout whose one named child is a text view inside a constraint root, with no data
 * variables. The constructor maps the two views and passes them to TwoViewsBinding. It then
 * registers itself on the root and requests a first rebind. executeBindings() just clears the
 * pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class AlexaTasksBinding
  extends TwoViewsBinding
{
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;
  
  static
  {
    viewIdMap.put(com.titan.smartworld.R.id.alexa_tasks, 1);
  }
  
  public AlexaTasksBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the id in viewIdMap fills slot 1, and the tagged root fills slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
  }

  private AlexaTasksBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    // Passes the text view from slot 1 ahead of the root from slot 0, which is the order
    // TwoViewsBinding's constructor takes.
    super(bindingComponent, root, (TextView)views[1], (ConstraintLayout)views[0]);
    ((ConstraintLayout)this.secondaryView).setTag(null);
    root.setTag(com.titan.smartworld.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      // Nothing is bound, so clearing the flag is the whole rebind.
      this.dirtyFlags = 0L;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Refuses every variable id with false, since this layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
