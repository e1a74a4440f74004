/*
 * Binds a layout through ViewOnlyBinding, which receives only the root ConstraintLayout from slot
 * 0. The dirty flags go from -1L to 1 in the constructor and to 0 in executeBindings, which
 * touches no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

public final class ProgressBinding2 extends ViewOnlyBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.women_health, 1);
        VIEWS_WITH_IDS.put(R.id.progress_horizontal, 2);
    }

    /**
     * Three slots: the root plus the two ids listed above.
     */
    public ProgressBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    // The views are mapped once and handed to the superclass constructor
    private ProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
              (ConstraintLayout) bindings[0]);
        // All bits stay set only until invalidateAll() narrows them to 1.
        dirtyFlags = -1L;
        // root and slot 0 are the same view here. This clears the inflation tag before the binding
        // is attached under R.id.dataBinding on the next line.
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

  /**
   * No variable is accepted, whatever the id.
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
