/*
 * Binds a small two-text dialog to PagerBinding from a 4-slot mapping: slot 3 comes from the close
 * button's id, and slots 0 to 2 come from binding tags. executeBindings reads the base fields
 * extraView and secondaryView as strings and writes them into mainView and textView. Each write is
 * guarded by its own flag mask.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;


public final class SimpleDialogBinding extends PagerBinding {

  public SimpleDialogBinding(final DataBindingComponent bindingComponent, final View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sparseIndices));
  }

  private SimpleDialogBinding(final DataBindingComponent bindingComponent, final View view, final Object[] views) {
    super(bindingComponent, view, (TextView)views[2], (TextView)views[1]);
    // A view the base binding doesn't hold; it is only cast to check its type
    final ImageButton closeButton = (ImageButton)views[3];
    this.dirtyFlags = -1L;
    ((ConstraintLayout)views[0]).setTag((Object)null);
    this.textView.setTag((Object)null);
    ((TextView)this.mainView).setTag((Object)null);
    // Lets DataBindingUtil return this binding for the root view.
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    final long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final String tertiaryView = (String)(Object)this.extraView;
    final String secondaryView = (String)(Object)this.secondaryView;
    final long n = dirtyFlags & 0x5L;
    // After invalidateAll's value 4, both 4 & 6 and 4 & 5 are nonzero, so a full rebind writes
    // both texts. Bit 1 alone would select only mainView, and bit 2 alone only textView.
    final long n2 = dirtyFlags & 0x6L;
    if (n2 != 0L)
      TextViewBindingAdapter.setText(this.textView, secondaryView);
    if (n != 0L)
      TextViewBindingAdapter.setText((TextView)this.mainView, tertiaryView);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 4L;
    }
    this.requestRebind();
  }

  public long dirtyFlags;
  public static final SparseIntArray sparseIndices;

  static {
    (sparseIndices = new SparseIntArray()).put(R.id.closeBtn, 3);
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
