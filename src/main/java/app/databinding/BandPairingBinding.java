package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import com.titan.smartworld.R.ViewIds;

public final class BandPairingBinding extends IconPairBinding {
  /**
   * Nine ids take slots 1 to 9; slot 0 holds the root ConstraintLayout.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(ViewIds.guideline_h_20, 1);
    viewIdMap.put(ViewIds.guideline_h_70, 2);
    viewIdMap.put(ViewIds.guideline_v_08, 3);
    viewIdMap.put(ViewIds.guideline_v_92, 4);
    viewIdMap.put(ViewIds.close_button, 5);
    viewIdMap.put(ViewIds.view, 6);
    viewIdMap.put(ViewIds.bandImage, 7);
    viewIdMap.put(ViewIds.searching_text, 8);
    viewIdMap.put(ViewIds.pairing_info_text, 9);
  }

  public BandPairingBinding(c_2 bindingComponent, View root) {
    // Ten slots: nine mapped ids plus the root.
    this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 10, viewIdMap));
  }

  // The views are looked up once and handed to the base binding.
  private BandPairingBinding(c_2 bindingComponent, View root, Object[] binds) {
    // The base takes the band image (slot 7) before the close button (slot 5). Both are
    // ImageViews, so swapping them would pass the casts but wire the wrong views.
    super(bindingComponent, root, (ImageView) binds[7],
        (ImageView) binds[5],
        (ConstraintLayout) binds[0]);
    Guideline guidelineH20 = (Guideline) binds[1];
    Guideline guidelineH70 = (Guideline) binds[2];
    Guideline guidelineV08 = (Guideline) binds[3];
    Guideline guidelineV92 = (Guideline) binds[4];
    TextView pairingInfoText = (TextView) binds[9];
    TextView searchingText = (TextView) binds[8];
    View view = (View) binds[6];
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
      // Sets bit 0x1 under the lock; k() is called after the lock is released.
      dirtyFlags = 0x1L;
    }
    k();
  }
}
