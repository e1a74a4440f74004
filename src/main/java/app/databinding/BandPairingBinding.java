/*
 * Binds the band pairing layout. A static table gives each view id its slot in the array that
 * mapBindings fills from the root. The private constructor passes the bandImage view, the close
 * button and the root ConstraintLayout from that array to IconPairBinding, then stores the binding
 * on the root. No variables are declared, so setVariable and onFieldChange refuse everything and
 * executeBindings only clears dirtyFlags. invalidateAll sets a flag and requests a rebind, and
 * hasPendingBindings reports whether that flag is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

public final class BandPairingBinding extends IconPairBinding {
  /**
   * Maps view ids to slots 1 to 9 of the binds array. Slot 0 has no entry; it is cast to the root
   * ConstraintLayout, which is why mapBindings is asked for 10 slots.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Starts at -1L, with all bits set. The constructor's invalidateAll() turns it into 0x1, and
   * only executeBindings() brings it to 0.
   */
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.guideline_h_20, 1);
    viewIdMap.put(R.id.guideline_h_70, 2);
    viewIdMap.put(R.id.guideline_v_08, 3);
    viewIdMap.put(R.id.guideline_v_92, 4);
    viewIdMap.put(R.id.close_button, 5);
    viewIdMap.put(R.id.view, 6);
    viewIdMap.put(R.id.bandImage, 7);
    viewIdMap.put(R.id.searching_text, 8);
    viewIdMap.put(R.id.pairing_info_text, 9);
  }

  public BandPairingBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
  }

  // The views are looked up once and handed to the base binding.
  private BandPairingBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {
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
    // Storing the binding under R.id.dataBinding is what lets DataBindingUtil.getBinding(root)
    // find it later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // No view is written during a rebind; the only effect is marking the binding clean, which
    // makes hasPendingBindings() false.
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
      // Sets bit 0x1 under the lock; requestRebind() is called after the lock is released.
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
