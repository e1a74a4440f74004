/*
 * Binds a loader layout whose one bound view is a text view. executeBindings copies the
 * superclass's bandModel, cast to String, into that view when the pending flags include bit 1 or
 * bit 2.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;
import caldabex.reflex.widget.LoadingIcon;

public final class LoaderBinding extends MultiViewBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1L;

    public LoaderBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 and 1 come from binding tags, and 2 and 3 from the ids in viewIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }

    private LoaderBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (ProgressBar) objArr[2],
                (LoadingIcon) objArr[3],
                (TextView) objArr[1]);
        ((LinearLayout) objArr[0]).setTag(null);
        ((TextView) super.bandOutFirmwareUpdate).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        viewIndexes.put(R.id.loader, 2);
        viewIndexes.put(R.id.loadingIcon, 3);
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
            // Only bit 2 is set here. The mask 3 in executeBindings also covers bit 1.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j2;
        synchronized (this) {
            // Taking and zeroing the flags together under the lock makes each pending change bind
            // once.
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The cast runs on every pass, before the flag check. bandModel must therefore hold a
        // String or null even when nothing is dirty.
        String str = (String) (Object) super.bandModel;
        if ((j2 & 3) != 0) {
            TextViewBindingAdapter.setText((TextView) super.bandOutFirmwareUpdate, str);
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
