/*
 * Shows each BloodOxygenModel as one data-bound row, with every row built from the same layout.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import app.callbacks.BloodOxygenModel;
import app.databinding.ViewModelTextBinding;
import app.ui.BindingViewHolder;

import java.util.ArrayList;

public final class BloodOxygenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<BloodOxygenModel> items;

    public BloodOxygenAdapter(ArrayList<BloodOxygenModel> arrayList) {
        // The caller's list is kept, not copied, so the caller can change it but must then notify
        // the adapter itself.
        this.items = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(viewGroup, "parent", R.layout.adapter_blood_oxygen, viewGroup, false, null);
        return new BindingViewHolder(viewDataBinding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewModelTextBinding viewModelTextBinding = (ViewModelTextBinding) ((BindingViewHolder) holder).binding;
        // Binding only sets the view model; with no executePendingBindings call, the views update
        // on the next frame rather than at once.
        viewModelTextBinding.setViewModel(this.items.get(i));
    }
}
