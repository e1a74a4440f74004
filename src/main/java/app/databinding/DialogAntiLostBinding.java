/*
 * Binding for a dialog layout with a title, a message, an okay button and a loading indicator, and
 * no bound expressions. The constructor maps the root and six id-tagged views into a seven-slot
 * array and passes five of them to the superclass. Binding passes only clear the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

import com.titan.smartworld.R;

public final class DialogAntiLostBinding extends LoadingButtonBinding {
    /**
     * Slot number for each view id; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title_view, 1);
        sparseIntArray.put(R.id.closeBtn, 2);
        sparseIntArray.put(R.id.message_view, 3);
        sparseIntArray.put(R.id.okay_button, 4);
        sparseIntArray.put(R.id.loading_container, 5);
        sparseIntArray.put(R.id.loadingIcon, 6);
    }

    public DialogAntiLostBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private DialogAntiLostBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Superclass arguments in order: closeBtn (slot 2), root (0), loading_container (5),
        // loadingIcon (6), okay_button (4). This order follows the superclass parameters, not the
        // slot numbers.
        super(bindingComponent, view, (ImageButton) bindings[2], (ConstraintLayout) bindings[0], (LinearLayout) bindings[5], (LoadingIcon) bindings[6], (Button) bindings[4]);
        TextView messageView = (TextView) bindings[3];
        TextView titleView = (TextView) bindings[1];
        this.dirtyFlags = -1;
        // The plain tag is cleared here, while the keyed R.id.dataBinding tag set next holds the
        // binding.
        this.rootLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 4, not the 1 used by the other dialogs. executeBindings still only clears
            // it.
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
