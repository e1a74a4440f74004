/*
 * Binding for a two-tab header with no data variables. The constructor maps three views, passes
 * the two tab text views to the superclass and schedules one rebind, which only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class PlaylistTabsBinding extends DualTextBinding {
    /**
     * The two tab ids fill slots 1 and 2. Slot 0, the root ConstraintLayout, is located by its
     * binding tag.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1L;

    public PlaylistTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIndexes));
    }

    private PlaylistTabsBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (TextView) objArr[1],
                (TextView) objArr[2]);
        ((ConstraintLayout) objArr[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        viewIndexes.put(R.id.all, 1);
        viewIndexes.put(R.id.my_playlist, 2);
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
            // Bit 1 is the only flag. It stays set from construction until executeBindings, so
            // hasPendingBindings stays true until the first rebind.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

  /**
   * No variable ids are accepted, so a generic setVariable call returns false.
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
