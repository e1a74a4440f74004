/*
 * Binds a permissions list screen. View ids map to slots of the array that mapBindings fills. The
 * close button, root ConstraintLayout and permission RecyclerView (slots 4, 0 and 5) go to
 * ListBinding. No variables or observed fields exist, so dirtyFlags is set by invalidateAll,
 * cleared by executeBindings and tested by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

public final class PermissionsBinding extends ListBinding {
  /**
   * Five ids map to slots 1 to 5. With slot 0 for the root, that makes the 6 slots requested.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Starts with every bit set, so hasPendingBindings() reports true until executeBindings() clears it.
   */
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.guideline_v_05, 1);
    viewIdMap.put(R.id.guideline_v_95, 2);
    viewIdMap.put(R.id.title_view, 3);
    viewIdMap.put(R.id.closeBtn, 4);
    viewIdMap.put(R.id.rvPermissions, 5);
  }

  public PermissionsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  // The views are looked up once and handed to the base binding.
  private PermissionsBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {
    // The three views have distinct types, so passing them in the wrong slot order would fail a
    // cast at run time.
    super(bindingComponent, root, (ImageButton) binds[4], (ConstraintLayout) binds[0],
        (RecyclerView) binds[5]);
    Guideline guidelineV05 = (Guideline) binds[1];
    Guideline guidelineV95 = (Guideline) binds[2];
    TextView titleView = (TextView) binds[3];
    this.container.setTag(null);
    root.setTag(R.id.dataBinding, this);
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
      // Only bit 0x4 is set, and requestRebind() runs after the lock is released.
      dirtyFlags = 0x4L;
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
