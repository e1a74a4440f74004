/*
 * Binds a PermissionDisplayModel onto a permission dialog. The model's icon and two texts fill
 * views, and its selected flag expands or collapses a description panel and turns the toggle
 * arrow. The views come from a ten-slot array built by mapBindings and passed to
 * ChoiceDialogBinding's constructor. setViewModel or invalidateAll sets a dirty bit, and
 * executeBindings takes the bits under the lock and applies them.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;


import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class PermissionDialogBinding3 extends ChoiceDialogBinding {
    /**
     * Ids fill slots 4 to 9. Slots 0 to 3 come from the tagged views whose tags the constructor
     * clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.descriptionToggleBtn, 4);
        sViewsWithIds.put(R.id.tv_permit, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.btn_deny, 7);
        sViewsWithIds.put(R.id.btn_permit, 8);
        sViewsWithIds.put(R.id.btn_accepted, 9);
    }

    public PermissionDialogBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private PermissionDialogBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every one of the ten slots is passed on, in the superclass's order; slot 0, the root
        // ConstraintLayout, goes in fourth.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.buttonLayout.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.footerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step, so a setViewModel call arriving mid-pass
        // keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShortInfo = null;
        android.graphics.drawable.Drawable viewModelIcon = null;
        java.lang.String viewModelText = null;
        app.permission.ui.PermissionDisplayModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves the icon and both texts null, which clears those views.
                if (viewModel != null) {
                    // read viewModel.iconDrawable
                    viewModelIcon = viewModel.iconDrawable;
                    // read viewModel.permissionDescription
                    viewModelShortInfo = viewModel.permissionDescription;
                    // read viewModel.permissionName
                    viewModelText = viewModel.permissionName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // show or hide the description and turn the toggle arrow to match
            View layoutView = this.buttonLayout;
            View toggleView;
            float rotation;
            // A null model counts as not selected. Example: selected true shows the description
            // and turns the toggle to 180 degrees. Selected false hides the description with GONE
            // and sets the toggle back to 0.
            if (viewModel != null && viewModel.selected) {
                // findViewById searches only inside buttonLayout, so the description and toggle
                // views must sit under it. If either is missing, the lookup returns null and the
                // next call on it throws NullPointerException. Both views are looked up again on
                // every pass.
                View descriptionView = (android.widget.LinearLayout) layoutView.findViewById(R.id.description);
                descriptionView.setVisibility(View.VISIBLE);
                toggleView = (android.widget.ImageView) layoutView.findViewById(R.id.descriptionToggleBtn);
                rotation = 180.0F;
            } else {
                View descriptionView = (android.widget.LinearLayout) layoutView.findViewById(R.id.description);
                descriptionView.setVisibility(View.GONE);
                toggleView = (android.widget.ImageView) layoutView.findViewById(R.id.descriptionToggleBtn);
                rotation = 0.0F;
            }
            toggleView.setRotation(rotation);
            // iconEnd takes the icon drawable. messageView shows permissionDescription and
            // footerView shows permissionName.
            this.iconEnd.setImageDrawable(viewModelIcon);
            TextViewBindingAdapter.setText(this.messageView, viewModelShortInfo);
            TextViewBindingAdapter.setText(this.footerView, viewModelText);
        }
    }

    @Override
    public final void setViewModel(@Nullable app.permission.ui.PermissionDisplayModel ViewModel) {
        // Stores the model, sets bit 0x1 under the lock, then notifies observers and requests a
        // rebind.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * No observable field is watched. Flipping selected on a model that is already set changes
   * nothing on screen until setViewModel or invalidateAll runs again.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
