/*
 * Displays fitness attention entries, one row per entry, by handing each entry to the row's data
 * binding. The list is kept by reference and the adapter sets no click handling. Changes to the
 * list show only after the caller notifies the adapter.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SettingsTextBinding;

import com.titan.smartworld.R;

import app.ui.BindingViewHolder;

import java.util.ArrayList;

import app.callbacks.MyFitnessAttention;

public final class FitnessAttentionAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final ArrayList<MyFitnessAttention> items;

	public FitnessAttentionAdapter(ArrayList<MyFitnessAttention> items) {
		this.items = items;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(parent, "parent", R.layout.adapter_my_fitness_attention, parent, false, null);
		return new BindingViewHolder(viewDataBinding);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		SettingsTextBinding b = (SettingsTextBinding) ((BindingViewHolder) holder).binding;
		// Pending bindings are not flushed here, so the row's views update on the binding's next
		// scheduled pass.
		b.setSettings(this.items.get(position));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
