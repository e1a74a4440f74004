/*
 * Binds a rank card that has no data variables. mapBindings fills five slots: the root card at 0
 * and four views by id. The constructor passes them to CircleCardBinding in the order card,
 * picture, name, points, rank, which is not slot order. invalidateAll sets the single dirty bit
 * and executeBindings clears it, binding nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.CircleImageView;

public final class RankCardBinding extends CircleCardBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.titan.smartworld.R.id.tvRank, 1);
        VIEW_IDS.put(com.titan.smartworld.R.id.profile_picture, 2);
        VIEW_IDS.put(com.titan.smartworld.R.id.tvName, 3);
        VIEW_IDS.put(com.titan.smartworld.R.id.tvPoints, 4);
    }

    public RankCardBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four ids in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private RankCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root , (CardView) bindings[0], (CircleImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]
        );
        // cardView was just set from slot 0 by the super call; clearing its tag removes the
        // layout's binding tag from it.
        this.cardView.setTag(null);
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        // Schedules the first pass; hasPendingBindings reports true until executeBindings clears
        // the flag.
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
    // dirty flag
    public long mDirtyFlags = -1L;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
