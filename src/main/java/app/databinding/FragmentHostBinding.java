/*
 * Binds a layout whose root ConstraintLayout hosts a fragment, handing that root to
 * ContainerBinding2. inflate() builds it from activity_tasks_management without a parent, and with
 * no bound variables the dirty flag only tracks whether the first, empty rebind has run.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class FragmentHostBinding extends ContainerBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Only the fragment view is mapped, to slot 1; slot 0 is the root, hence the array size of
        // 2.
        sViewsWithIds.put(com.titan.smartworld.R.id.fragment, 1);
    }

    public FragmentHostBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        // rootLayout is the field ContainerBinding2 fills from slot 0, so this clears the binding
        // tag on the root view itself.
        this.rootLayout.setTag(null);
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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

  public static FragmentHostBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout parameters from a
    // parent, so the caller must attach it, for example with setContentView(getRoot()).
    return DataBindingUtil.inflate(inflater, R.layout.activity_tasks_management, null, false);
  }
}
