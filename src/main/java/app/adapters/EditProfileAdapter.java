/*
 * Shows a list of profile fields, each bound through a data-binding layout with a divider between
 * rows and a click handler that carries the row position. The list starts empty and the item count
 * follows its size. The listener must be non-null.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import app.databinding.ItemSelectBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.callbacks.ProfileModel;
import app.callbacks.ValueListener;

import app.ui.BindingViewHolder;

public final class EditProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<ProfileModel> items;
    public final ValueListener listener;

    public EditProfileAdapter(ValueListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(parent, "parent", R.layout.adapter_edit_profile, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "viewDataBinding");
        return new BindingViewHolder(viewDataBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemSelectBinding binding = (ItemSelectBinding) ((BindingViewHolder) holder).getBinding();
        // The position is captured at bind time and passed to the click handler, so rows must be
        // rebound after the list changes for those positions to stay correct.
        binding.setCardItem(this.items.get(position));
        View view = binding.dividerLine;
        Intrinsics.checkNotNullExpressionValue(view, "binding.dividerLine");
        // The divider is hidden under the last item only
        view.setVisibility(position != this.items.size() - 1 ? 0 : 8);
        binding.layoutRoot.setOnClickListener(new ItemClickListener(this, position, 1));
    }
}
