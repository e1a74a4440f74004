/*
 * Lists cycle-log actions as rows, each with a label and an icon. The label and icon for a
 * position come from two parallel lists. The item count comes from the titles list, so the icons
 * list must have at least as many entries or binding throws. Each row's root gets a click listener
 * built from the position and the adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.IconLabelBinding;

import com.titan.smartworld.R;

import app.ui.BindingViewHolder;

import java.util.ArrayList;

public final class CycleLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final CycleLogListener listener;
	public final ArrayList<String> titles;
	public final ArrayList<Integer> icons;

	public CycleLogAdapter(Context context, ArrayList<String> titleList, ArrayList<Integer> iconsList, CycleLogListener listener) {
		this.titles = titleList;
		this.icons = iconsList;
		this.listener = listener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ViewDataBinding binding = ViewBindingInflater.inflate(parent, "parent", R.layout.adapter_my_cycle_log_item, parent, false, null);
		return new BindingViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		IconLabelBinding binding = (IconLabelBinding) ((BindingViewHolder) holder).binding;
		binding.labelView.setText(titles.get(position));
		// Icon entries are drawable resource ids.
		binding.iconView.setImageResource(icons.get(position).intValue());
		binding.getRoot().setOnClickListener(new ItemClickListener(position, this));
	}

	@Override
	public int getItemCount() {
		return titles.size();
	}

	public interface CycleLogListener {
		void onAction();
	}
}
