/*
 * Binds the permission dialog: views from a 7-slot mapping go to AbstractDialogBinding, and the
 * title and subtitle strings are written into titleView and messageView. Each setter stores its
 * value, sets its own dirty bit, notifies observers and requests a rebind. executeBindings later
 * takes and clears the flags under the lock and writes only the texts whose bits were set.
 * invalidateAll sets bit 4, which both masks include, so the first rebind writes both texts.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;


public final class DialogPermissionRequestBinding extends AbstractDialogBinding {

  public DialogPermissionRequestBinding(final DataBindingComponent bindingComponent, final View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sparseIndices));
  }

  private DialogPermissionRequestBinding(final DataBindingComponent bindingComponent, final View view, final Object[] views) {
    // Slots 0 to 2 are not in sparseIndices and are filled from binding tags in the layout. Slots
    // 3 to 6 come from the ids in the static block.
    super(bindingComponent, view, (Button)views[6], (ImageButton)views[4], (Button)views[5], (TextView)views[2], (TextView)views[1]);
    // A view the base binding doesn't hold; it is only cast to check its type
    final Guideline guidelineV50 = (Guideline)views[3];
    this.dirtyFlags = -1L;
    ((ConstraintLayout)views[0]).setTag((Object)null);
    this.titleView.setTag((Object)null);
    this.messageView.setTag((Object)null);
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and zeroing the flags under the lock means a setter that runs during the writes
      // below sets a fresh bit and causes another pass, so its change is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final String mSubtitle = this.mSubtitle;
    final String title = this.title;
    // Bit 1 is the subtitle, bit 2 the title and bit 4 a full rebind. After setTitle alone the
    // flags are 2: 2 & 6 = 2 writes the title, and 2 & 5 = 0 skips the message.
    final long n = dirtyFlags & 0x5L;
    final long n2 = dirtyFlags & 0x6L;
    if (n2 != 0L) {
      TextViewBindingAdapter.setText(this.titleView, title);
    }
    if (n != 0L) {
      TextViewBindingAdapter.setText(this.messageView, mSubtitle);
    }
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

  @Override
  public final void setSubtitle(final String mSubtitle) {
    this.mSubtitle = mSubtitle;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    this.notifyChange();
    this.requestRebind();
  }

  @Override
  public final void setTitle(final String title) {
    this.title = title;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    }
    this.notifyChange();
    this.requestRebind();
  }

  public long dirtyFlags;
  public static final SparseIntArray sparseIndices;

  static {
    (sparseIndices = new SparseIntArray()).put(R.id.guideline_v_50, 3);
    DialogPermissionRequestBinding.sparseIndices.put(R.id.closeBtn, 4);
    DialogPermissionRequestBinding.sparseIndices.put(R.id.deny_button, 5);
    DialogPermissionRequestBinding.sparseIndices.put(R.id.allow_button, 6);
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
