/*
 * Binds the battery optimization screen inflated from fragment_battery_optimization. The static id
 * table fixes each view's slot in the array that mapBindings fills. The constructor passes the
 * accept button, the root ConstraintLayout and the skip button to ButtonBarBinding. With no
 * variables or observed fields, dirtyFlags is the only state: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

public final class BatteryOptimizationBinding extends ButtonBarBinding {
  /**
   * Eleven ids fill slots 1 to 11. With slot 0 taken by the root ConstraintLayout, the array needs
   * 12 entries, which is the count passed to mapBindings.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Begins as -1L, so a fresh binding reports pending work; the constructor's invalidateAll()
   * replaces it with 0x1.
   */
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.left_margin, 1);
    viewIdMap.put(R.id.top_margin, 2);
    viewIdMap.put(R.id.bottom_margin, 3);
    viewIdMap.put(R.id.battery_optimization_tv, 4);
    viewIdMap.put(R.id.constraintLayout3, 5);
    viewIdMap.put(R.id.guide_line_v_8, 6);
    viewIdMap.put(R.id.iv_phone, 7);
    viewIdMap.put(R.id.battery_optimization_tv_2, 8);
    viewIdMap.put(R.id.battery_optimization_msg, 9);
    viewIdMap.put(R.id.acceptBtn, 10);
    viewIdMap.put(R.id.skipBtn, 11);
  }

  public BatteryOptimizationBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdMap));
  }

  // The views are looked up once and handed to the base binding.
  private BatteryOptimizationBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {
    // The base takes the accept button (slot 10), the root (slot 0) and the skip button (slot 11)
    // in that order. Both buttons are Button, so swapping slots 10 and 11 would pass every cast
    // yet hand the base the wrong buttons.
    super(bindingComponent, root, (Button) binds[10], (ConstraintLayout) binds[0],
        (Button) binds[11]);
    TextView batteryOptimizationMsg = (TextView) binds[9];
    TextView batteryOptimizationTv = (TextView) binds[4];
    TextView batteryOptimizationTv2 = (TextView) binds[8];
    Guideline bottomMargin = (Guideline) binds[3];
    ConstraintLayout constraintLayout3 = (ConstraintLayout) binds[5];
    Guideline guideLineV8 = (Guideline) binds[6];
    ImageView ivPhone = (ImageView) binds[7];
    Guideline leftMargin = (Guideline) binds[1];
    Guideline topMargin = (Guideline) binds[2];
    // The container's tag is cleared before the binding is stored on the root view under
    // R.id.dataBinding.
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
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id; the binding accepts no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * With attachToParent false, the parent only supplies layout parameters and the caller must add
   * the returned root to a view tree itself.
   */
  public static BatteryOptimizationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_battery_optimization, parent, attachToParent);
  }
}
