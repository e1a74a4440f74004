/*
 * Always shows exactly one row, inflated from a fixed layout. No data is bound to it, so the row
 * shows only what the layout itself defines.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import app.ui.BindingViewHolder;

public final class DistanceAttentionAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(parent, "parent", R.layout.adapter_my_fitness_distance_attention, parent, false, null);
		return new BindingViewHolder(viewDataBinding);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
	}

	@Override
	public int getItemCount() {
		// The count is fixed because the adapter has no backing list.
		return 1;
	}
}
