/*
 * Binds a layout of labels and a seek bar. mapBindings fills 18 slots, and StatsTextBinding
 * receives the seven TextViews in slots 10 to 16, in order. Nothing is read from data, so the
 * constructor's -1L gives way to 1 in invalidateAll(), and executeBindings sets 0 without writing
 * to a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

public final class WeekSliderBinding extends StatsTextBinding {

    /**
     * Ids v1 to v8 and w1 to w7 take consecutive slots. w1 must stay at 10 and w7 at 16, because
     * the constructor casts exactly those slots to TextView.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.line, 1);
        VIEWS_WITH_IDS.put(R.id.v1, 2);
        VIEWS_WITH_IDS.put(R.id.v2, 3);
        VIEWS_WITH_IDS.put(R.id.v3, 4);
        VIEWS_WITH_IDS.put(R.id.v4, 5);
        VIEWS_WITH_IDS.put(R.id.v5, 6);
        VIEWS_WITH_IDS.put(R.id.v6, 7);
        VIEWS_WITH_IDS.put(R.id.v7, 8);
        VIEWS_WITH_IDS.put(R.id.v8, 9);
        VIEWS_WITH_IDS.put(R.id.w1, 10);
        VIEWS_WITH_IDS.put(R.id.w2, 11);
        VIEWS_WITH_IDS.put(R.id.w3, 12);
        VIEWS_WITH_IDS.put(R.id.w4, 13);
        VIEWS_WITH_IDS.put(R.id.w5, 14);
        VIEWS_WITH_IDS.put(R.id.w6, 15);
        VIEWS_WITH_IDS.put(R.id.w7, 16);
        VIEWS_WITH_IDS.put(R.id.week_seek_bar, 17);
    }

    public WeekSliderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, VIEWS_WITH_IDS));
    }

    // The views are mapped once and handed to the superclass constructor
    private WeekSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
              (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13],
              (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16]);
        // All 64 bits stay set only until invalidateAll() below replaces them with 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0])
                .setTag(null);
        // Stored after the slots are handed to the superclass, so the binding already holds its
        // views by the time it can be read back from root.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each
     * invalidateAll().
     */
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
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
