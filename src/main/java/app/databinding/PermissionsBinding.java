package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R.ViewIds;

public final class PermissionsBinding extends ListBinding {
  /**
   * Maps each layout view id to its slot in the binds array; slot 0 holds the root
   * ConstraintLayout.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Starts with every bit set, so e() reports true until c() clears it.
   */
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(ViewIds.guideline_v_05, 1);
    viewIdMap.put(ViewIds.guideline_v_95, 2);
    viewIdMap.put(ViewIds.title_view, 3);
    viewIdMap.put(ViewIds.closeBtn, 4);
    viewIdMap.put(ViewIds.rvPermissions, 5);
  }

  public PermissionsBinding(c_2 bindingComponent, View root) {
    // Six slots: the five mapped ids plus the root. The count must rise with every new entry.
    this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 6, viewIdMap));
  }

  // The views are looked up once and handed to the base binding.
  private PermissionsBinding(c_2 bindingComponent, View root, Object[] binds) {
    super(bindingComponent, root, (ImageButton) binds[4], (ConstraintLayout) binds[0],
        (RecyclerView) binds[5]);
    Guideline guidelineV05 = (Guideline) binds[1];
    Guideline guidelineV95 = (Guideline) binds[2];
    TextView titleView = (TextView) binds[3];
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
      // Only bit 0x4 is set, and k() runs after the lock is released.
      dirtyFlags = 0x4L;
    }
    k();
  }
}
