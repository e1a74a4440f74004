/*
 * Binds a title bar made of a guideline, an image and a title text inside a ConstraintLayout root,
 * with no data variables. The constructor gathers the views, clears the root's tag, stores itself
 * on the root and schedules one pass; each later pass only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class NavTitleBinding extends PagerBinding {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Slots 1 to 4 are found by id and slot 0 is the root, so the bindings array has 5
        // entries.
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.guideline_h_10, 1);
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.constraintLayout, 2);
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.imageView, 3);
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.navTitle, 4);
    }

    public NavTitleBinding(DataBindingComponent bindingComponent, View root) {
        // The array size passed to mapBindings must be at least one more than the highest slot in
        // VIEW_ID_MAP, here 4 + 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP));
    }

    private NavTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Guideline) bindings[1], (ImageView) bindings[3],
                (ConstraintLayout) bindings[0], (TextView) bindings[4]);
        ((ConstraintLayout) this.mainView).setTag(null);
        // Storing itself under the dataBinding tag lets DataBindingUtil.getBinding recover this
        // object from the root view.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so clearing the flags is the whole pass.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the single flag for a full pass; hasPendingBindings reports true until
            // executeBindings clears it.
            this.mDirtyFlags = 1;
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
