/*
 * Binds a CalendarItemModel to a single TextView that is the layout's root. setViewModel stores
 * the model and sets dirty bit 0x1. executeBindings then writes the model's value as text and sets
 * the view's alpha to 1 when the model is selected, or 0.5 otherwise. invalidateAll sets bit 0x2,
 * so the first pass runs even without a model and shows null text at alpha 0.5.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.CalendarItemModel;


import com.titan.smartworld.R;

public final class ItemLabelBinding extends ViewModelTextBinding2 {

    public long dirtyFlags = -1;

    public ItemLabelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (TextView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;

        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        String value = null;
        CalendarItemModel model = viewModel;
        float alpha = 0;
        boolean selected = false;

        // Mask 3 keeps the model bit and the invalidate bit; with neither set, the view is left
        // untouched.
        long dirtyFlagsLocal = flags & 3;
        if (dirtyFlagsLocal != 0) {
            if (null != model) {
                value = model.value;
                selected = model.selected;
            }
            if (dirtyFlagsLocal != 0) {
                flags |= selected ? 0x8 : 0x4;
            }
            // For example, a selected model gives alpha 1, while an unselected model or no model
            // gives 0.5.
            alpha = selected ? 1 : 0.5f;
        }

        if ((flags & 3) != 0) {
            // setAlpha exists only from API 11, so the call is guarded by the build SDK level.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                titleView.setAlpha(alpha);
            }
            TextViewBindingAdapter.setText(titleView, value);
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
    public final void setViewModel(CalendarItemModel model) {
        // The model is stored before the bit is set, so the pass that requestRebind schedules
        // reads the new model.
        this.viewModel = model;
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
    return false;
  }
}
