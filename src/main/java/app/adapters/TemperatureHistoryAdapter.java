/*
 * RecyclerView adapter that lists TemperatureAttentionModel items. It inflates item_temperature
 * and hands each model to the row binding's setProfile, so the layout's expressions render it.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import app.ui.BindingViewHolder;

import java.util.ArrayList;

import app.databinding.ProfileHeaderBinding2;

import app.callbacks.TemperatureAttentionModel;

public final class TemperatureHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Either the list passed to the first constructor or a new empty one from the Context
     * constructor.
     */
    public final ArrayList<TemperatureAttentionModel> items;

    public TemperatureHistoryAdapter(ArrayList<TemperatureAttentionModel> arrayList) {
        this.items = arrayList;
    }

    /** An adapter with no notices yet, for the temperature screen's list of abnormal readings. */
    public TemperatureHistoryAdapter(android.content.Context context) {
        // The Context is not stored and only selects this overload; callers add rows through
        // items.
        this(new ArrayList<>());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(viewGroup, "parent", R.layout.item_temperature, viewGroup, false, null);
        return new BindingViewHolder(viewDataBinding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ProfileHeaderBinding2) ((BindingViewHolder) viewHolder).binding).setProfile(this.items.get(i));
    }
}
