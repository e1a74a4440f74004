/*
 * Binds a rewards layout with a description text, a rewards text and one guideline. It passes only
 * the component and root to EmptyScreenBinding. The layout has no variables or observed fields, so
 * dirtyFlags is its only state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

public final class RewardsBinding2 extends EmptyScreenBinding {
  /**
   * Three ids fill slots 1 to 3. Slot 0 is the root ConstraintLayout, giving the 4 slots
   * requested.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.guideline_h_88, 1);
    viewIdMap.put(R.id.desc_activeWellbeing, 2);
    viewIdMap.put(R.id.text_rewards, 3);
  }

  public RewardsBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
  }

  // The views are looked up once, before the base binding is set up.
  private RewardsBinding2(DataBindingComponent bindingComponent, View root, Object[] binds) {
    super(bindingComponent, root);
    TextView descActiveWellbeing = (TextView) binds[2];
    Guideline guidelineH88 = (Guideline) binds[1];
    TextView textRewards = (TextView) binds[3];
    ((ConstraintLayout) binds[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Leaves dirtyFlags at 0x1 rather than the initial -1L, and hasPendingBindings() stays true until executeBindings() runs.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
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
