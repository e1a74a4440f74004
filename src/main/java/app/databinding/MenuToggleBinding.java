/*
 * Binds a settings-row layout with a toggle icon, a title and a divider to its CardBinding
 * superclass. The constructor fills a six-slot array from the view tree using the id table and
 * passes on the root, the menu_toggle_btn image and the settings_title text. With no variables,
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class MenuToggleBinding extends CardBinding {
    /**
     * Maps view ids to slots 1 to 5; slot 0 is the root, which is why six slots are mapped below.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.guideline_v_85, 1);
        sparseIntArray.put(R.id.menu_toggle_btn, 2);
        sparseIntArray.put(R.id.menu_toggle_btn_down, 3);
        sparseIntArray.put(R.id.settings_title, 4);
        sparseIntArray.put(R.id.divider, 5);
    }

    public MenuToggleBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, null, VIEWS_WITH_IDS));
    }

    private MenuToggleBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots 2, 0 and 4 are menu_toggle_btn, the root and settings_title, passed in the order
        // the superclass constructor takes them. Each cast must match the layout's view type.
        super(dataBindingComponent, view, (ImageView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        View divider = (View) bindings[5];
        Guideline guideline = (Guideline) bindings[1];
        ImageView menuToggleBtnDown = (ImageView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // The single bit 1 marks the pending refresh; hasPendingBindings stays true until
            // executeBindings clears it.
            this.dirtyFlags = 1L;
        }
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
