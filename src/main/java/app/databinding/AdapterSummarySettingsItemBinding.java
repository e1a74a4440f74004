/*
 * Binds one settings-summary row to a SummarySettingsDisplayModel. The constructor takes the row's
 * views from a five-slot array, passes the divider and message view up to AbstractSelectorBinding,
 * and schedules a first rebind. setData and invalidateAll each set a dirty bit under the instance
 * lock and request a rebind. executeBindings takes and clears those bits, then writes the title if
 * either bit was set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.SummarySettingsDisplayModel;

/**
 * Binding whose only bound value is data.title, shown in messageView.
 */
public final class AdapterSummarySettingsItemBinding extends AbstractSelectorBinding {

    /**
     * Maps layout view ids to slots in the array that mapBindings fills. Slots 0 and 1 are absent
     * here, so the root and the message view are found through their binding tags, which the
     * constructor then clears.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.titan.smartworld.R.id.guideline_v_85, 2);
        VIEW_IDS.put(com.titan.smartworld.R.id.menu_toggle_btn, 3);
        VIEW_IDS.put(com.titan.smartworld.R.id.divider, 4);
    }

    public AdapterSummarySettingsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private AdapterSummarySettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root , (View) bindings[4], (TextView) bindings[1]
        );
        Guideline guidelineV85 = (Guideline) bindings[2];
        ImageView menuToggleButton = (ImageView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // messageView is slot 1, already assigned by the super call.
        this.messageView.setTag(null);
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full refresh and bit 0x1 a new model. executeBindings tests 0x3, so
            // either bit rewrites the title.
            mDirtyFlags = 0x2L;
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
    public final void setData(SummarySettingsDisplayModel Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared in one locked step, so a setData that arrives after this
            // point sets its bit again and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        app.callbacks.SummarySettingsDisplayModel data = this.data;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no model yet, as right after construction with flags 0x2, the title stays
                // null and null is still handed to setText.
                if (data != null) {
                    // read data.title
                    dataTitle = data.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, dataTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are accepted, so the model reaches this binding only through setData.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
