/*
 * Shows GamesRewardItem rows, each with an icon from the item's image resource and its rank as
 * text. details starts empty and belongs to the adapter. setItems replaces its contents with the
 * given list's elements and redraws every row.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.GamesRewardItem;
import app.databinding.RewardBinding;
import app.ui.BindingViewHolder;

public final class RewardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final ArrayList<GamesRewardItem> details;

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ViewDataBinding binding = ViewBindingInflater.inflate(parent, "parent", R.layout.item_games_rewards, parent, false, null);
      return new BindingViewHolder(binding);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      RewardBinding itemGamesRewardsBinding = (RewardBinding)((BindingViewHolder)holder).binding;
      GamesRewardItem item = this.details.get(position);
      // Clearing with resource 0 first drops the image a recycled row still shows before the new
      // resource is set.
      itemGamesRewardsBinding.statusIcon.setImageResource(0);
      itemGamesRewardsBinding.statusIcon.setImageResource(item.image);
      itemGamesRewardsBinding.valueText.setText(item.rank);
      itemGamesRewardsBinding.executePendingBindings();
   }

   @Override
   public final int getItemCount() {
      return this.details.size();
   }

   /**
    * The elements are copied into details, so later changes to the caller's list do not reach the
    * adapter; clearing first means an empty list leaves no old rows behind.
    */
   public final void setItems(List<GamesRewardItem> list) {
      this.details.clear();
      this.details.addAll(list);
      this.notifyDataSetChanged();
   }

   public RewardsAdapter(Context context) {
      this.details = new ArrayList<>();
   }
}
