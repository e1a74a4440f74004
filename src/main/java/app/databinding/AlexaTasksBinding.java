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
  /**
   * One id fills slot 1 of a 2-slot array, and slot 0 is the root.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;
  
  static
  {
    viewIdMap.put(com.titan.smartworld.R.ViewIds.alexa_tasks, 1);
  }
  
  public AlexaTasksBinding(DataBindingComponent bindingComponent, View root)
  {
    Object[] views = ViewDataBinding.j(bindingComponent, root, 2, viewIdMap);
    // The slot 1 TextView goes first and the root second, the reverse of slot order. The cast that
    // follows requires secondaryView to be a ConstraintLayout.
    super(bindingComponent, root, (TextView)views[1], (ConstraintLayout)views[0]);
    ((ConstraintLayout)this.secondaryView).setTag(null);
    root.setTag(com.titan.smartworld.R.ViewIds.dataBinding, this);
    g();
  }
  
  @Override
  public final void c()
  {
    synchronized (this)
    {
      this.dirtyFlags = 0L;
    }
  }
  
  @Override
  public final boolean e()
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
  public final void g()
  {
    synchronized (this)
    {
      this.dirtyFlags = 1L;
    }
    k();
  }
}
