/*
 * Binds a fixed layout through RootContainerBinding. The constructor walks the inflated view tree
 * once with mapBindings, hands the found views to the superclass, tags the root with this binding
 * and marks everything dirty. No variable or observable field is bound, so setVariable and
 * onFieldChange return false and executeBindings only clears the dirty bits without touching a
 * view. hasPendingBindings reads the same dirtyFlags under the same lock, so it turns false only
 * after a bind pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

public final class AlexaBinding extends RootContainerBinding {

    /**
     * Maps layout ids to slots in the mapBindings array. Slot 0 is the root and these six ids take
     * slots 1 to 6, which is why the array has 7 entries.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.built_in_start_guideline, 1);
        VIEWS_WITH_IDS.put(R.id.alexa_built_in, 2);
        VIEWS_WITH_IDS.put(R.id.alexa_built_in_summary, 3);
        VIEWS_WITH_IDS.put(R.id.alexa_built_in_device_summary, 4);
        VIEWS_WITH_IDS.put(R.id.get_started_view, 5);
        VIEWS_WITH_IDS.put(R.id.alexa_swipe, 6);
    }

    public AlexaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    // The views are mapped once and handed to the superclass constructor
    private AlexaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[6],
              (Guideline) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[5]);
        // This value lasts only until invalidateAll() at the end of the constructor.
        this.dirtyFlags = -1L;
        this.root.setTag(null);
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
