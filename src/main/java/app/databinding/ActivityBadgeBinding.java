/*
 * Shows a badge's name and date text from a Badge2 view model. setViewModel stores the model and
 * sets bit 0x1, while invalidateAll sets 0x2. executeBindings takes and clears the mask under the
 * lock, then writes both texts whenever either bit was set. A null model clears both texts.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import api.request.Badge2;

public final class ActivityBadgeBinding extends ViewModelBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // badgeIv fills slot 3; slots 0 to 2 come from the layout's binding tags, which the
    // constructor clears with setTag(null).
    sViewsWithIds.put(com.titan.smartworld.R.id.badgeIv, 3);
  }

  // views
  public final TextView dateTv;

  // state
  public long mDirtyFlags = -1L;

  public ActivityBadgeBinding(DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root LinearLayout, the name text, the date text and badgeIv.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ActivityBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes badgeIv (slot 3), the name TextView (slot 1) and the root LinearLayout (slot 0) to
    // ViewModelBinding.
    super(bindingComponent, root, (ImageView) bindings[3], (TextView) bindings[1],
        (LinearLayout) bindings[0]);
    this.textView.setTag(null);
    this.linearLayout.setTag(null);
    // dateTv is kept in this class because the superclass constructor takes no date view.
    this.dateTv = (TextView) bindings[2];
    this.dateTv.setTag(null);
    root.setTag(com.titan.smartworld.R.id.dataBinding, this);
    // invalidateAll() replaces the mask with 0x2, so the first executeBindings() pushes values even if no viewModel was ever set.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void setViewModel(Badge2 viewModel) {
    // The field is written before the bit is set, so any pass that sees 0x1 reads the new model.
    this.viewModel = viewModel;
    synchronized(this) {
      // OR keeps a pending 0x2, so a full refresh requested earlier is not dropped.
      mDirtyFlags |= 0x1L;
    }
    // notifyChange() tells observers of this binding that it changed; requestRebind() schedules
    // executeBindings().
    notifyChange();
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under one lock means a setViewModel() during the pass sets bits for
      // the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String textViewLabel = null;
    String dateTvText = null;
    Badge2 viewModel = this.viewModel;

    // 0x3 covers a new viewModel (0x1) and a full refresh (0x2). With a null viewModel, both texts are set
    // to null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
          // read viewModel.dateText
          dateTvText = viewModel.getDateText();
          // read viewModel.label
          textViewLabel = viewModel.name;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: setViewModel(b) leaves 0x1, so 0x1 & 0x3 is nonzero and textView gets b.name
      // while dateTv gets b.getDateText().
      TextViewBindingAdapter.setText(this.textView, textViewLabel);
      TextViewBindingAdapter.setText(this.dateTv, dateTvText);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The model enters only through setViewModel(), so every id returns false here.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
