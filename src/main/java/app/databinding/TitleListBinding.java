package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R.ViewIds;

public final class TitleListBinding extends RecyclerBinding3 {
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(ViewIds.title_view, 1);
    viewIdMap.put(ViewIds.recycle_view, 2);
  }

  public TitleListBinding(c_2 bindingComponent, View root) {
    // Three slots: the root at 0, the title at 1 and the list at 2.
    this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 3, viewIdMap));
  }

  // The views are looked up once and handed to the base binding.
  private TitleListBinding(c_2 bindingComponent, View root, Object[] binds) {
    // Arguments follow the base constructor's order, not slot order: root layout, list, then
    // title.
    super(bindingComponent, root, (ConstraintLayout) binds[0], (RecyclerView) binds[2],
        (TextView) binds[1]);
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
      // Only bit 0x1 is set, so e() returns true until c() runs. k() is called outside the lock.
      dirtyFlags = 0x1L;
    }
    k();
  }
}
