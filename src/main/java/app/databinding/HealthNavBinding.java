/*
 * Binding for the health dashboard, whose root ConstraintLayout holds the health fragment area, a
 * bottom navigation container and a navigation bar. Callers can build it with the static inflate,
 * which inflates R.layout.health_dashboard through DataBindingUtil and returns the binding typed
 * as this class. Only the BottomNavBar from slot 3 goes to the superclass. Dirty tracking is the
 * usual single bit, with no bound data.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import caldabex.reflex.widget.BottomNavBar;

public final class HealthNavBinding extends BottomNavBinding {
    public static final SparseIntArray viewIndexes;
    public long pendingFlags;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.health_fragment, 1);
        viewIndexes.put(R.id.bottom_navigation_container, 2);
        viewIndexes.put(R.id.nav_bar, 3);
    }

    public HealthNavBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, mapBindings(bindings, root, 4, null, viewIndexes));
    }

    private HealthNavBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, (BottomNavBar) views[3]);

        pendingFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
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

  /**
   * Inflates with a null parent and attachToParent false, so the returned root has no parent. The
   * caller must add getRoot() to a container itself.
   */
  public static HealthNavBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.health_dashboard, null, false);
  }
}
