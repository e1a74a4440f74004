package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

/**
 * Seven view slots: the root at 0 and six mapped ids. The title and message views at slots 1 and 3
 * are not passed to the base.
 */
public final class LoadingDialogBinding extends LoadingDialogBindingBase {

  // Maps view ids to their index in the bound views array.
  public static final SparseIntArray viewIndexMap;

  /**
   * All bits are set at creation, so hasPendingBindings() is true until the first executeBindings().
   */
  public long dirtyFlags = -1L;

  static {
    SparseIntArray ids = new SparseIntArray();
    viewIndexMap = ids;
    ids.put(com.titan.smartworld.R.id.title_view, 1);
    ids.put(com.titan.smartworld.R.id.closeBtn, 2);
    ids.put(com.titan.smartworld.R.id.message_view, 3);
    ids.put(com.titan.smartworld.R.id.okay_button, 4);
    ids.put(com.titan.smartworld.R.id.loading_container, 5);
    ids.put(com.titan.smartworld.R.id.loadingIcon, 6);
  }

  public LoadingDialogBinding(DataBindingComponent $componentBinding, View view) {
    // 7 is the root plus the six ids in viewIndexMap.
    this($componentBinding, view, mapBindings($componentBinding, view, 7, null, viewIndexMap));
  }

  private LoadingDialogBinding(DataBindingComponent $componentBinding, View view, Object[] objects) {
    super($componentBinding, view, (ImageButton) objects[2], (ConstraintLayout) objects[0], (LinearLayout) objects[5], (LoadingIcon) objects[6], (Button) objects[4]);
    this.loadingContainer.setTag(null);
    view.setTag(com.titan.smartworld.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // With no variables, clearing the flags is the whole rebind.
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // The initial flag is bit 2 rather than bit 0. hasPendingBindings() only tests for non-zero, so any bit marks
      // the binding dirty.
      dirtyFlags = 4L;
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
