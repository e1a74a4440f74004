/*
 * Binds the find-phone dialog layout: mapBindings finds its title, close button, message, okay
 * button, loading container and loading icon by id and passes them with the root to the
 * superclass. Nothing is bound from data, so the dirty flags only record whether invalidateAll has
 * run since the last executeBindings.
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

public final class DialogFindPhoneBinding extends LoadingFooterBinding2 {
    /**
     * Slots 1 to 6 by view id; the superclass takes them in a different order, e.g. the close
     * button from slot 2 comes first and the root from slot 0 second.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.title_view, 1);
        viewsWithIds.put(R.id.closeBtn, 2);
        viewsWithIds.put(R.id.message_view, 3);
        viewsWithIds.put(R.id.okay_button, 4);
        viewsWithIds.put(R.id.loading_container, 5);
        viewsWithIds.put(R.id.loadingIcon, 6);
    }

    public DialogFindPhoneBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    private DialogFindPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[2], (ConstraintLayout) bindings[0], (LinearLayout) bindings[5], (LoadingIcon) bindings[6], (TextView) bindings[3], (Button) bindings[4], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        this.loadingContainer.setTag(null);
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
            // Any non-zero value makes hasPendingBindings return true; here it is 4, and
            // executeBindings resets it to 0.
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
