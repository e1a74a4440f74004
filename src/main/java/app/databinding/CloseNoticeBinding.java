/*
 * Binds a notice layout with a title, a message and a close button. viewIdMap gives their slots,
 * mapBindings fills a 5-slot array, and the constructor type-checks each view by casting it while
 * passing only the root to BaseViewBinding. No variables are bound, so the flag methods only
 * record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class CloseNoticeBinding extends BaseViewBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.guideline_v_50, 1);
        viewIdMap.put(R.id.closeBtn, 2);
        viewIdMap.put(R.id.title_view, 3);
        viewIdMap.put(R.id.message_view, 4);
    }

    public CloseNoticeBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: four mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // bindings holds the layout's views at the indices of viewIdMap, the root at 0.
    private CloseNoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Each cast throws ClassCastException if the layout holds another type under that id; a
        // plain ImageView at closeBtn, for example, is not an ImageButton.
        ImageButton closeBtn = (ImageButton) bindings[2];
        Guideline guidelineV50 = (Guideline) bindings[1];
        TextView messageView = (TextView) bindings[4];
        TextView titleView = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        // Sets the pending flag to 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so clearing the flags is the whole rebind.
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
