/*
 * Handles clicks on permission list rows. Kind 13 opens or closes the row's description with a 250
 * ms height animation, flips the toggle icon and sets the footer's visibility. Every other kind
 * passes the row's permission type to the adapter's listener. The two fields are cast by kind, so
 * a pair of the wrong types throws ClassCastException.
 */
package app.actions;

import android.view.View;

import app.databinding.ChoiceDialogBinding;
import app.permission.ui.CollapseAnimation;
import app.permission.ui.ExpandAnimation;
import app.permission.ui.PermissionAdapter;
import app.permission.ui.PermissionDisplayModel;
import app.views.DescriptionToggle;

/**
 * The permission list's row clicks, by kind: 13 opens or closes the row's description (the model
 * and the row's binding), 14 asks the list's owner for the row's permission (the adapter and the
 * model).
 */
public final class ClickAction implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public ClickAction(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 13) {
            PermissionDisplayModel model = (PermissionDisplayModel) first;
            ChoiceDialogBinding binding = (ChoiceDialogBinding) second;
            View description = binding.actionRow;
            if (model.selected) {
                // Collapsing starts from the description's current measured height.
                CollapseAnimation collapse = new CollapseAnimation(description, description.getMeasuredHeight());
                collapse.setDuration(250);
                description.startAnimation(collapse);
                DescriptionToggle.setToggleState(binding.iconStart, false);
                // The footer comes back on collapse only while the permission is not granted.
                if (!model.isGranted) {
                    binding.footerView.setVisibility(View.VISIBLE);
                }
            } else {
                View row = (View) description.getParent();
                // The row's exact width and an unspecified height give the full height the
                // description needs to wrap its text, even while it is hidden.
                description.measure(View.MeasureSpec.makeMeasureSpec(row.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                ExpandAnimation expand = new ExpandAnimation(description, description.getMeasuredHeight());
                // Height 0 before becoming visible, so it grows from nothing instead of flashing
                // at full size.
                description.getLayoutParams().height = 0;
                description.setVisibility(View.VISIBLE);
                expand.setDuration(250);
                description.startAnimation(expand);
                DescriptionToggle.setToggleState(binding.iconStart, true);
                binding.footerView.setVisibility(View.GONE);
            }
            // Flipped after the animation starts, so the next click takes the other branch.
            model.selected = !model.selected;
        } else {
            PermissionAdapter adapter = (PermissionAdapter) first;
            PermissionDisplayModel model = (PermissionDisplayModel) second;
            adapter.listener.onScopeClicked(model.permissionType);
        }
    }
}
