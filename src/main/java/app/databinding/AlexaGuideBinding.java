/*
 * Binds a static guide layout that has no variables. The constructor maps seven slots, clears the
 * root's layout tag, stores this binding on the root and schedules one pass. invalidateAll sets a
 * single dirty bit, hasPendingBindings reports it, and executeBindings only clears it, because no
 * view takes a bound value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class AlexaGuideBinding extends RootContainerBinding {

    /**
     * Six views found only by id fill slots 1 to 6; slot 0 is the root ConstraintLayout passed to
     * the base class.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.built_in_start_guideline, 1);
        sViewsWithIds.put(R.id.alexa_built_in, 2);
        sViewsWithIds.put(R.id.alexa_built_in_summary, 3);
        sViewsWithIds.put(R.id.alexa_tasks, 4);
        sViewsWithIds.put(R.id.alexa_built_in_device_summary, 5);
        sViewsWithIds.put(R.id.alexa_get_started, 6);
    }

    public long dirtyFlags = -1;

    public AlexaGuideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (ConstraintLayout) mapBindings(bindingComponent, root, 7, null, sViewsWithIds)[0]);
        // Removes the layout's binding tag before the root is reused to hold this binding under
        // R.id.dataBinding.
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        // There is nothing to write here; clearing the flags under the lock only makes
        // hasPendingBindings return false afterwards.
        synchronized (this) {
            dirtyFlags = 0;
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
