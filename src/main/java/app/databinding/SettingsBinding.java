/*
 * Binding for the settings activity layout, whose root ConstraintLayout is passed to
 * RootLayoutBinding2. There are no variables, so the dirty mask only records that a pass is
 * pending. inflate creates the layout without a parent.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SettingsBinding extends RootLayoutBinding2 {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The fragment container fills slot 1; slot 0 is the root.
    sViewsWithIds.put(com.titan.smartworld.R.id.settings_fragment_container, 1);
  }

  // state
  public long mDirtyFlags = -1L;

  public SettingsBinding(DataBindingComponent bindingComponent, View root) {
    // 2 slots: the root and the fragment container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the root reaches the superclass as rootLayout; this class keeps no field for the
    // container in slot 1.
    super(bindingComponent, root, (ConstraintLayout) bindings[0]);
    this.rootLayout.setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    root.setTag(com.titan.smartworld.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit used, and any nonzero mask counts as pending.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  /**
   * There are no bound variables, so a pass only clears the mask; hasPendingBindings() then returns false until invalidateAll()
   * sets 0x1 again.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public static SettingsBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root unattached, ready for
    // setContentView.
    return DataBindingUtil.inflate(inflater, R.layout.activity_settings, null, false);
  }
}
