package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import com.titan.smartworld.R.ViewIds;

public final class BatteryOptimizationBinding extends ButtonBarBinding {
  /**
   * Eleven ids map to slots 1 to 11; slot 0 holds the root ConstraintLayout.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(ViewIds.left_margin, 1);
    viewIdMap.put(ViewIds.top_margin, 2);
    viewIdMap.put(ViewIds.bottom_margin, 3);
    viewIdMap.put(ViewIds.battery_optimization_tv, 4);
    viewIdMap.put(ViewIds.constraintLayout3, 5);
    viewIdMap.put(ViewIds.guide_line_v_8, 6);
    viewIdMap.put(ViewIds.iv_phone, 7);
    viewIdMap.put(ViewIds.battery_optimization_tv_2, 8);
    viewIdMap.put(ViewIds.battery_optimization_msg, 9);
    viewIdMap.put(ViewIds.acceptBtn, 10);
    viewIdMap.put(ViewIds.skipBtn, 11);
  }

  public BatteryOptimizationBinding(c_2 bindingComponent, View root) {
    // Twelve slots: eleven mapped ids plus the root. Adding an id means raising this count.
    this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 12, viewIdMap));
  }

  // The views are looked up once and handed to the base binding.
  private BatteryOptimizationBinding(c_2 bindingComponent, View root, Object[] binds) {
    // The base takes the accept button, the root layout and the skip button, in that order. Both
    // buttons are Buttons, so swapping slots 10 and 11 would pass the casts but wire the buttons
    // the wrong way round.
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
    // ViewIds.dataBinding.
    this.container.setTag(null);
    root.setTag(ViewIds.dataBinding, this);
    g();
  }

  @Override
  public final void c() {
    synchronized(this) {
      dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean e() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void g() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    k();
  }
}
