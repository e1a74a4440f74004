/*
 * Binds a dialog layout with a close ImageButton, a guideline and six TextViews, none of which is
 * fed by data. One mapBindings pass fills nine slots, and DialogStressScoreInfoBinding's
 * constructor gets slots 1 to 8. The root in slot 0 only has its tag cleared. invalidateAll() sets
 * bit value 4 and asks for a rebind. executeBindings then clears every bit without writing to a
 * view, after which hasPendingBindings returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

public final class DialogStressScoreInfoBindingImpl extends DialogStressScoreInfoBinding {

    /**
     * Entries 1 to 8 decide which slot each view lands in, and the casts in the private
     * constructor rely on that numbering.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.title_view, 1);
        VIEWS_WITH_IDS.put(R.id.closeBtn, 2);
        VIEWS_WITH_IDS.put(R.id.message_view, 3);
        VIEWS_WITH_IDS.put(R.id.guideline_v_35, 4);
        VIEWS_WITH_IDS.put(R.id.tv_relax, 5);
        VIEWS_WITH_IDS.put(R.id.tv_normal, 6);
        VIEWS_WITH_IDS.put(R.id.tv_medium, 7);
        VIEWS_WITH_IDS.put(R.id.tv_high, 8);
    }

    public DialogStressScoreInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEWS_WITH_IDS));
    }

    // The views are mapped once and handed to the superclass constructor
    private DialogStressScoreInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: slot 2, then 4, 3 and 1, then 8 down to
        // 5.
        super(bindingComponent, root, 0,
              (ImageButton) bindings[2], (Guideline) bindings[4], (TextView) bindings[3], (TextView) bindings[1],
              (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5]);
        // All bits stay set only until invalidateAll() below narrows them.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

  /**
   * No variable is accepted, so every id is refused.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
