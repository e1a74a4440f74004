/*
 * Binds a title and a message into a progress dialog. setTitle and setMessage store their strings
 * in the superclass and each sets its own dirty bit, and invalidateAll sets a third.
 * executeBindings then writes only the text views whose bits are pending. The message is shown in
 * percentText, the view mapped from the percentageTv id.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class ProgressDialogBinding extends MessageDialogBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1L;

    public ProgressDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }

    private ProgressDialogBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (TextView) objArr[2],
                (TextView) objArr[4],
                (ProgressBar) objArr[3],
                (TextView) objArr[1]);
        ((ConstraintLayout) objArr[0]).setTag(null);
        super.titleView.setTag(null);
        super.percentText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        viewIndexes.put(R.id.progress_bar, 3);
        viewIndexes.put(R.id.percentageTv, 4);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit layout: 1 is the message, 2 is the title and 4 is invalidate-all.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setMessage(String str) {
        super.message = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setTitle(String str) {
        super.title = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j2;
        String percentage;
        String str;
        synchronized (this) {
            // Flags are read and cleared together under the lock. A setter called during this pass
            // sets its bit again for the next pass.
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        percentage = super.message;
        str = super.title;
        // 6 is title plus invalidate-all. For example, setTitle alone leaves the flags at 2. Then
        // 2 & 6 updates titleView, while 2 & 5 is 0 and percentText is left unchanged.
        if ((j2 & 6) != 0) {
            TextViewBindingAdapter.setText(super.titleView, str);
        }
        // 5 is message plus invalidate-all, so a fresh binding (flags 4) writes both views.
        if ((j2 & 5) != 0) {
            TextViewBindingAdapter.setText(super.percentText, percentage);
        }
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
