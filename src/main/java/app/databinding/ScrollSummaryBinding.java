/*
 * Binds a scrolling summary layout. viewIdMap gives four views slots, mapBindings fills a 5-slot
 * array, and the constructor passes the root scroll view, the inner layout and the remainingTv
 * text to ScrollTextBinding. No variables are bound, so the flag methods only record whether a
 * rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class ScrollSummaryBinding extends ScrollTextBinding {

    /**
     * Each slot is tied to a constructor index. For example, layout is slot 4 and is read as
     * bindings[4] into a LinearLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.badgeTv, 1);
        viewIdMap.put(R.id.remainingTv, 2);
        viewIdMap.put(R.id.scroll_view, 3);
        viewIdMap.put(R.id.layout, 4);
    }

    public ScrollSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: four mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // bindings holds the layout's views at the indices of viewIdMap, the root at 0.
    private ScrollSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the root from slot 0, not scroll_view from slot 3. Both are cast as
        // NestedScrollView, and remainingTv must be an AppCompatTextView.
        super(bindingComponent, root, (NestedScrollView) bindings[0], (LinearLayout) bindings[4], (AppCompatTextView) bindings[2]);
        TextView badgeTv = (TextView) bindings[1];
        NestedScrollView scrollView = (NestedScrollView) bindings[3];
        // Clears the layout tag directly on root, because no inherited root reference is used
        // here.
        root.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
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
    return false;
  }

  /**
   * No fields are observed, so every change notice is reported as ignored.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
