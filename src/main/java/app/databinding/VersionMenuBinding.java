/*
 * Binds an AboutModel's title into a version menu row. setModel stores the model and sets bit 1,
 * and on the next rebind executeBindings copies model.title into titleText. Slots 0 and 1 come
 * from binding tags, and slots 2 to 4 come from the ids below.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.AboutModel;
import com.titan.smartworld.R;

public final class VersionMenuBinding extends ItemStatusBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public long dirtyFlags = -1L;

    public VersionMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }

    private VersionMenuBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (ConstraintLayout) objArr[0],
                (View) objArr[4],
                (ImageView) objArr[3],
                (TextView) objArr[1],
                (TextView) objArr[2]);
        super.rootLayout.setTag(null);
        super.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        viewIndexes.put(R.id.versions, 2);
        viewIndexes.put(R.id.menu_toggle_btn, 3);
        viewIndexes.put(R.id.divider_line, 4);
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
            // 2 is the invalidate-all bit, setModel uses bit 1, and executeBindings acts on
            // either.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setModel(AboutModel aboutModel) {
        super.model = aboutModel;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so the change is either seen by a running pass or kept for the next one.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j2;
        String str = null;
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AboutModel aboutModel = super.model;
        // A null model leaves str null, so the title is cleared and does not keep stale text.
        if ((j2 & 3) != 0 && aboutModel != null) {
            str = aboutModel.title;
        }
        // Any pending bit writes the text, even when the model is null. With flags at 0 nothing is
        // written.
        if ((j2 & 3) != 0) {
            TextViewBindingAdapter.setText(super.titleText, str);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are handled here. The model is set only through setModel.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
