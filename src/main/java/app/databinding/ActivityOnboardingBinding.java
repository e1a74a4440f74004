/*
 * Binds a layout with a constraint root, a fragment container and a horizontal progress bar, and
 * binds no data values to them. The constructor maps the inflated views into slots and hands them
 * to FragmentContainerBinding. It then tags the root with this binding and marks itself dirty.
 * executeBindings() only clears the dirty flag, and the variable and field-change callbacks are
 * refused.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public final class ActivityOnboardingBinding
  extends FragmentContainerBinding
{
  /**
   * Gives each of the two view ids its slot in the array that mapBindings fills; slot 0 is not
   * listed here because it holds the layout's tagged root.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Starts with every bit set, so hasPendingBindings() is true until the first executeBindings().
   */
  public long dirtyFlags = -1L;
  
  static
  {
    viewIdMap.put(com.titan.smartworld.R.id.onboarding_fragment, 1);
    viewIdMap.put(com.titan.smartworld.R.id.progress_horizontal, 2);
  }
  
  public ActivityOnboardingBinding(DataBindingComponent bindingComponent, View root) {
    // Asks for 3 slots: the ids in viewIdMap fill slots 1 and 2, and the root ConstraintLayout
    // fills slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private ActivityOnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    super(bindingComponent, root, (ConstraintLayout)views[0], (FragmentContainerView)views[1], (ProgressBar)views[2]);
    this.mainLayout.setTag(null);
    // Stores this binding on the root view under the dataBinding id, so the data binding library
    // can find it again from that view.
    root.setTag(com.titan.smartworld.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      // No expressions exist in this layout, so a rebind does nothing but reset the flags to zero.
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
    // Returns false for every variable id, because this layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
