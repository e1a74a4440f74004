/*
 * RecyclerView adapter that draws one row per PermissionDisplayModel from a list it shares with
 * its owner, so the owner must call the notify methods after changing that list. Binding reads
 * each model's isMandatory, isGranted and selected flags to choose which buttons and footer show,
 * and whether the description row is expanded or collapsed with CollapseAnimation. Row clicks go
 * to ClickAction and ItemClickListener, which are handed this adapter, the model or the binding.
 */
package app.permission.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import java.util.ArrayList;

import app.actions.ClickAction;
import app.adapters.ItemClickListener;
import app.adapters.ViewBindingInflater;
import app.databinding.ChoiceDialogBinding;
import app.ui.BindingViewHolder;
import app.views.DescriptionToggle;

public final class PermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied; entries added or changed elsewhere appear only after a notify
     * call.
     */
    public final ArrayList<PermissionDisplayModel> items;
    public final PermissionItemListener listener;

    public PermissionAdapter(ArrayList<PermissionDisplayModel> arrayList, PermissionItemListener permissionItemListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "list");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionItemListener, "listener");
        this.items = arrayList;
        this.listener = permissionItemListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns the position itself, so each row has its own view type and a holder is only reused
     * for the same position.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row inflates the same layout whatever viewType is; the binding is wrapped in
        // BindingViewHolder so onBindViewHolder can reach it.
        ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(viewGroup, "parent", R.layout.adapter_all_permission_item, viewGroup, false, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewDataBinding, "viewDataBinding");
        return new BindingViewHolder(viewDataBinding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChoiceDialogBinding choiceDialogBinding = (ChoiceDialogBinding) ((BindingViewHolder) viewHolder).binding;
        final PermissionDisplayModel permissionDisplayModel = this.items.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(permissionDisplayModel, "list[position]");
        final PermissionDisplayModel model = permissionDisplayModel;
        choiceDialogBinding.setViewModel(model);
        choiceDialogBinding.buttonLayout.setOnClickListener(new ClickAction(model, choiceDialogBinding, 13));
        choiceDialogBinding.footerView.setOnClickListener(new ItemClickListener(this, position, 10));
        choiceDialogBinding.thirdButton.setOnClickListener(new ClickAction(this, model, 14));
        // Mandatory entries hide the second button (8 is GONE, 0 is VISIBLE); the granted branch
        // below hides it again, so a granted row hides it either way.
        if (model.isMandatory) {
            choiceDialogBinding.secondButton.setVisibility(8);
        } else {
            choiceDialogBinding.secondButton.setVisibility(0);
        }
        // A granted row shows only the first button; a missing one shows the third button and the
        // footer.
        if (model.isGranted) {
            choiceDialogBinding.firstButton.setVisibility(0);
            choiceDialogBinding.thirdButton.setVisibility(8);
            choiceDialogBinding.secondButton.setVisibility(8);
            choiceDialogBinding.footerView.setVisibility(8);
        } else {
            choiceDialogBinding.firstButton.setVisibility(8);
            choiceDialogBinding.thirdButton.setVisibility(0);
            choiceDialogBinding.footerView.setVisibility(0);
        }
        // An expanded row shows the description row, sets the toggle icon on, and hides the footer
        // even when the permission is not granted.
        if (model.selected) {
            LinearLayout linearLayout = choiceDialogBinding.actionRow;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.description");
            DescriptionToggle.show(linearLayout);
            ImageView imageView = choiceDialogBinding.iconStart;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "binding.descriptionToggleBtn");
            DescriptionToggle.setToggleState(imageView, true);
            choiceDialogBinding.footerView.setVisibility(8);
            return;
        }
        final View view = choiceDialogBinding.actionRow;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.description");
        // Collapses from the row's current measured height over 250 ms on every bind of an
        // unselected row; if the row was never measured the height is 0 and it simply ends GONE.
        final CollapseAnimation collapseAnimation = new CollapseAnimation(view, view.getMeasuredHeight());
        collapseAnimation.setDuration(250);
        view.startAnimation(collapseAnimation);
        ImageView toggleImageView = choiceDialogBinding.iconStart;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toggleImageView, "binding.descriptionToggleBtn");
        DescriptionToggle.setToggleState(toggleImageView, false);
        // Restores the footer hidden by an earlier expanded bind, but only while the permission is
        // still missing.
        if (!model.isGranted) {
            choiceDialogBinding.footerView.setVisibility(0);
        }
    }
}
