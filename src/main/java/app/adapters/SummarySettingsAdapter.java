package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import app.ui.BindingViewHolder;

import java.util.ArrayList;

import app.databinding.AbstractSelectorBinding;

import app.callbacks.IntCallback2;
import app.callbacks.SummarySettingsDisplayModel;

/**
 * Adapter for a vertical list of {@link AbstractSelectorBinding} rows.
 * A divider is shown between items but hidden on the last item.
 */
public final class SummarySettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and not copied, so the owner must notify this adapter after changing the
     * list.
     */
    public final ArrayList<SummarySettingsDisplayModel> items;
    public final IntCallback2 listener;

    public SummarySettingsAdapter(ArrayList<SummarySettingsDisplayModel> items, IntCallback2 listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Inflates {@link AbstractSelectorBinding} for each row.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        ViewDataBinding viewDataBinding =
            ViewBindingInflater.inflate(
                parent,
                "parent",
                R.layout.adapter_summary_settings_item,
                parent,
                false,
                null
            );
        return new BindingViewHolder(viewDataBinding);
    }

    /**
     * Binds the item and shows the divider for all rows except the last.
     *
     * @param holder   target ViewHolder
     * @param position bind position
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AbstractSelectorBinding binding = (AbstractSelectorBinding) ((BindingViewHolder) holder).binding;
        // The listener is created here, so it keeps the position from this bind and not the row's
        // later position.
        binding.setData(items.get(position));
        View divider = binding.divider;
        // Only the last row hides its divider, so a one-item list shows no divider.
        divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        binding.getRoot().setOnClickListener(new ItemClickListener(this, position, 7));
        binding.invalidateAll();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
