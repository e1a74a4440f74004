package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import com.titan.smartworld.R.ViewIds;

import caldabex.reflex.widget.LoadingIcon;

public final class LoadingDialogBinding4 extends BaseLayoutBinding {
  /**
   * Slot 0 of the binds array is the root ConstraintLayout, so the mapped ids start at 1.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(ViewIds.title_view, 1);
    viewIdMap.put(ViewIds.closeBtn, 2);
    viewIdMap.put(ViewIds.message_view, 3);
    viewIdMap.put(ViewIds.okay_button, 4);
    viewIdMap.put(ViewIds.loading_container, 5);
    viewIdMap.put(ViewIds.loadingIcon, 6);
  }

  public LoadingDialogBinding4(c_2 bindingComponent, View root) {
    // Seven slots: six mapped ids plus the root. A new id needs a new slot and a higher count.
    this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 7, viewIdMap));
  }

  // The views are looked up once and handed to the base binding.
  private LoadingDialogBinding4(c_2 bindingComponent, View root, Object[] binds) {
    // Only the loading container reaches the base binding. Each cast must match the view type in
    // the layout, or a ClassCastException follows.
    super(bindingComponent, root, (LinearLayout) binds[5]);
    ImageButton closeBtn = (ImageButton) binds[2];
    LoadingIcon loadingIcon = (LoadingIcon) binds[6];
    TextView messageView = (TextView) binds[3];
    Button okayBtn = (Button) binds[4];
    TextView titleView = (TextView) binds[1];
    ((ConstraintLayout) binds[0]).setTag(null);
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
      dirtyFlags = 0x4L;
    }
    k();
  }
}
