/*
 * Binds a settings panel with title, close and toggle buttons, an interval label, an error text
 * and a loading container, none of which receive data. The constructor maps twelve slots and
 * passes all twelve views to GoalChartBinding. It then clears chartLayout's tag, registers itself
 * on the root and invalidates. executeBindings() only resets the flags, and the variable and field
 * callbacks return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

public final class UnitSettingsBinding
  extends GoalChartBinding
{
  /**
   * Slots 1 to 11 come from these ids, and slot 0 is the root ConstraintLayout.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Starts with every bit set, so hasPendingBindings() reports pending work until the first executeBindings() clears it.
   */
  public long dirtyFlags = -1L;
  
  static
  {
    viewIdMap.put(com.titan.smartworld.R.id.title_view, 1);
    viewIdMap.put(com.titan.smartworld.R.id.closeBtn, 2);
    viewIdMap.put(com.titan.smartworld.R.id.guideline_v_85, 3);
    viewIdMap.put(com.titan.smartworld.R.id.menu_toggle_btn, 4);
    viewIdMap.put(com.titan.smartworld.R.id.unit_title, 5);
    viewIdMap.put(com.titan.smartworld.R.id.divider, 6);
    viewIdMap.put(com.titan.smartworld.R.id.interval_toggle_btn, 7);
    viewIdMap.put(com.titan.smartworld.R.id.interval, 8);
    viewIdMap.put(com.titan.smartworld.R.id.errorText, 9);
    viewIdMap.put(com.titan.smartworld.R.id.loading_container, 10);
    viewIdMap.put(com.titan.smartworld.R.id.loadingIcon, 11);
  }
  
  public UnitSettingsBinding(DataBindingComponent bindingComponent, View root) {
    // Twelve slots: eleven from viewIdMap and the tagged root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdMap));
  }

  private UnitSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    // The views follow GoalChartBinding's parameter order, not slot order. For example, the close
    // button from slot 2 comes first and the unit title from slot 5 comes last.
    super(bindingComponent, root, 0, (ImageButton)views[2], (ConstraintLayout)views[0], (View)views[6], (TextView)views[9], (Guideline)views[3], (TextView)views[8], (ImageView)views[7], (LinearLayout)views[10], (LoadingIcon)views[11], (ImageView)views[4], (TextView)views[1], (TextView)views[5]);
    this.chartLayout.setTag(null);
    // Registers this binding on the root under the dataBinding id so the library can find it from
    // that view.
    root.setTag(com.titan.smartworld.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      // There are no expressions to evaluate, so clearing the flags is all a rebind does.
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
  
  /**
   * Replaces all bits with bit 2 (value 4) before requestRebind() runs.
   */
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, since the panel declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change ever triggers a rebind from here.
    return false;
  }
}
