/*
 * Binds a congratulations dialog with a title, close button, message, okay button and a loading
 * container holding a loading icon. Only the loading container, slot 5, goes to BaseLayoutBinding.
 * The constructor stores the binding on the root and invalidates it. dirtyFlags is the only state:
 * invalidateAll sets it to 0x4, executeBindings clears it and hasPendingBindings tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

import caldabex.reflex.widget.LoadingIcon;

public final class DialogCongratulationsAlertBinding extends BaseLayoutBinding {
  /**
   * Six ids fill slots 1 to 6. Slot 0 is the root ConstraintLayout, giving the 7 slots passed to
   * mapBindings.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.title_view, 1);
    viewIdMap.put(R.id.closeBtn, 2);
    viewIdMap.put(R.id.message_view, 3);
    viewIdMap.put(R.id.okay_button, 4);
    viewIdMap.put(R.id.loading_container, 5);
    viewIdMap.put(R.id.loadingIcon, 6);
  }

  public DialogCongratulationsAlertBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  // The views are looked up once and handed to the base binding.
  private DialogCongratulationsAlertBinding(DataBindingComponent bindingComponent, View root, Object[] binds) {
    // The base receives just one view; the root is handled below by casting slot 0 directly.
    super(bindingComponent, root, (LinearLayout) binds[5]);
    ImageButton closeBtn = (ImageButton) binds[2];
    LoadingIcon loadingIcon = (LoadingIcon) binds[6];
    TextView messageView = (TextView) binds[3];
    Button okayBtn = (Button) binds[4];
    TextView titleView = (TextView) binds[1];
    ((ConstraintLayout) binds[0]).setTag(null);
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
      // Uses bit 0x4 rather than 0x1. hasPendingBindings only checks for non-zero, so either value
      // marks the binding dirty.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id; nothing can be set on this binding.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
