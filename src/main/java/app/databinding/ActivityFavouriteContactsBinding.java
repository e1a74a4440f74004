/*
 * Binds the favourite contacts activity layout: it finds the root ConstraintLayout and the
 * fragment container by view id, passes both to the superclass, and registers itself as the root's
 * binding. No variables or observable fields feed it, so executeBindings only clears the dirty
 * flag that invalidateAll sets.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.titan.smartworld.R;

public final class ActivityFavouriteContactsBinding extends FragmentContainerBinding2 {
    /**
     * Maps layout view ids to slots in the array mapBindings returns; slot 0 is the root, so id
     * slots start at 1.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.favourite_contacts_fragment_container, 1);
    }

    public ActivityFavouriteContactsBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 covers the root in slot 0 and the fragment container in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private ActivityFavouriteContactsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (FragmentContainerView) bindings[1]);
        // -1 marks everything dirty only until invalidateAll, at the end of this constructor,
        // replaces it with 1.
        this.dirtyFlags = -1;
        this.rootLayout.setTag((Object) null);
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

  public static ActivityFavouriteContactsBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_favourite_contacts, null, false);
  }
}
