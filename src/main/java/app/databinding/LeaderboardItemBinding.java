/*
 * Fills a 7-slot view array for a ranking row and hands four views to the superclass: the picture,
 * its container and two texts. It binds no data. The root ConstraintLayout is only untagged, and
 * the two guidelines at slots 3 and 4 are located but not kept.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;
import caldabex.reflex.widget.CircleImageView;

/**
 * Has no bound variables, so executeBindings() only clears the mask and never touches a view.
 */
public final class LeaderboardItemBinding extends AvatarBinding2 {

    @NonNull
    public static final android.util.SparseIntArray indexByViewId;

    public long dirtyFlags = -1L;

    public LeaderboardItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root and 1 to 6 come from indexByViewId.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, indexByViewId));
    }

    private LeaderboardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not the slot numbers: picture
        // (2) before container (1), and points (6) before rank (5).
        super(bindingComponent, root,
                (CircleImageView) bindings[2],
                (FrameLayout) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers the binding on the root under R.id.dataBinding so it can be found from the
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only one bit is used. Any nonzero mask means hasPendingBindings() returns true until executeBindings() runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    static {
        // Runs at class load, so the table is ready before the first constructor call uses it.
        SparseIntArray kViews = new android.util.SparseIntArray();
        indexByViewId = kViews;
        kViews.put(R.id.profile_picture_container, 1);
        kViews.put(R.id.profile_picture, 2);
        kViews.put(R.id.guideline_v_60, 3);
        kViews.put(R.id.guideline_h_45, 4);
        kViews.put(R.id.tvRank, 5);
        kViews.put(R.id.tvPoints,6);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected, because the row has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so nothing here ever triggers a rebind.
    return false;
  }
}
