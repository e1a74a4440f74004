/*
 * Binds a ranking list item card. The id table maps eight view ids to slots 1–8, and mapBindings
 * fills a nine-slot array. The constructor passes the card, the profile picture and its container,
 * and the four text views to the superclass. The dirty flag is declared after the methods but is
 * an ordinary instance field: invalidateAll sets it and requests a rebind, and executeBindings
 * only clears it, since nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import caldabex.reflex.widget.CircleImageView;

public final class RankItemBinding extends ProfileCardBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();

    public RankItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 9, null, viewIndices));
    }
    private RankItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (CardView) bindings[0], (CircleImageView) bindings[3], (FrameLayout) bindings[2], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[1], (TextView) bindings[6]);
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 1 marks a rebind as pending. The constructor calls this method, so a freshly made
            // item reports pending bindings until its first executeBindings.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    public long dirtyFlags;

    static {
        viewIndices.put(R.id.tvRank, 1);
        viewIndices.put(R.id.profile_picture_container, 2);
        viewIndices.put(R.id.profile_picture, 3);
        viewIndices.put(R.id.guideline_v_50, 4);
        viewIndices.put(R.id.guideline_h_55, 5);
        viewIndices.put(R.id.tvRankBadge, 6);
        viewIndices.put(R.id.tvName, 7);
        viewIndices.put(R.id.tvPoints, 8);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // False signals that the variable id is not handled; this item binds no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
