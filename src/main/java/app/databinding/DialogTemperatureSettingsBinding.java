/*
 * Binds a dialog layout with a title above a RecyclerView. viewIdMap gives both views a slot,
 * mapBindings fills a 3-slot array, and the constructor passes the root, list and title to
 * RecyclerListBinding. The static inflate method builds the view tree and returns its binding in
 * one call. No variables are bound, so the flag methods only record whether a rebind is pending.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

public final class DialogTemperatureSettingsBinding extends RecyclerListBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.title_view, 1);
        viewIdMap.put(R.id.recycle_view, 2);
    }

    public DialogTemperatureSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: title at 1, list at 2, root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // bindings holds the layout's views at the indices of viewIdMap, the root at 0.
    private DialogTemperatureSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the root, then the list from slot 2, then the title from slot 1, the
        // reverse of the map order.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (RecyclerView) bindings[2], (TextView) bindings[1]);
        // Clears the root's layout tag through the container reference held by the parent.
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the pending flag to 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is reported as not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Delegates to DataBindingUtil.inflate with the dialog_temperature_settings layout. The generic
   * result is assigned to this class, so the call works only if that layout's generated binding is
   * this class. With attachToParent false, the view is built but not added to parent, which still
   * supplies layout parameters.
   */
  public static DialogTemperatureSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_temperature_settings, parent, attachToParent);
  }
}
