/*
 * Binds a MyFitnessAttention object to two text views. setSettings stores the object and sets
 * dirty bit 0x1. When the framework later calls executeBindings, it takes and clears the flags
 * under the lock, then writes the object's description into primaryText and its title into
 * secondaryText. invalidateAll sets bit 0x2, so the first pass writes both views even before any
 * object is set; with no object, null is written to both.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.MyFitnessAttention;


import com.titan.smartworld.R;

public final class AdapterMyFitnessAttentionBinding extends SettingsTextBinding {

    /**
     * Ids of views that carry no binding expression, each mapped to its slot in the array that
     * mapBindings returns; the guideline lands in slot 3.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_v_05, 3);
    }

    /**
     * Bit 0x1 means settings changed and 0x2 means a full rebind. Starting at -1 marks every bit
     * dirty until the constructor's invalidateAll narrows the flags to 0x2.
     */
    public long dirtyFlags = -1;

    public AdapterMyFitnessAttentionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills 4 slots: slot 0 is the root layout, slots 1 and 2 are
        // the tagged text views, and slot 3 is the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Maps the layout's views once and hands them to the base binding.
    private AdapterMyFitnessAttentionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[2],
                (TextView) bindings[1]);
        // Clears the binding tags the layout put on these views, then stores this binding on root
        // under R.id.dataBinding, where DataBindingUtil.getBinding looks for it.
        primaryText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        secondaryText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;

        // The copy and the reset happen together under the lock, so a setSettings call made during
        // this pass keeps its bit for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        MyFitnessAttention attention = settings;
        String secondaryDescription = null;
        String primaryDescription = null;

        // Mask 3 covers both the settings bit and the invalidate bit. Note the swap: title goes to
        // secondaryText and description goes to primaryText.
        if ((flags & 3) != 0 && attention != null) {
            secondaryDescription = attention.title;
            primaryDescription = attention.description;
        }

        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(primaryText, primaryDescription);
            TextViewBindingAdapter.setText(secondaryText, secondaryDescription);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void setSettings(MyFitnessAttention settings) {
        // The field is assigned before the bit is set, so the next executeBindings reads the new
        // object.
        this.settings = settings;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyChange();
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a change inside the object only appears after
    // setSettings or invalidateAll runs again.
    return false;
  }
}
