/*
 * Binds a BpAttentionModel's title and description to two text views. setViewModel sets bit 1 and
 * invalidateAll sets bit 2. executeBindings snapshots and clears the flags under the lock and,
 * when either bit of mask 3 is set, copies both strings into the views. A guideline is found
 * through viewIdMap and the root layout through its tag, but neither is bound.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.BpAttentionModel;
import com.titan.smartworld.R;

/**
 * Binds the title and description of a BpAttentionModel to two text views.
 */
public final class ItemDetailBinding extends ViewModelBindingBase {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // Index 3 is the last of the four slots; slots 0 to 2 are filled from layout tags.
    viewIdMap.put(R.id.guideline_v_05, 3);
  }

  public ItemDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
  }

  private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (TextView) bindings[2], (TextView) bindings[1]);

    // The cast only checks the view type; the guideline is not kept.
    Guideline guideline = (Guideline) bindings[3];
    this.titleView.setTag(null);
    // holds the ConstraintLayout
    ((ConstraintLayout) bindings[0]).setTag(null);

    this.subtitleView.setTag(null);

    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Zeroing inside the lock lets a setViewModel call that arrives mid-pass mark a fresh bit
      // for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BpAttentionModel model = mViewModel;
    String titleViewText = null;
    String subtitleViewText = null;

    // A null model leaves both strings null, so the views are cleared rather than keeping old
    // text.
    if ((dirtyFlags & 3) != 0) {
      if (model != null) {
        titleViewText = model.title;
        subtitleViewText = model.description;
      }
    }
    // updates the texts only when the view model is dirty
    if ((dirtyFlags & 3) != 0) {
      TextViewBindingAdapter.setText(this.titleView, titleViewText);
      TextViewBindingAdapter.setText(this.subtitleView, subtitleViewText);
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
      // Example: construction ends with flags 2, and 2 & 3 is 2, so the first pass binds; if no
      // model has been set yet, both texts become null.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final void setViewModel(BpAttentionModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Marks given field as "dirty" forcing binding update.
      this.dirtyFlags |= 1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the model can only be set through setViewModel.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
