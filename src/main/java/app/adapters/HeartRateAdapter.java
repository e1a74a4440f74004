/*
 * Lists HeartRateFatBurnModel entries in adapter_heart_rate_fat_burn rows inflated through
 * ViewBindingInflater. Each row only receives its model through the binding's setItem, and the
 * layout's data binding does the display. items is the caller's list held by reference, so edits
 * to it appear once the adapter is notified.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import java.util.ArrayList;

import app.callbacks.HeartRateFatBurnModel;
import app.databinding.AbstractItemBinding;
import app.ui.BindingViewHolder;

public final class HeartRateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final ArrayList<HeartRateFatBurnModel> items;

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ViewDataBinding binding = ViewBindingInflater.inflate(parent, "parent", R.layout.adapter_heart_rate_fat_burn, parent, false, null);
      return new BindingViewHolder(binding);
   }

   /**
    * Without executePendingBindings the bound values are applied on the next frame rather than at
    * once.
    */
   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ((AbstractItemBinding)((BindingViewHolder)holder).binding).setItem(this.items.get(position));
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   public HeartRateAdapter(ArrayList<HeartRateFatBurnModel> items) {
      this.items = items;
   }
}
