/*
 * Binds a header layout with a title, close button and message; only the close button is passed to
 * the superclass, while title and message are located and cast in the constructor. With no
 * variables, executeBindings just clears the flag that invalidateAll sets to 4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class HeaderBinding3 extends ImageButtonBinding2 {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.title_view, 1);
        viewsWithIds.put(R.id.closeBtn, 2);
        viewsWithIds.put(R.id.message_view, 3);
    }

    public HeaderBinding3(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, then title, close button and message at 1 to 3 as
        // viewsWithIds assigns them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private HeaderBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings2) {
        super(bindingComponent, root, (ImageButton) bindings2[2]);
        this.dirtyFlags = -1;
        // These casts still throw ClassCastException if the layout's message or title view is not
        // a TextView, even though the references stay local.
        TextView messageView = (TextView) bindings2[3];
        TextView titleView = (TextView) bindings2[1];
        ((ConstraintLayout) bindings2[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
            this.dirtyFlags = 4;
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
