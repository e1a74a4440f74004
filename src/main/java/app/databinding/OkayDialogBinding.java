/*
 * Binding for a dialog with a title, a message, a close button and an okay button. Unlike the
 * bindings beside it, it writes bound values into views. setTitle and setMessage store the string,
 * OR a bit into pendingFlags, notify observers and request a rebind. executeBindings then takes
 * and zeroes the flags under the lock and copies only the changed strings into titleView and
 * messageView. invalidateAll sets bit 4, which both checks accept, so the constructor's call
 * writes both texts on the first pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.titan.smartworld.R;

public final class OkayDialogBinding extends TitleMessageDialogBinding {
    public static final SparseIntArray viewIndexes;
    public long pendingFlags;

    static {
        viewIndexes = new SparseIntArray();
        // Only slots 3 and 4 are found by id. Slots 1 and 2 are absent from this table, and their
        // views are among those whose tags the constructor clears.
        viewIndexes.put(R.id.closeBtn, 3);
        viewIndexes.put(R.id.okay_button, 4);
    }

    public OkayDialogBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, mapBindings(bindings, root, 5, null, viewIndexes));
    }

    private OkayDialogBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, (ImageButton) views[3], (TextView) views[2], (Button) views[4], (TextView) views[1]);

        pendingFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        titleView.setTag(null);
        messageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setMessage(String message) {
        this.message = message;

        // Using |= keeps bits from earlier setters: setMessage after setTitle leaves 3, so a
        // single executeBindings updates both views.
        synchronized (this) {
            pendingFlags |= 1L;
        }

        notifyChange();

        super.requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;

        synchronized (this) {
            pendingFlags |= 2L;
        }

        notifyChange();

        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String title;
        String message;

        // Copying and zeroing under the lock means a setter that runs after this point sets its
        // bit afresh and gets another pass, instead of its bit being wiped.
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }

        message = this.message;
        title = this.title;

        // Flag 1: message changed, flag 2: title changed, flag 4: full rebind.
        final long messageFlags = dirtyFlags & 5L;
        // Worked case: after only setTitle, dirtyFlags is 2; 2 & 6 is 2, so the title is written,
        // and 2 & 5 is 0, so the message is skipped.
        if (((6L & dirtyFlags) != 0L)) {
            TextViewBindingAdapter.setText(titleView, title);
        }
        if (messageFlags != 0L) {
            TextViewBindingAdapter.setText(messageView, message);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 4L;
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
