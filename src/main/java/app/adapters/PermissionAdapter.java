/*
 * Lists PermissionDisplayModel rows, and each bind records the row's binding and attaches an
 * ItemClickHandler holding this adapter, the position and that binding. boundViews and bindingList
 * are one list object, so the handler sees every binding recorded here. previousExpandedPosition
 * and previousIndex hold the selection state for the handler, and refreshItem rebinds a single
 * row.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import app.ui.BindingViewHolder;

import java.util.ArrayList;

import app.databinding.ContentBinding;

import app.callbacks.IntCallback;
import app.callbacks.PermissionDisplayModel;

/**
 * previousExpandedPosition and previousIndex start at -1, meaning no item is selected.
 */
public final class PermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * permissions is not null-checked, unlike listener.
     */
    public final ArrayList<PermissionDisplayModel> permissions;
    public final IntCallback listener;
    public int previousExpandedPosition;
    public int previousIndex;
    public final ArrayList<ContentBinding> boundViews;
    // The bound rows under the name the click handler reads.
    public final ArrayList<ContentBinding> bindingList;

    public PermissionAdapter(ArrayList<PermissionDisplayModel> arrayList, IntCallback intCallback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intCallback, "listener");
        this.permissions = arrayList;
        this.listener = intCallback;
        this.previousExpandedPosition = -1;
        this.previousIndex = -1;
        this.boundViews = new ArrayList<>();
        // Both fields point to one ArrayList, so an add through either name shows in the other.
        this.bindingList = this.boundViews;
    }

    @Override
    public final int getItemCount() {
        return this.permissions.size();
    }

    // Each position is its own view type.
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentBinding contentBinding = (ContentBinding) ((BindingViewHolder) holder).binding;
        Object item = this.permissions.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "list[position]");
        contentBinding.setViewState((PermissionDisplayModel) item);
        // Appends on every bind without a duplicate check, so a row rebound through refreshItem or
        // scrolling is added again.
        this.boundViews.add(contentBinding);
        contentBinding.getRoot().setOnClickListener(new ItemClickHandler(this, position, contentBinding));
    }

    /** Rebinds one row (the click handler's earlier row when its binding is not at hand). */
    public final void refreshItem(int position) {
        // Triggers onBindViewHolder for that position, which adds one more entry to boundViews.
        notifyItemChanged(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding binding = ViewBindingInflater.inflate(viewGroup, "parent", R.layout.adapter_permission_item, viewGroup, false, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "viewDataBinding");
        return new BindingViewHolder(binding);
    }
}
