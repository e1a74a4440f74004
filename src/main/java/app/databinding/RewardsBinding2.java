package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import com.titan.smartworld.R.ViewIds;

public final class RewardsBinding2 extends EmptyScreenBinding {
  /**
   * Slot 0 is the root ConstraintLayout; the mapped ids start at 1.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(ViewIds.guideline_h_88, 1);
    viewIdMap.put(ViewIds.desc_activeWellbeing, 2);
    viewIdMap.put(ViewIds.text_rewards, 3);
  }

  public RewardsBinding2(c_2 bindingComponent, View root) {
    // Four slots: three mapped ids plus the root at 0.
    this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 4, viewIdMap));
  }

  // The views are looked up once, before the base binding is set up.
  private RewardsBinding2(c_2 bindingComponent, View root, Object[] binds) {
    // The base takes no views, so a layout change here needs no change to the base constructor.
    super(bindingComponent, root);
    TextView descActiveWellbeing = (TextView) binds[2];
    Guideline guidelineH88 = (Guideline) binds[1];
    TextView textRewards = (TextView) binds[3];
    ((ConstraintLayout) binds[0]).setTag(null);
    root.setTag(ViewIds.dataBinding, this);
    // Leaves dirtyFlags at 0x1 rather than the initial -1L, and e() stays true until c() runs.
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
