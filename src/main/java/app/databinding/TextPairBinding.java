/*
 * Shows a Country's code and name in two TextViews and colors both by its selected flag.
 * setViewModel stores the model, sets dirty bit 1 and requests a rebind, while invalidateAll()
 * sets bit 2. executeBindings takes and clears the bits under the lock. If either bit is set, it
 * reads the model and writes both views, so both paths end in the same view update.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.titan.smartworld.R;

import app.adapters.Country;
import app.util2.CommonUtils;

public final class TextPairBinding extends TitledDialogBinding {

    public long dirtyFlags;

    public TextPairBinding(DataBindingComponent bindingComponent, View root) {
        // With a null id map, views are found only by their binding tags. Slots 1 and 2 are the
        // two TextViews, which is why the array has 3 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, (SparseIntArray) null));
    }

    // The views are mapped once and handed to the superclass constructor
    private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
              (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.root.setTag(null);
        // Both TextViews have their tags cleared too, because they were mapped by tag rather than
        // by id.
        firstText.setTag(null);
        secondText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The field is read once into a local, so every view write in this pass uses the same
        // model.
        Country viewModel = this.viewModel;
        String string1 = null;
        String string2 = null;
        boolean title = false;
        // Mask 3 covers bit 1 from setViewModel and bit 2 from invalidateAll().
        long dTitle = dirtyFlags & 3L;
        if (dTitle != 0L) {
            // With a null model, all three locals keep their defaults, so both texts are set from
            // null and the color calls receive false. For example, right after the constructor
            // dirtyFlags is 2. Since 2 & 3 is 2, the views are written even before any model is
            // set.
            if (viewModel != null) {
                // read viewModel.name
                string1 = viewModel.name;
                // read viewModel.selected
                title = viewModel.selected;
                // read viewModel.code
                string2 = viewModel.code;
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(firstText, string2);
            CommonUtils.applyThemeTextColor(this.firstText, title);
            TextViewBindingAdapter.setText(secondText, string1);
            CommonUtils.applyThemeTextColor(secondText, title);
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
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final void setViewModel(Country viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // OR keeps any bit already pending, such as 2 from invalidateAll().
            this.dirtyFlags |= 1L;
        }
        this.notifyChange();
        this.requestRebind();
    }

  /**
   * Returns false for every id, so the model reaches this binding only through setViewModel.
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
