/*
 * Concrete binding for the leaderboard layout: mapBindings fills a seven-slot array by view id,
 * and the constructor passes five slots to LeaderBoardBinding, then registers itself on the root.
 * No variables are bound, so executing bindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import caldabex.reflex.widget.LeaderBoardSwitch;

public final class LeaderBoardBinding2 extends LeaderBoardBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.titan.smartworld.R.id.sync_time, 1);
        VIEW_IDS.put(com.titan.smartworld.R.id.title, 2);
        VIEW_IDS.put(com.titan.smartworld.R.id.leaderBoardSwitch, 3);
        VIEW_IDS.put(com.titan.smartworld.R.id.rvTopTenLB, 4);
        VIEW_IDS.put(com.titan.smartworld.R.id.lnHeader, 5);
        VIEW_IDS.put(com.titan.smartworld.R.id.rvLBRelative, 6);
    }

    public LeaderBoardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }
    private LeaderBoardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order: slot 0, the
        // switch at 3, the header at 5, then the relative list at 6 before the top-ten list at 4.
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (LeaderBoardSwitch) bindings[3]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[4]
            );
        TextView syncTimeText = (TextView) bindings[1];
        TextView titleText = (TextView) bindings[2];
        headerLayout.setTag(null);
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        // mDirtyFlags already holds all ones from its initializer; this call replaces it with 0x1
        // and requests a rebind.
        invalidateAll();
    }

    /**
     * Sets the dirty flags to exactly 0x1 under the lock, then calls requestRebind() outside it.
     */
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
            // Nothing is bound, so this only clears the flags; hasPendingBindings then returns
            // false until invalidateAll runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
