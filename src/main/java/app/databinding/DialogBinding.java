/*
 * Binds a dialog layout that has no data variables. The constructor maps seven views, passes five
 * of them to the superclass and marks the binding dirty so that a first rebind is scheduled. The
 * dirty flag only records that a rebind is pending. executeBindings clears it without writing to
 * any view, and setVariable accepts no variable id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;
import caldabex.reflex.widget.LoadingIcon;

public final class DialogBinding extends LoadingDialogBinding3 {
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 has no id entry here, so
     * it is filled from its binding tag.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1L;

    public DialogBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 plus the six ids in viewIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIndexes));
    }

    private DialogBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (ImageButton) objArr[2],
                (ConstraintLayout) objArr[0],
                (LinearLayout) objArr[5],
                (LoadingIcon) objArr[6],
                (Button) objArr[4]);
        // The message and title views are type-checked but not kept
        TextView messageView = (TextView) objArr[3];
        TextView titleView = (TextView) objArr[1];
        // Clears the layout tag that located this view during mapping.
        super.container.setTag(null);
        // Registers this binding on the root, where DataBindingUtil looks it up for that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        viewIndexes.put(R.id.title_view, 1);
        viewIndexes.put(R.id.closeBtn, 2);
        viewIndexes.put(R.id.message_view, 3);
        viewIndexes.put(R.id.okay_button, 4);
        viewIndexes.put(R.id.loading_container, 5);
        viewIndexes.put(R.id.loadingIcon, 6);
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
            // 4 is the only bit this class sets. hasPendingBindings therefore reports true from
            // construction until executeBindings runs.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
