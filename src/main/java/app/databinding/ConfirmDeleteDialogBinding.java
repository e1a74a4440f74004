/*
 * Binding for a delete-confirmation dialog layout with no bound expressions. The constructor maps
 * the root and six id-tagged views into a seven-slot array and hands the btCancel slot to the
 * superclass. Each binding pass only clears its dirty flag.
 */
package app.databinding;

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

public final class ConfirmDeleteDialogBinding extends BaseLayoutBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids start at
     * 1 and mapBindings needs 7 entries.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.guideline_v_50, 1);
        sparseIntArray.put(R.id.closeBtn, 2);
        sparseIntArray.put(R.id.title_view, 3);
        sparseIntArray.put(R.id.message_view, 4);
        sparseIntArray.put(R.id.btCancel, 5);
        sparseIntArray.put(R.id.btDelete, 6);
    }

    public ConfirmDeleteDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private ConfirmDeleteDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 5 holds the btCancel view, cast to Button; if the layout puts another view type
        // there, the cast throws ClassCastException.
        super(bindingComponent, view, (Button) bindings[5]);
        Button deleteButton = (Button) bindings[6];
        ImageButton closeButton = (ImageButton) bindings[2];
        Guideline guideline = (Guideline) bindings[1];
        TextView messageView = (TextView) bindings[4];
        TextView titleView = (TextView) bindings[3];
        // -1 marks everything dirty until invalidateAll narrows it to the single bit 1.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No view depends on a variable, so a pass only marks the binding clean.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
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
