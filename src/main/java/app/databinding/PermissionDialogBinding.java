/*
 * Binding for a permission dialog with a title, a message, a deny button, an allow button and a
 * vertical guideline. The constructor maps six slots. It passes the deny Button (slot 4), the
 * Guideline (slot 1), then the message (slot 3) and title (slot 2) TextViews to the superclass, in
 * that argument order. Nothing is bound, so pendingFlags just goes from 1 to 0 on the first
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class PermissionDialogBinding extends PagerBinding {
    public static final SparseIntArray viewIndexes;
    public long pendingFlags;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.guideline_v_50, 1);
        viewIndexes.put(R.id.title_view, 2);
        viewIndexes.put(R.id.message_view, 3);
        viewIndexes.put(R.id.deny_button, 4);
        viewIndexes.put(R.id.allow_button, 5);
    }

    public PermissionDialogBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, mapBindings(bindings, root, 6, null, viewIndexes));
    }

    private PermissionDialogBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, (Button) views[4], (Guideline) views[1], (TextView) views[3], (TextView) views[2]);

        pendingFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    /**
     * Reads under the same lock the writers use, so a check from another thread sees the latest
     * flag.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }

        requestRebind();
    }

  /**
   * Any variable id is refused, because no variables are declared.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
