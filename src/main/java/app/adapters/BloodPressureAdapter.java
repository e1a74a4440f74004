/*
 * RecyclerView adapter that lists BpAttentionModel items from a list the caller supplies. It
 * inflates item_blood_pressure for each row and hands the whole model to the row's binding as its
 * view model, so what the row shows comes from that layout's binding expressions.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import app.ui.BindingViewHolder;

import java.util.ArrayList;

import app.databinding.ViewModelBindingBase;

import app.callbacks.BpAttentionModel;

public final class BloodPressureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference; getItemCount and onBindViewHolder index it directly,
     * so the caller must notify the adapter after changing its size.
     */
    public final ArrayList<BpAttentionModel> items;

    public BloodPressureAdapter(ArrayList<BpAttentionModel> arrayList) {
        this.items = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(viewGroup, "parent", R.layout.item_blood_pressure, viewGroup, false, null);
        return new BindingViewHolder(viewDataBinding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ViewModelBindingBase) ((BindingViewHolder) viewHolder).binding).setViewModel(this.items.get(i));
    }
}
