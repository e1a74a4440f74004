/*
 * Binding for a FOTA alert dialog layout with a title, a description, a close button, a save
 * button and a loading area. The constructor maps seven slots. It gives the superclass the close
 * ImageButton (slot 3), the root ConstraintLayout (slot 0) and the save Button (slot 4). With no
 * expressions, executeBindings merely resets the dirty bit that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class DialogFotaAlertBinding extends ImageButtonBinding {
    public static final SparseIntArray viewIndexes;
    public long pendingFlags;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.title_view, 1);
        viewIndexes.put(R.id.description_view, 2);
        viewIndexes.put(R.id.closeBtn, 3);
        viewIndexes.put(R.id.save_button, 4);
        viewIndexes.put(R.id.loading_container, 5);
        viewIndexes.put(R.id.loadingIcon, 6);
    }

    public DialogFotaAlertBinding(DataBindingComponent bindings, View root) {
        // Seven slots cover the root at 0 and the highest mapped slot, 6, for loadingIcon.
        this(bindings, root, mapBindings(bindings, root, 7, null, viewIndexes));
    }

    private DialogFotaAlertBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, (ImageButton) views[3], (ConstraintLayout) views[0], (Button) views[4]);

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

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    /**
     * Sets the bit before requesting the rebind so the scheduled pass finds pending work and
     * clears it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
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
